/*
 * JPA entity for the MASTERDATA_NATUREZA_JURIDICA table, holding a numeric code, a description of
 * up to 100 characters and the inverse side of a one-to-many link to InformacoesJuridicas.
 * Identity in equals and hashCode rests on codigo alone, which the table's unique constraint keeps
 * distinct per row, while the id comes from a database sequence.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The unique constraint on CD_NATUREZA backs the choice of codigo as the key compared in equals
 * and hashCode.
 */
@Table(name = "MASTERDATA_NATUREZA_JURIDICA", uniqueConstraints = { @UniqueConstraint(columnNames = {
    "CD_NATUREZA" }) })
@Entity
public class NaturezaJuridica
    extends AbstractEntityBasic<Long> {
  private static final long serialVersionUID = 5507386362606536453L;

  // With allocationSize = 1, each insert draws exactly one value from SEQ_MD_NATUREZA_JURIDICA
  // rather than reserving a block in memory.
  @Id
  @SequenceGenerator(name = "GEN_MD_NATUREZA_JURIDICA", sequenceName = "SEQ_MD_NATUREZA_JURIDICA", allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_NATUREZA_JURIDICA")
  @Column(name = "ID")
  private Long id;

  @Column(name = "CD_NATUREZA", nullable = false)
  @NotNull(message = "O Código deve ser preenchido")
  private Integer codigo;

  @Column(name = "DESC_NATUREZA", nullable = false, length = 100)
  @NotNull(message = "A Descrição deve ser preenchida")
  @Size(max = 100, message = "A Descrição deve ter no máximo 100 caracteres")
  private String descricaoNatureza;

  // Inverse side: the foreign key is owned by the naturezaJuridica field of InformacoesJuridicas,
  // so adding to or removing from this list alone writes nothing; the list is loaded only on first
  // access.
  @OneToMany(mappedBy = "naturezaJuridica", fetch = FetchType.LAZY)
  private List<InformacoesJuridicas> informacoesJuridicas;

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public void setId(Long id) {
    this.id = id;
  }

  public Integer getCodigo() {
    return codigo;
  }

  public void setCodigo(Integer codigo) {
    this.codigo = codigo;
  }

  public String getDescricaoNatureza() {
    return descricaoNatureza;
  }

  public void setDescricaoNatureza(String descricaoNatureza) {
    this.descricaoNatureza = descricaoNatureza;
  }

  public List<InformacoesJuridicas> getInformacoesJuridicas() {
    return informacoesJuridicas;
  }

  public void setInfJuridicas(List<InformacoesJuridicas> informacoesJuridicas) {
    this.informacoesJuridicas = informacoesJuridicas;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Hash depends only on codigo, e.g. codigo 2062 gives 31 * 1 + 2062 = 2093, and null gives 31;
    // changing codigo while the entity sits in a hash-based collection leaves it in the wrong
    // bucket.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    // Two instances are equal when they have exactly the same class and the same codigo, with two
    // null codes counting as equal; id and description are ignored.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    NaturezaJuridica other = (NaturezaJuridica) obj;
    if (codigo == null) {
      if (other.codigo != null) {
        return false;
      }
    } else if (!codigo.equals(other.codigo)) {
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
    // The lazy informacoesJuridicas list is left out, so printing never triggers its loading.
    StringBuilder stringBuilder = new StringBuilder("NaturezaJuridica [id=");
    stringBuilder.append(id);
    stringBuilder.append(", codigo=");
    stringBuilder.append(codigo);
    stringBuilder.append(", descricao=");
    stringBuilder.append(descricaoNatureza);
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

}
