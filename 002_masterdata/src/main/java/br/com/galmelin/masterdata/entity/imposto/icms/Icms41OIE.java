/*
 * Maps the ICMS_41_OIE variant as a JPA subclass entity stored under that discriminator value,
 * holding an embedded ICMS parameter object plus two required decimal ST base amounts, one for the
 * sending UF and one for the destination UF.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.validation.constraints.NotNull;

@Entity
@DiscriminatorValue("ICMS_41_OIE")
public class Icms41OIE extends AbstractCalculoIcms {

	private static final long serialVersionUID = -6146440714048137075L;

	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;

	/**
	 * Bean Validation rejects null with the given message; precision 5 and scale 2 allow at most
	 * three integer digits and two decimals, so the largest value the column can hold is 999.99.
	 */
	@NotNull(message = "BC ICMS ST retida na UF emitente é obrigatória")
	@Column(name = "BC_ICMS_ST_UF_REMETENTE", precision = 5, scale = 2)
	private BigDecimal bcIcmsSTRetidoUfRemetente;

	/**
	 * Follows the same null rule and 5,2 column limits as the sender-side amount, with a
	 * validation message that names the destination UF.
	 */
	@NotNull(message = "BC ICMS ST da UF destino é obrigatória")
	@Column(name = "BC_ICMS_ST_UF_DESTINO", precision = 5, scale = 2)
	private BigDecimal bcIcmsSTRetidoUfDestino;

	public ParametroCalculoIcms getParametroCalculoIcms() {
		return parametroCalculoIcms;
	}

	public void setParametroCalculoIcms(ParametroCalculoIcms parametroCalculoIcms) {
		this.parametroCalculoIcms = parametroCalculoIcms;
	}

	public BigDecimal getBcIcmsSTRetidoUfRemetente() {
		return bcIcmsSTRetidoUfRemetente;
	}

	public void setBcIcmsSTRetidoUfRemetente(BigDecimal bcIcmsSTRetidoUfRemetente) {
		this.bcIcmsSTRetidoUfRemetente = bcIcmsSTRetidoUfRemetente;
	}

	public BigDecimal getBcIcmsSTRetidoUfDestino() {
		return bcIcmsSTRetidoUfDestino;
	}

	public void setBcIcmsSTRetidoUfDestino(BigDecimal bcIcmsSTRetidoUfDestino) {
		this.bcIcmsSTRetidoUfDestino = bcIcmsSTRetidoUfDestino;
	}

}
