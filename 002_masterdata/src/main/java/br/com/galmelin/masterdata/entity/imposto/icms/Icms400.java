/*
 * Maps the ICMS_SN_400 variant as a JPA subclass entity stored under that discriminator value,
 * adding one embedded ICMS parameter object to its inherited state.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("ICMS_SN_400")
public class Icms400 extends AbstractCalculoIcms {

	private static final long serialVersionUID = -6879602637614073056L;

	/**
	 * Its fields are persisted as columns of this entity's own table, not as a separate row.
	 */
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;

	public ParametroCalculoIcms getParametroCalculoIcms() {
		return parametroCalculoIcms;
	}

	public void setParametroCalculoIcms(ParametroCalculoIcms parametroCalculoIcms) {
		this.parametroCalculoIcms = parametroCalculoIcms;
	}

}
