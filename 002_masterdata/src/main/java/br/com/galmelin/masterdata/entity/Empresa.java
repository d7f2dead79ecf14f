/*
 * Company entity mapped to MASTERDATA_EMPRESA, with a sequence-generated id but compared by its
 * root CNPJ, which also has a unique constraint. It owns a set of Filial rows through their
 * empresa attribute. Persisting or removing a company cascades to its branches, and validation
 * requires at least one branch and validates each one.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Set;

import javax.persistence.CascadeType;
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
import javax.persistence.UniqueConstraint;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Table(name = "MASTERDATA_EMPRESA", uniqueConstraints = { @UniqueConstraint(columnNames = { "CNPJ_RAIZ" }) }) @Entity public class Empresa extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -7861897286754487207L;

	// With allocationSize 1, each new id takes exactly one value from SEQ_MD_EMPRESA and no block
	// of ids is reserved ahead.
	@Id
	@SequenceGenerator(name = "GEN_MD_EMPRESA", sequenceName = "SEQ_MD_EMPRESA", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_EMPRESA")
	@Column(name = "ID")
	private Long id;

	// At most 8 characters, unique in the table, and the only field used by equals and hashCode.
	@NotNull(message = "O CNPJ Raiz deve ser preenchido")
	@Size(max = 8, message = "O CNPJ raiz deve ter no máximo 8 caracteres")
	@Column(name = "CNPJ_RAIZ", nullable = false, length = 8)
	private String cnpjRaiz;

	@NotNull(message = "A Razão Social deve ser preenchida")
	@Size(max = 60, message = "A Razão Social deve ter no máximo 60 caracteres")
	@Column(name = "RAZAO_SOCIAL", nullable = false, length = 60)
	private String razaoSocial;

	@NotNull(message = "O Código Empresa deve ser preenchido")
	@Size(max = 4, message = "O Código Empresa deve ter no máximo 4 caracteres")
	@Column(name = "CODIGO_EMPRESA", nullable = false, length = 4)
	private String codigoEmpresa;

	// @NotNull and @Size(min = 1) together reject both a null set and an empty set with the same
	// message. @Valid runs the Filial constraints on each element. Because of mappedBy, the link
	// is stored from each Filial's empresa attribute, not from this set, and @OrderBy sorts the
	// loaded set by codigoFilial.
	@Size(min = 1, message = "Deve ser efetuado ao menos um cadastro de Filial")
	@NotNull(message = "Deve ser efetuado ao menos um cadastro de Filial")
	@OrderBy("codigoFilial ASC")
	@Valid
	@OneToMany(mappedBy = "empresa", fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST, CascadeType.REMOVE })
	private Set<Filial> filiais;

	@Override public Long getId() {
		return id;
	}

	@Override public String toString() {
		StringBuilder sb = new StringBuilder("Empresa [id=");
		sb.append(id);
		sb.append(", CNPJ Raiz=");
		sb.append(cnpjRaiz);
		sb.append(", Código Empresa=");
		sb.append(codigoEmpresa);
		sb.append(", Razão Social=");
		sb.append(razaoSocial);
		sb.append("]");
		return sb.toString();
	}

	@Override public void setId(Long id) {
		this.id = id;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getCnpjRaiz() {
		return cnpjRaiz;
	}

	public void setCnpjRaiz(String cnpjRaiz) {
		this.cnpjRaiz = cnpjRaiz;
	}

	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public Set<Filial> getFiliais() {
		return filiais;
	}

	public void setFiliais(Set<Filial> filiais) {
		this.filiais = filiais;
	}

	// Only cnpjRaiz is hashed and compared, so two companies with the same root are equal even if
	// their ids differ.
	@Override public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cnpjRaiz == null) ? 0 : cnpjRaiz.hashCode());
		return result;
	}

	@Override public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Empresa other = (Empresa) obj;
		// Two companies whose roots are both still null count as equal.
		if (cnpjRaiz == null) {
			if (other.cnpjRaiz != null)
				return false;
		} else if (!cnpjRaiz.equals(other.cnpjRaiz))
			return false;
		return true;
	}

}
