package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.UFEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.Aliquota;

import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * Classe de entidade {@link AliquotaIcms}.
 */
@Entity
@Table(name = "MASTERDATA_ALIQUOTA_ICMS",
		uniqueConstraints = { @UniqueConstraint(columnNames = { "VIGENCIA_INICIAL", "ID_CALCULO_ALIQUOTA",
				"UF_ORIGEM", "UF_DESTINO" }) })
public class AliquotaIcms extends AbstractEntityBasic<Long> implements Aliquota {

	/**
	 * Atributo serialVersionUID.
	 */
	private static final long serialVersionUID = -873655956379763475L;

	/**
	 * Atributo id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_PRM_ICMS")
	@SequenceGenerator(name = "GEN_PRM_ICMS", sequenceName = "SEQ_PRM_ICMS", allocationSize = 1)
	@Column(name = "ID")
	private Long id;

	/**
	 * Atributo ufOrigem.
	 */
	@Column(name = "UF_ORIGEM", length = 2, nullable = false)
	@NotNull(message = "A UF de Origem deve ser selecionada")
	@Enumerated(EnumType.STRING)
	private UFEnum ufOrigem;

	/**
	 * Atributo ufDestino.
	 */
	@Column(name = "UF_DESTINO", length = 2, nullable = false)
	@NotNull(message = "A UF de Destino deve ser selecionada")
	@Enumerated(EnumType.STRING)
	private UFEnum ufDestino;

	/**
	 * Atributo vigenciaInicial.
	 */
	@Column(name = "VIGENCIA_INICIAL", nullable = false)
	@NotNull(message = "A Data de Vigência Inicial deve ser preenchida")
	@Temporal(TemporalType.DATE)
	private Date vigenciaInicial;

	/**
	 * Atributo aliquota.
	 */
	@Digits(integer = 3, fraction = 2, message = "A Alíquota ICMS deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "ALIQUOTA", nullable = false, precision = 5, scale = 2)
	@NotNull(message = "A Alíquota ICMS deve ser preenchida")
	private BigDecimal aliquota;

	/**
	 * Atributo aliquotaIcmsFrete.
	 */
	@Digits(integer = 3, fraction = 2, message = "A Alíquota ICMS Frete deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "ALIQUOTA_ICMS_FRETE", precision = 5, scale = 2)
	private BigDecimal aliquotaIcmsFrete;

	/**
	 * Atributo aliquotaDiferencial.
	 */
	@Digits(integer = 3, fraction = 2, message = "A Alíquota Diferencial deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "ALIQUOTA_DIFERENCIAL", precision = 5, scale = 2)
	private BigDecimal aliquotaDiferencial;

	/**
	 * Atributo aliquotaSt.
	 */
	@Digits(integer = 3, fraction = 2, message = "A Alíquota ST deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "ALIQUOTA_ST", precision = 5, scale = 2)
	private BigDecimal aliquotaSt;

	/**
	 * Atributo percentualBc.
	 */
	@Digits(integer = 3, fraction = 2, message = "A Base de Cálculo deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "PERC_BASE_CALCULO", nullable = false, precision = 5, scale = 2)
	@NotNull(message = "A Base de Cálculo deve ser preenchida")
	private BigDecimal percentualBc;

	/**
	 * Atributo percentualDaReducaoDaBc.
	 */
	@Digits(integer = 3, fraction = 2, message = "O % da redução da BC deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "PERC_REDUCAO_BASE_CALCULO", precision = 5, scale = 2)
	private BigDecimal percentualDaReducaoDaBc;

	/**
	 * Atributo valorPauta.
	 */
	@Digits(integer = 5, fraction = 4, message = "O valor da Pauta deve ter até 5 números inteiros e 4 decimais")
	@Column(name = "VALOR_PAUTA", precision = 9, scale = 4)
	private BigDecimal valorPauta;

	/**
	 * Atributo percentualBcST.
	 */
	@Digits(integer = 3, fraction = 2, message = "O % Base de Cáuculo ST deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "PERC_ST", precision = 5, scale = 2)
	private BigDecimal percentualBcST;

	/**
	 * Atributo percentualDaReducaoBcSt.
	 */
	@Digits(integer = 3, fraction = 2, message = "O % da redução do BC ST deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "PERC_REDUCAO_BC_ST", precision = 5, scale = 2)
	private BigDecimal percentualDaReducaoBcSt;

	/**
	 * Atributo percentualDaMvaIcmsSt.
	 */
	@Digits(integer = 5, fraction = 4, message = "O % d MVA ICMS ST deve ter até 5 números inteiros e 4 decimais")
	@Column(name = "PERC_MVA_ICMS_ST", precision = 9, scale = 4)
	private BigDecimal percentualDaMvaIcmsSt;

	/**
	 * Atributo valorPautaSt.
	 */
	@Digits(integer = 5, fraction = 4, message = "O valor da PautaSt deve ter até 5 números inteiros e 4 decimais")
	@Column(name = "VALOR_PAUTA_ST", precision = 9, scale = 4)
	private BigDecimal valorPautaSt;

	/**
	 * Atributo calculoAliquota.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CALCULO_ALIQUOTA", nullable = false)
	private CalculoAliquota calculoAliquota;

	/**
	 * Atributo idCalculoAliquota.
	 */
	@Column(name = "ID_CALCULO_ALIQUOTA", insertable = false, updatable = false, nullable = false)
	private Long idCalculoAliquota;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Long getId() {

		return this.id;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setId(final Long id) {

		this.id = id;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#ufDestino}.
	 * 
	 * @return É o valor do atributo ufDestino.
	 */
	public UFEnum getUfDestino() {

		return ufDestino;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#ufDestino}.
	 * 
	 * @param ufDestino 
	 */
	public void setUfDestino(final UFEnum ufDestino) {

		this.ufDestino = ufDestino;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#ufOrigem}.
	 * 
	 * @return É o valor do atributo ufOrigem.
	 */
	public UFEnum getUfOrigem() {

		return ufOrigem;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#ufOrigem}.
	 * 
	 * @param ufOrigem 
	 */
	public void setUfOrigem(final UFEnum ufOrigem) {

		// Both UFs are part of the unique key and of equals and hashCode. Changing one while the
		// object is in a hash-based collection leaves it under the wrong hash.
		this.ufOrigem = ufOrigem;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#vigenciaInicial}.
	 * 
	 * @return É o valor do atributo vigenciaInicial.
	 */
	@Override
	public Date getVigenciaInicial() {

		// Returns a copy, so a caller that changes the returned Date cannot alter the stored date
		// or the hash built from it.
		return vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#vigenciaInicial}.
	 * 
	 * @param vigenciaInicial 
	 */
	public void setVigenciaInicial(final Date vigenciaInicial) {

		// Stores a copy for the same reason; null stays null.
		this.vigenciaInicial = vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#aliquota}.
	 * 
	 * @return É o valor do atributo aliquota.
	 */
	@Override
	public BigDecimal getAliquota() {

		return aliquota;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#aliquota}.
	 * 
	 * @param aliquota 
	 */
	public void setAliquota(final BigDecimal aliquota) {

		// Required value with at most 3 integer and 2 fraction digits: 999.99 is the largest
		// accepted, and 7.125 is refused. This setter checks nothing itself.
		this.aliquota = aliquota;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#aliquotaIcmsFrete}.
	 * 
	 * @return É o valor do atributo aliquotaIcmsFrete.
	 */
	public BigDecimal getAliquotaIcmsFrete() {

		return aliquotaIcmsFrete;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#aliquotaIcmsFrete}.
	 * 
	 * @param aliquotaIcmsFrete 
	 */
	public void setAliquotaIcmsFrete(final BigDecimal aliquotaIcmsFrete) {

		// Optional: the column is nullable and has no NotNull, so null is valid. A given value has
		// the same 3+2 digit limit as aliquota. The same holds for aliquotaDiferencial and
		// aliquotaSt.
		this.aliquotaIcmsFrete = aliquotaIcmsFrete;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#aliquotaDiferencial}.
	 * 
	 * @return É o valor do atributo aliquotaDiferencial.
	 */
	public BigDecimal getAliquotaDiferencial() {

		return aliquotaDiferencial;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#aliquotaDiferencial}.
	 * 
	 * @param aliquotaDiferencial 
	 */
	public void setAliquotaDiferencial(final BigDecimal aliquotaDiferencial) {

		this.aliquotaDiferencial = aliquotaDiferencial;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#aliquotaSt}.
	 * 
	 * @return É o valor do atributo aliquotaSt.
	 */
	public BigDecimal getAliquotaSt() {

		return aliquotaSt;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#aliquotaSt}.
	 * 
	 * @param aliquotaSt 
	 */
	public void setAliquotaSt(final BigDecimal aliquotaSt) {

		this.aliquotaSt = aliquotaSt;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#percentualBc}.
	 * 
	 * @return É o valor do atributo percentualBc.
	 */
	public BigDecimal getPercentualBc() {

		return percentualBc;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#percentualBc}.
	 * 
	 * @param percentualBc 
	 */
	public void setPercentualBc(final BigDecimal percentualBc) {

		// Required, unlike the reduction percentages, which may be null. The limit is 3 integer
		// and 2 fraction digits.
		this.percentualBc = percentualBc;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#percentualDaReducaoDaBc}.
	 * 
	 * @return É o valor do atributo percentualDaReducaoDaBc.
	 */
	public BigDecimal getPercentualDaReducaoDaBc() {

		return percentualDaReducaoDaBc;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#percentualDaReducaoDaBc}.
	 * 
	 * @param percentualDaReducaoDaBc 
	 */
	public void setPercentualDaReducaoDaBc(final BigDecimal percentualDaReducaoDaBc) {

		this.percentualDaReducaoDaBc = percentualDaReducaoDaBc;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#valorPauta}.
	 * 
	 * @return É o valor do atributo valorPauta.
	 */
	public BigDecimal getValorPauta() {

		return valorPauta;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#valorPauta}.
	 * 
	 * @param valorPauta 
	 */
	public void setValorPauta(final BigDecimal valorPauta) {

		// Optional, with up to 5 integer and 4 fraction digits (precision 9, scale 4). 99999.9999
		// is the largest value, and 0.12345 is refused.
		this.valorPauta = valorPauta;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#percentualBcST}.
	 * 
	 * @return É o valor do atributo percentualBcST.
	 */
	public BigDecimal getPercentualBcST() {

		return percentualBcST;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#percentualBcST}.
	 * 
	 * @param percentualBcST 
	 */
	public void setPercentualBcST(final BigDecimal percentualBcST) {

		this.percentualBcST = percentualBcST;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#percentualDaReducaoBcSt}.
	 * 
	 * @return É o valor do atributo percentualDaReducaoBcSt.
	 */
	public BigDecimal getPercentualDaReducaoBcSt() {

		return percentualDaReducaoBcSt;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#percentualDaReducaoBcSt}.
	 * 
	 * @param percentualDaReducaoBcSt 
	 */
	public void setPercentualDaReducaoBcSt(final BigDecimal percentualDaReducaoBcSt) {

		this.percentualDaReducaoBcSt = percentualDaReducaoBcSt;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#percentualDaMvaIcmsSt}.
	 * 
	 * @return É o valor do atributo percentualDaMvaIcmsSt.
	 */
	public BigDecimal getPercentualDaMvaIcmsSt() {

		return percentualDaMvaIcmsSt;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#percentualDaMvaIcmsSt}.
	 * 
	 * @param percentualDaMvaIcmsSt 
	 */
	public void setPercentualDaMvaIcmsSt(final BigDecimal percentualDaMvaIcmsSt) {

		// Follows the 5+4 digit limit of the pauta values, not the 3+2 limit of the other
		// percentages.
		this.percentualDaMvaIcmsSt = percentualDaMvaIcmsSt;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#valorPautaSt}.
	 * 
	 * @return É o valor do atributo valorPautaSt.
	 */
	public BigDecimal getValorPautaSt() {

		return valorPautaSt;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#valorPautaSt}.
	 * 
	 * @param valorPautaSt 
	 */
	public void setValorPautaSt(final BigDecimal valorPautaSt) {

		// Optional, with the same 5+4 digit limit as valorPauta.
		this.valorPautaSt = valorPautaSt;
	}

	/**
	 * Getter do atributo {@link AliquotaIcms#calculoAliquota}.
	 * 
	 * @return É o valor do atributo calculoAliquota.
	 */
	public CalculoAliquota getCalculoAliquota() {

		return calculoAliquota;
	}

	/**
	 * Seta o atributo {@link AliquotaIcms#calculoAliquota}.
	 * 
	 * @param calculoAliquota 
	 */
	@Override
	public void setCalculoAliquota(final CalculoAliquota calculoAliquota) {

		// idCalculoAliquota maps the same column read-only, so it is filled here to keep equals
		// and hashCode consistent before a reload. A null argument clears both. A parent that has no
		// id yet leaves it null.
		this.calculoAliquota = calculoAliquota;
		this.idCalculoAliquota = calculoAliquota == null ? null : calculoAliquota.getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Built from the same four columns as the unique constraint. id and every rate or
		// percentage are left out, so rows that differ only in values are equal.
		result = (prime * result) + ((idCalculoAliquota == null) ? 0 : idCalculoAliquota.hashCode());
		result = (prime * result) + ((ufDestino == null) ? 0 : ufDestino.hashCode());
		result = (prime * result) + ((ufOrigem == null) ? 0 : ufOrigem.hashCode());
		result = (prime * result) + ((vigenciaInicial == null) ? 0 : vigenciaInicial.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(final Object obj) {

		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class; an instance of a subclass never equals this one.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final AliquotaIcms other = (AliquotaIcms) obj;
		if (idCalculoAliquota == null) {
			if (other.idCalculoAliquota != null) {
				return false;
			}
		} else if (!idCalculoAliquota.equals(other.idCalculoAliquota)) {
			return false;
		}
		// Enum constants are compared by identity, which also covers null on either side.
		if (ufDestino != other.ufDestino) {
			return false;
		}
		if (ufOrigem != other.ufOrigem) {
			return false;
		}
		if (vigenciaInicial == null) {
			if (other.vigenciaInicial != null) {
				return false;
			}
		} else if (!vigenciaInicial.equals(other.vigenciaInicial)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {

		final StringBuilder builder = new StringBuilder();
		// Reads only plain fields and never calculoAliquota, so printing does not load the lazy
		// relation.
		builder.append("AliquotaICMS [id=").append(id).append(", ufOrigem=").append(ufOrigem).append(", ufDestino=")
				.append(ufDestino).append(", vigenciaInicial=").append(vigenciaInicial).append(", aliquota=")
				.append(aliquota).append(", aliquotaIcmsFrete=").append(aliquotaIcmsFrete)
				.append(", aliquotaDiferencial=").append(aliquotaDiferencial).append(", aliquotaSt=")
				.append(aliquotaSt).append(", percentualBc=").append(percentualBc).append(", valorPauta=")
				.append(valorPauta).append(", percentualBcST=").append(percentualBcST)
				.append(", percentualDaReducaoBcSt=").append(percentualDaReducaoBcSt)
				.append(", percentualDaMvaIcmsSt=").append(percentualDaMvaIcmsSt).append(", valorPautaSt=")
				.append(valorPautaSt).append("]");
		return builder.toString();
	}

}
