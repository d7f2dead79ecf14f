package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Faixa de receita bruta de uma tabela do Simples Nacional (FaturamentoSN.listaFaturamentoSN), com
 * a alíquota e a partilha de cada tributo.
 */
@Entity
@Table(name = "MASTERDATA_FAIXA_FATURAMENTO_SN")
public class FaixaFaturamentoSN extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 5521736402917385547L;

	@Id
	@SequenceGenerator(name = "GEN_MD_FAIXA_FATURAMENTO_SN", sequenceName = "SEQ_MD_FAIXA_FATURAMENTO_SN", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_FAIXA_FATURAMENTO_SN")
	@Column(name = "ID")
	private Long id;

	// Owning side of FaturamentoSN.listaFaturamentoSN.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FATURAMENTO_SN")
	private FaturamentoSN faturamentoSN;

	// FaturamentoSNBean requires both limits: contiguous ranges, 0.01 apart, starting at 0.00.
	@NotNull(message = "A Faixa Inicial deve ser preenchida")
	@Column(name = "FAIXA_INICIAL", nullable = false, precision = 15, scale = 2)
	private BigDecimal faixaInicial;

	@NotNull(message = "A Faixa Final deve ser preenchida")
	@Column(name = "FAIXA_FINAL", nullable = false, precision = 15, scale = 2)
	private BigDecimal faixaFinal;

	@NotNull(message = "A Alíquota deve ser preenchida")
	@Column(name = "ALIQUOTA", precision = 5, scale = 2, nullable = false)
	private BigDecimal aliquota;

	@Column(name = "IRPJ", precision = 5, scale = 2)
	private BigDecimal irpj;

	@Column(name = "CSLL", precision = 5, scale = 2)
	private BigDecimal csll;

	@Column(name = "COFINS", precision = 5, scale = 2)
	private BigDecimal cofins;

	@Column(name = "PIS_PASEP", precision = 5, scale = 2)
	private BigDecimal pisPasep;

	@Column(name = "CPP", precision = 5, scale = 2)
	private BigDecimal cpp;

	@Column(name = "ICMS", precision = 5, scale = 2)
	private BigDecimal icms;

	@Column(name = "IPI", precision = 5, scale = 2)
	private BigDecimal ipi;

	/**
	 * Método getter de id.
	 *
	 * @return id
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Método setter de id.
	 *
	 * @param id
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Método getter de faturamentoSN.
	 *
	 * @return faturamentoSN
	 */
	public FaturamentoSN getFaturamentoSN() {
		return faturamentoSN;
	}

	/**
	 * Método setter de faturamentoSN.
	 *
	 * @param faturamentoSN
	 */
	public void setFaturamentoSN(FaturamentoSN faturamentoSN) {
		this.faturamentoSN = faturamentoSN;
	}

	/**
	 * Método getter de faixaInicial.
	 *
	 * @return faixaInicial
	 */
	public BigDecimal getFaixaInicial() {
		return faixaInicial;
	}

	/**
	 * Método setter de faixaInicial.
	 *
	 * @param faixaInicial
	 */
	public void setFaixaInicial(BigDecimal faixaInicial) {
		this.faixaInicial = faixaInicial;
	}

	/**
	 * Método getter de faixaFinal.
	 *
	 * @return faixaFinal
	 */
	public BigDecimal getFaixaFinal() {
		return faixaFinal;
	}

	/**
	 * Método setter de faixaFinal.
	 *
	 * @param faixaFinal
	 */
	public void setFaixaFinal(BigDecimal faixaFinal) {
		this.faixaFinal = faixaFinal;
	}

	/**
	 * Método getter de aliquota.
	 *
	 * @return aliquota
	 */
	public BigDecimal getAliquota() {
		return aliquota;
	}

	/**
	 * Método setter de aliquota.
	 *
	 * @param aliquota
	 */
	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public BigDecimal getIrpj() {
		return irpj;
	}

	public void setIrpj(BigDecimal irpj) {
		this.irpj = irpj;
	}

	public BigDecimal getCsll() {
		return csll;
	}

	public void setCsll(BigDecimal csll) {
		this.csll = csll;
	}

	public BigDecimal getCofins() {
		return cofins;
	}

	public void setCofins(BigDecimal cofins) {
		this.cofins = cofins;
	}

	public BigDecimal getPisPasep() {
		return pisPasep;
	}

	public void setPisPasep(BigDecimal pisPasep) {
		this.pisPasep = pisPasep;
	}

	public BigDecimal getCpp() {
		return cpp;
	}

	public void setCpp(BigDecimal cpp) {
		this.cpp = cpp;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}

	public BigDecimal getIpi() {
		return ipi;
	}

	public void setIpi(BigDecimal ipi) {
		this.ipi = ipi;
	}

	@Override
	public String toString() {
		return "FaixaFaturamentoSN [id=" + id + ", faixaInicial=" + faixaInicial + ", faixaFinal=" + faixaFinal + ", aliquota=" + aliquota + "]";
	}

	// Compares the two limits only (FaturamentoSNBean removes ranges from a list by equals).
	// BigDecimal.equals takes the scale into account: 10.0 and 10.00 differ.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((faixaFinal == null) ? 0 : faixaFinal.hashCode());
		result = prime * result + ((faixaInicial == null) ? 0 : faixaInicial.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FaixaFaturamentoSN other = (FaixaFaturamentoSN) obj;
		if (faixaFinal == null) {
			if (other.faixaFinal != null) {
				return false;
			}
		} else if (!faixaFinal.equals(other.faixaFinal)) {
			return false;
		}
		if (faixaInicial == null) {
			if (other.faixaInicial != null) {
				return false;
			}
		} else if (!faixaInicial.equals(other.faixaInicial)) {
			return false;
		}
		return true;
	}

}
