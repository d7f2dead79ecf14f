/*
 * JPA entity for the MASTERDATA_UF table: each state belongs to a required Pais, carries an IBGE
 * numeric code and a two-letter sigla, and is the inverse side of a one-to-many link to Municipio.
 * Identity in equals and hashCode rests on codigoIbge only, and the id comes from a database
 * sequence. This side owns the link to Pais, which reads it back through its uf set.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 
 * Entidade representa a entidada UF.
 */

@Entity
@Table(name = "MASTERDATA_UF")
public class UF
    extends AbstractEntityBasic<Long> {

  private static final long serialVersionUID = -8173210154482779333L;

  /**
   * allocationSize = 1 takes exactly one value from SEQ_MD_UF per insert.
   */
  @Id
  @SequenceGenerator(name = "GEN_MD_UF", sequenceName = "SEQ_MD_UF", allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_UF")
  @Column(name = "ID")
  private Long id;

  /**
   * Owning side of the Pais relation: setting this field is what writes ID_PAIS, and null is
   * rejected both by validation and by the column mapping.
   */
  @NotNull(message = "A UF deve estar vinculada a um país")
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "ID_PAIS", nullable = false)
  private Pais pais;

  @Column(name = "CODIGO_IBGE", nullable = false)
  @NotNull(message = "O Código IBGE deve ser preenchido")
  private Long codigoIbge;

  /**
   * Exactly two characters are required: "SP" passes, "S" or "SPX" fail.
   */
  @NotNull(message = "A Sigla deve ser preenchida")
  @Size(min = 2, max = 2, message = "A UF deve ter 2 caracteres")
  @Column(name = "SIGLA", length = 2, nullable = false)
  private String sigla;

  /**
   * Inverse side, owned by the uf field of Municipio; when loaded, the municipalities are ordered
   * by nome ascending.
   */
  @OneToMany(mappedBy = "uf", fetch = FetchType.LAZY)
  @OrderBy(value = "nome asc")
  private Set<Municipio> municipio;

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Only this side is set; pais.getUf() is not updated here, so the in-memory set of the country
   * stays unchanged until callers add the state there or it is reloaded.
   */
  public void setPais(Pais pais) {
    this.pais = pais;
  }

  public Pais getPais() {
    return pais;
  }

  public void setCodigoIbge(Long codigoIbge) {
    this.codigoIbge = codigoIbge;
  }

  public Long getCodigoIbge() {
    return codigoIbge;
  }

  public void setSigla(String sigla) {
    this.sigla = sigla;
  }

  public String getSigla() {
    return sigla;
  }

  public void setMunicipio(Set<Municipio> municipio) {
    this.municipio = municipio;
  }

  public Set<Municipio> getMunicipio() {
    return municipio;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Hash uses only codigoIbge, e.g. 35 gives 31 * 1 + 35 = 66, and null gives 31.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((codigoIbge == null) ? 0 : codigoIbge.hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    // Instances of exactly the same class are equal when their codigoIbge values match or are both
    // null; id, sigla and pais are ignored.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    UF other = (UF) obj;
    if (codigoIbge == null) {
      if (other.codigoIbge != null) {
        return false;
      }
    } else if (!codigoIbge.equals(other.codigoIbge)) {
      return false;
    }
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // pais and municipio are omitted, so printing never loads either lazy association.
    StringBuilder stringBuilder = new StringBuilder("UF [id=");
    stringBuilder.append(id);
    stringBuilder.append(", codigoIbge=");
    stringBuilder.append(codigoIbge);
    stringBuilder.append(", sigla=");
    stringBuilder.append(sigla);
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

}
