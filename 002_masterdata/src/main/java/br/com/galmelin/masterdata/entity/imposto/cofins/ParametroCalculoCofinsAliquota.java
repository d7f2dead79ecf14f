/*
 * Value object embedded by the COFINS variant entities, holding two optional enum settings that
 * are persisted inline as string columns of the owning entity; it has no identity of its own.
 */
package br.com.galmelin.masterdata.entity.imposto.cofins;

import br.com.galmelin.masterdata.enums.imposto.FormaCalculoAliquotaImpostoEnum;
import br.com.galmelin.masterdata.enums.imposto.cofins.EsquemaBaseCalculoCofinsEnum;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Embeddable
public class ParametroCalculoCofinsAliquota {

	/**
	 * Stored by enum constant name, so renaming a constant breaks rows already saved; nullable,
	 * and every constant name must fit in 22 characters.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "FORMA_CALC_ALIQUOTA_IMPOSTO", nullable = true, length = 22)
	protected FormaCalculoAliquotaImpostoEnum formaCalculoAliquotaImposto;

	/**
	 * Same name-based mapping, nullable, with a 55-character limit on the stored constant name.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "ESQUEMA_CALC_COFINS", nullable = true, length = 55)
	protected EsquemaBaseCalculoCofinsEnum esquemaCalculoCofins;

	public FormaCalculoAliquotaImpostoEnum getFormaCalculoAliquotaImposto() {
		return formaCalculoAliquotaImposto;
	}

	public void setFormaCalculoAliquotaImposto(FormaCalculoAliquotaImpostoEnum formaCalculoAliquotaImposto) {
		this.formaCalculoAliquotaImposto = formaCalculoAliquotaImposto;
	}

	public EsquemaBaseCalculoCofinsEnum getEsquemaCalculoCofins() {
		return esquemaCalculoCofins;
	}

	public void setEsquemaCalculoCofins(EsquemaBaseCalculoCofinsEnum esquemaCalculoCofins) {
		this.esquemaCalculoCofins = esquemaCalculoCofins;
	}

}
