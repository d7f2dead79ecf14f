/*
 * JPA entity for the MASTERDATA_PAIS table with a country name, a Bacen code of 3 to 4 characters
 * and the inverse side of a one-to-many link to UF. Identity in equals and hashCode rests on
 * codigoBacen only, and the id comes from a database sequence.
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
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entidade que representa a entidade Pais.
 */

@Entity
@Table(name = "MASTERDATA_PAIS")
public class Pais
    extends AbstractEntityBasic<Long> {

  private static final long serialVersionUID = 7287562275586736876L;

  /**
   * One value is drawn from SEQ_MD_PAIS per insert because allocationSize is 1.
   */
  @Id
  @SequenceGenerator(name = "GEN_MD_PAIS", sequenceName = "SEQ_MD_PAIS", allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_PAIS")
  @Column(name = "ID")
  private Long id;

  @NotNull(message = "O Nome do País deve ser preenchido")
  @Size(max = 60, message = "O País deve ter no máximo 60 caracteres")
  @Column(name = "NOME", length = 60, nullable = false)
  private String nome;

  /**
   * Length must lie between 3 and 4: "105" and "1058" pass, "10" fails; the column length of 4
   * matches the upper bound.
   */
  @NotNull(message = "O Código Bacen deve ser preenchido")
  @Size(min = 3, max = 4, message = "O Código Bacen deve ter entre 3 a 4 caracteres")
  @Column(name = "CODIGO_BACEN", nullable = false, length = 4)
  private String codigoBacen;

  /**
   * Inverse side, owned by the pais field of UF, so changing this set alone writes nothing; when
   * loaded, the states come ordered by sigla ascending.
   */
  @OneToMany(mappedBy = "pais", fetch = FetchType.LAZY)
  @OrderBy(value = "sigla asc")
  private Set<UF> uf;

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public void setId(Long id) {
    this.id = id;
  }

  public void setNome(String nome) {
    this.nome = nome;
  }

  public String getNome() {
    return nome;
  }

  public void setUf(Set<UF> uf) {
    this.uf = uf;
  }

  public Set<UF> getUf() {
    return uf;
  }

  public void setCodigoBacen(String codigoBacen) {
    this.codigoBacen = codigoBacen;
  }

  public String getCodigoBacen() {
    return codigoBacen;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Hash depends only on codigoBacen, with null giving 31, so changing the code while the entity
    // sits in a hash-based collection leaves it misplaced.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((codigoBacen == null) ? 0 : codigoBacen.hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    // Instances of exactly the same class are equal when their codigoBacen values are equal or
    // both null; id and name are ignored.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Pais other = (Pais) obj;
    if (codigoBacen == null) {
      if (other.codigoBacen != null) {
        return false;
      }
    } else if (!codigoBacen.equals(other.codigoBacen)) {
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
    // The uf set is left out, so printing never loads it.
    StringBuilder stringBuilder = new StringBuilder("Pais [id=");
    stringBuilder.append(id);
    stringBuilder.append(", nome=");
    stringBuilder.append(nome);
    stringBuilder.append(", codigoBacen=");
    stringBuilder.append(codigoBacen);
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

}
