/*
 * Maps a unit of measure kept per branch to a table whose unique key is the pair of abbreviation
 * and branch, and applies Bean Validation limits to its text fields. Equality and hash code use
 * that same pair, so two unsaved instances with the same abbreviation and branch compare equal
 * before either has an id. The branch id is a read-only second mapping of the join column, and
 * setFilial keeps it in step with the relation. The transient flag carries selection state for the
 * Selecionavel contract.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.Selecionavel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "MASTERDATA_UNIDADEMEDIDA", uniqueConstraints = { @UniqueConstraint(columnNames = { "SIGLA", "ID_FILIAL" }) })
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true, selectBeforeUpdate = false)
public class UnidadeMedida extends AbstractEntityBasic<Long> implements Selecionavel {

	private static final long serialVersionUID = -4667940621923482951L;

	// With allocationSize 1 each insert draws exactly one value from the sequence, so no block of
	// ids is cached in memory.
	@Id
	@SequenceGenerator(name = "GEN_MD_UNIDADE_MEDIDA", sequenceName = "SEQ_MD_UNIDADE_MEDIDA", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_UNIDADE_MEDIDA")
	@Column(name = "ID")
	private Long id;

	@NotNull(message = "A Sigla deve ser preenchida")
	@Size(max = 6, message = "A Sigla deve ter no m\u00e1ximo 6 caracteres")
	@Column(name = "SIGLA", nullable = false, length = 6)
	private String sigla;

	@NotNull(message = "A Descri\u00e7\u00e3o deve ser preenchida")
	@Size(max = 20, message = "A Descri\u00e7\u00e3o deve ter no m\u00e1ximo 20 caracteres")
	@Column(name = "DESCRICAO", nullable = false, length = 20)
	private String descricao;

	@NotNull(message = "O Status deve ser preenchido")
	@Column(name = "STATUS", nullable = false, length = 7)
	@Enumerated(value = EnumType.STRING)
	private StatusEnum status;

	// Optional field: null passes @Size, but any non-null text must be 15 to 60 characters, so an
	// empty string fails validation.
	@Size(min = 15, max = 60, message = "A Justificativa deve ter entre 15 e 60 caracteres")
	@Column(name = "JUSTIFICATIVA", length = 60)
	private String justificativa;

	// Lazy relation that owns the ID_FILIAL column; inserts and updates of the branch go through
	// this field.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FILIAL", nullable = false)
	private Filial filial;

	// Maps the same column a second time as read-only, so the branch id can be read without
	// loading the lazy Filial; insertable and updatable false leave every write to the relation
	// above.
	@Column(name = "ID_FILIAL", insertable = false, updatable = false, nullable = false)
	private Long idFilial;

	// Not persisted, so it is false on every freshly loaded instance.
	@Transient
	private boolean selected;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getSigla() {
		return sigla;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public String getJustificativa() {
		return justificativa;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	public Filial getFilial() {
		return filial;
	}

	// Copies the branch id at once so equals and hashCode see it before any flush; passing null
	// clears the relation but leaves the previously copied idFilial in place.
	public void setFilial(Filial filial) {
		this.filial = filial;
		if (filial != null) {
			this.idFilial = filial.getId();
		}
	}

	// Built from the same two fields as equals; with both null the result is 31 * (31 * 1 + 0) + 0
	// = 961. Changing sigla or the branch while the instance sits in a hash-based set changes its
	// hash.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((sigla == null) ? 0 : sigla.hashCode());
		result = prime * result + ((idFilial == null) ? 0 : idFilial.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of a subclass never equals an
		// instance of this class.
		if (getClass() != obj.getClass())
			return false;
		UnidadeMedida other = (UnidadeMedida) obj;
		if (sigla == null) {
			if (other.sigla != null)
				return false;
		} else if (!sigla.equals(other.sigla))
			return false;
		if (idFilial == null) {
			if (other.idFilial != null)
				return false;
		} else if (!idFilial.equals(other.idFilial))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UnidadeMedida [id=");
		builder.append(id);
		builder.append(", sigla=");
		builder.append(sigla);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", status=");
		builder.append(status);
		builder.append(", idFilial=");
		builder.append(idFilial);
		builder.append("]");
		return builder.toString();
	}

}
