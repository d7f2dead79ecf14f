/*
 * Entity for a billing table, identified by tabela, tied to one Filial, and owning an ordered set
 * of FaixaFaturamentoSN ranges. The pair (TABELA, ID_FILIAL) is unique in the database and is also
 * the key for equals and hashCode. The branch column is mapped twice: the filial association
 * writes ID_FILIAL, and idFilial reads the same column. A transient selected flag lives only in
 * memory.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.TipoTabelaSimplesEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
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
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity @Table(name = "MASTERDATA_FATURAMENTO_SN", uniqueConstraints = { @UniqueConstraint(columnNames = { "TABELA", "ID_FILIAL" }) }) public class FaturamentoSN extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -3601266886478133068L;

	// With allocationSize 1, each insert takes exactly one value from SEQ_MD_FATURAMENTO_SN.
	@Id @Column(name = "ID") @SequenceGenerator(name = "GEN_MD_FATURAMENTO_SN", sequenceName = "SEQ_MD_FATURAMENTO_SN", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_FATURAMENTO_SN") private Long id;

	@Size(max = 4, message = "A Tabela deve ter no máximo 4 caracteres") @NotNull(message = "Tabela deve ser preenchida")
	@Column(name = "TABELA", length = 4) private String tabela;

	@NotNull(message = "A Vigencia Inicial deve ser preenchida")
	@Column(name = "VIGENCIA_INICIAL") private Date vigenciaInicial;

	@Size(max = 60, message = "A Descrição deve ter no máximo 60 caracteres")
	@NotNull(message = "A Descrição deve ser preenchida") @Column(name = "DESCRICAO", length = 60)
	private String descricao;

	@NotNull(message = "O Tipo deve ser preenchido") @Column(name = "TIPO", length = 35)
	@Enumerated(EnumType.STRING) private TipoTabelaSimplesEnum tipo;

	// CascadeType.ALL applies every operation on the table to its ranges, and orphanRemoval
	// deletes a range from the database once it is removed from this set. @NotNull rejects only a
	// null set, so an empty set passes validation. Ranges are ordered by faixaInicial when they
	// are loaded.
	@NotNull(message = "Deve ser preenchido uma faixa de faturamento")
	@OneToMany(mappedBy = "faturamentoSN", fetch = FetchType.LAZY, orphanRemoval = true, cascade = CascadeType.ALL)
	@OrderBy("faixaInicial ASC") private Set<FaixaFaturamentoSN> listaFaturamentoSN;

	// Owning side of the branch link: the value set here is what gets written to ID_FILIAL.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FILIAL", nullable = false) private Filial filial;

	// Marked insertable and updatable false so it does not compete with filial for ID_FILIAL. Its
	// value comes from database reads, and setFilial does not change it.
	@Column(name = "ID_FILIAL", insertable = false,
			updatable = false, nullable = false) private Long idFilial;

	// Not persisted and not used by equals or hashCode.
	@Transient private boolean selected;

	@Override public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Both key parts are combined. With idFilial and tabela both null, the result is 31 * (31
		// * 1 + 0) + 0 = 961.
		result = prime * result + ((idFilial == null) ? 0 : idFilial.hashCode());
		result = prime * result + ((tabela == null) ? 0 : tabela.hashCode());
		return result;
	}

	@Override public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FaturamentoSN other = (FaturamentoSN) obj;
		// Tables are equal only when they have the same branch id and the same tabela code, which
		// mirrors the unique constraint. Nulls on both sides count as a match.
		if (idFilial == null) {
			if (other.idFilial != null)
				return false;
		} else if (!idFilial.equals(other.idFilial))
			return false;
		if (tabela == null) {
			if (other.tabela != null)
				return false;
		} else if (!tabela.equals(other.tabela))
			return false;
		return true;
	}

	@Override public String toString() {
		StringBuilder sb = new StringBuilder("FaturamentoSN [id=");
		sb.append(id);
		sb.append(", tabela=");
		sb.append(tabela);
		sb.append(", idFilial=");
		sb.append(idFilial);
		sb.append(", vigenciaInicial=");
		sb.append(vigenciaInicial);
		sb.append(", descricao=");
		sb.append(descricao);
		sb.append(", tipo=");
		sb.append(tipo);
		sb.append("]");
		return sb.toString();
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	@Override public Long getId() {
		return id;
	}

	@Override public void setId(Long id) {
		this.id = id;
	}

	public String getTabela() {
		return tabela;
	}

	public void setTabela(String tabela) {
		this.tabela = tabela;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public TipoTabelaSimplesEnum getTipo() {
		return tipo;
	}

	public void setTipo(TipoTabelaSimplesEnum tipo) {
		this.tipo = tipo;
	}

	public void setVigenciaInicial(Date vigenciaInicial) {
		// The setter stores a copy of the Date and the getter returns a copy, so a caller that
		// changes its Date object does not change the entity.
		this.vigenciaInicial = (vigenciaInicial == null ? null : (Date) vigenciaInicial.clone());
	}

	public Date getVigenciaInicial() {
		return (vigenciaInicial == null ? null : (Date) vigenciaInicial.clone());
	}

	public void setListaFaturamentoSN(Set<FaixaFaturamentoSN> listaFaturamentoSN) {
		this.listaFaturamentoSN = listaFaturamentoSN;
	}

	public Set<FaixaFaturamentoSN> getListaFaturamentoSN() {
		return listaFaturamentoSN;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

}
