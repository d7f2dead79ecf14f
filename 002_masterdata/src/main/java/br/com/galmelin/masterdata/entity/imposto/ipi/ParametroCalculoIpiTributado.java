/*
 * Groups three enum settings for an IPI calculation into a value object that is embedded in an
 * owning entity's row, as Ipi99 does. Each enum is stored under its constant name rather than its
 * ordinal. Every column is declared nullable, so an unset choice is stored as null.
 */
package br.com.galmelin.masterdata.entity.imposto.ipi;

import br.com.galmelin.masterdata.enums.imposto.FormaCalculoAliquotaImpostoEnum;
import br.com.galmelin.masterdata.enums.imposto.ipi.EsquemaBaseCalculoIpiEnum;
import br.com.galmelin.masterdata.enums.imposto.ipi.TipoCalculoIpiEnum;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Embeddable
public class ParametroCalculoIpiTributado {

	/**
	 * Because the name is stored, renaming a constant leaves existing rows unreadable as this
	 * enum. A name must also fit within 22 characters.
	 */
	@Enumerated(value = EnumType.STRING)
	@Column(name = "FORMA_CALC_ALIQUOTA_IMPOSTO", nullable = true, length = 22)
	protected FormaCalculoAliquotaImpostoEnum formaCalculoAliquotaImposto;

	/**
	 * This column allows names of up to 50 characters, wider than the 22 allowed by the other two.
	 */
	@Enumerated(value = EnumType.STRING)
	@Column(name = "ESQUEMA_CALC_IPI", nullable = true, length = 50)
	protected EsquemaBaseCalculoIpiEnum esquemaCalculoIpi;
	
	/**
	 * Like the first field, a stored constant name must fit in 22 characters, and null means no
	 * type is chosen.
	 */
	@Enumerated(value = EnumType.STRING)
	@Column(name = "TIPO_CALCULO_IPI", nullable = true, length = 22)
	protected TipoCalculoIpiEnum tipoCalculo;
	
	public FormaCalculoAliquotaImpostoEnum getFormaCalculoAliquotaImposto() {
		return formaCalculoAliquotaImposto;
	}

	public void setFormaCalculoAliquotaImposto(
			FormaCalculoAliquotaImpostoEnum formaCalculoAliquotaImposto) {
		this.formaCalculoAliquotaImposto = formaCalculoAliquotaImposto;
	}

	public EsquemaBaseCalculoIpiEnum getEsquemaCalculoIpi() {
		return esquemaCalculoIpi;
	}

	public void setEsquemaCalculoIpi(
			EsquemaBaseCalculoIpiEnum esquemaCalculoIpi) {
		this.esquemaCalculoIpi = esquemaCalculoIpi;
	}

	public TipoCalculoIpiEnum getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(TipoCalculoIpiEnum tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

}
