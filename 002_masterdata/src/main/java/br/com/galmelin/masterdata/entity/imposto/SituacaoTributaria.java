/*
 * Maps a tax situation: tax type, tax group, a situation code of 2 to 3 characters, a description
 * and an optional tax regime. It is referenced by the tax calculation entities and linked to
 * branches through a join entity. Equality and hash code use the pair of group and code, not the
 * id, so instances with the same group and code are interchangeable in sets even before they are
 * saved. The branch links are the inverse side, and a transient flag serves the selection
 * contract.
 */
package br.com.galmelin.masterdata.entity.imposto;

import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;
import br.com.galmelin.masterdata.enums.GrupoImpostoEnum;
import br.com.galmelin.masterdata.enums.RegimeTributarioEnum;
import br.com.galmelin.masterdata.enums.TipoImpostoEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.Selecionavel;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "MASTERDATA_SITUACAO_TRIBUTARIA")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true, selectBeforeUpdate = false)
public class SituacaoTributaria extends AbstractEntityBasic<Long> implements Selecionavel {

	private static final long serialVersionUID = -4601619174608632391L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_SITUACAO_TRIBUTARIA")
	@SequenceGenerator(name = "GEN_MD_SITUACAO_TRIBUTARIA", sequenceName = "SEQ_MD_SITUACAO_TRIBUTARIA", allocationSize = 1)
	@Column(name = "ID")
	private Long id;

	/**
	 * Stored as the enum constant's name, so renaming a constant leaves existing rows unreadable;
	 * the column length of 20 caps the stored names.
	 */
	@Column(name = "TIPO_DE_IMPOSTO", nullable = false, length = 20)
	@NotNull(message = "O Tipo de Imposto deve ser preenchido")
	@Enumerated(EnumType.STRING)
	private TipoImpostoEnum tipoDeImposto;

	/**
	 * Also stored by name, with constant names capped at 10 characters by the column length.
	 */
	@Column(name = "GRUPO_IMPOSTO", nullable = false, length = 10)
	@NotNull(message = "O Grupo de Imposto deve ser preenchido")
	@Enumerated(EnumType.STRING)
	private GrupoImpostoEnum grupoImposto;

	@Column(name = "DESCRICAO", nullable = false, length = 200)
	@Size(max = 200, message = "A Descri\u00e7\u00e3o deve ter no m\u00e1ximo 200 caracteres")
	@NotNull(message = "A Descri\u00e7\u00e3o deve ser preenchida")
	private String descricao;

	/**
	 * Must be 2 to 3 characters: "01" and "101" pass, while "1" and "1010" fail validation.
	 */
	@NotNull(message = "O C\u00f3digo Situa\u00e7\u00e3o Tribut\u00e1ria deve ser prenchido")
	@Size(max = 3, min = 2, message = "O C\u00f3digo Situa\u00e7\u00e3o Tribut\u00e1ria deve ter de 2 a 3 caracteres")
	@Column(name = "COD_SIT_TRIB", nullable = false, length = 3)
	private String codigoSituacaoTributaria;

	/**
	 * Optional and stored by constant name; no length is given, so the provider's default column
	 * length applies.
	 */
	@Column(name = "REGIME_TRIBUTARIO", nullable = true)
	@Enumerated(EnumType.STRING)
	private RegimeTributarioEnum regimeTributario;

	/**
	 * Inverse side: mappedBy puts the foreign key on FilialSituacaoTributaria, so adding an entry
	 * to this set alone writes nothing to the database. On a new instance the field is null until
	 * it is set.
	 */
	@OneToMany(mappedBy = "situacaoTributaria", fetch = FetchType.LAZY)
	private Set<FilialSituacaoTributaria> filialSituacaoTributaria;

	/**
	 * Not persisted; every freshly loaded instance starts unselected.
	 */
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

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public TipoImpostoEnum getTipoDeImposto() {
		return tipoDeImposto;
	}

	public void setTipoDeImposto(TipoImpostoEnum tipoDeImposto) {
		this.tipoDeImposto = tipoDeImposto;
	}

	public GrupoImpostoEnum getGrupoImposto() {
		return grupoImposto;
	}

	public void setGrupoImposto(GrupoImpostoEnum grupoImposto) {
		this.grupoImposto = grupoImposto;
	}

	public String getCodigoSituacaoTributaria() {
		return codigoSituacaoTributaria;
	}

	public void setCodigoSituacaoTributaria(String codigoSituacaoTributaria) {
		this.codigoSituacaoTributaria = codigoSituacaoTributaria;
	}

	public RegimeTributarioEnum getRegimeTributario() {
		return regimeTributario;
	}

	public void setRegimeTributario(RegimeTributarioEnum regimeTributario) {
		this.regimeTributario = regimeTributario;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Set<FilialSituacaoTributaria> getFilialSituacaoTributaria() {
		return filialSituacaoTributaria;
	}

	public void setFilialSituacaoTributaria(Set<FilialSituacaoTributaria> filialSituacaoTributaria) {
		this.filialSituacaoTributaria = filialSituacaoTributaria;
	}

	/**
	 * Leaves out the regime and the branch links, so printing never loads the lazy set.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SituacaoTributaria [id=");
		builder.append(id);
		builder.append(", tipoDeImposto=");
		builder.append(tipoDeImposto);
		builder.append(", grupoImposto=");
		builder.append(grupoImposto);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", codigoSituacaoTributaria=");
		builder.append(codigoSituacaoTributaria);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Uses the same two fields as equals; changing the group or code while the instance sits in a
	 * HashSet changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((grupoImposto == null) ? 0 : grupoImposto.hashCode());
		result = prime * result + ((codigoSituacaoTributaria == null) ? 0 : codigoSituacaoTributaria.hashCode());
		return result;
	}

	/**
	 * After an exact class check it compares only group and code, null-safely; id, description,
	 * type and regime are ignored, so two rows with the same group and code compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SituacaoTributaria other = (SituacaoTributaria) obj;
		if (grupoImposto == null) {
			if (other.grupoImposto != null)
				return false;
		} else if (!grupoImposto.equals(other.grupoImposto))
			return false;
		if (codigoSituacaoTributaria == null) {
			if (other.codigoSituacaoTributaria != null)
				return false;
		} else if (!codigoSituacaoTributaria.equals(other.codigoSituacaoTributaria))
			return false;
		return true;
	}

}
