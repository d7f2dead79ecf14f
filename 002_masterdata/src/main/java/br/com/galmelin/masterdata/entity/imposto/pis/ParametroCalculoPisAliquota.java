/*
 * An embeddable pair of enum settings, each stored under its constant name in the row of the
 * owning entity. Pis01, Pis02 and Pis49 to Pis55 embed it.
 */
package br.com.galmelin.masterdata.entity.imposto.pis;

import br.com.galmelin.masterdata.enums.imposto.FormaCalculoAliquotaImpostoEnum;
import br.com.galmelin.masterdata.enums.imposto.pis.EsquemaBaseCalculoPisEnum;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Embeddable
public class ParametroCalculoPisAliquota {

	/**
	 * Null is allowed, and the stored constant name has to fit in 22 characters.
	 */
	@Enumerated(value = EnumType.STRING)
	@Column(name = "FORMA_CALC_ALIQUOTA_IMPOSTO", nullable = true, length = 22)
	protected FormaCalculoAliquotaImpostoEnum formaCalculoAliquotaImposto;

	/**
	 * The column is 55 characters wide. Renaming a constant breaks reading rows that hold the old
	 * name.
	 */
	@Enumerated(value = EnumType.STRING)
	@Column(name = "ESQUEMA_CALC_PIS", nullable = true, length = 55)
	protected EsquemaBaseCalculoPisEnum esquemaCalculoPis;

	public FormaCalculoAliquotaImpostoEnum getFormaCalculoAliquotaImposto() {
		return formaCalculoAliquotaImposto;
	}

	public void setFormaCalculoAliquotaImposto(
			FormaCalculoAliquotaImpostoEnum formaCalculoAliquotaImposto) {
		this.formaCalculoAliquotaImposto = formaCalculoAliquotaImposto;
	}

	public EsquemaBaseCalculoPisEnum getEsquemaCalculoPis() {
		return esquemaCalculoPis;
	}

	public void setEsquemaCalculoPis(
			EsquemaBaseCalculoPisEnum esquemaCalculoPis) {
		this.esquemaCalculoPis = esquemaCalculoPis;
	}

}
