/*
 * Maps the ICMS_00 variant as a JPA subclass entity stored under that discriminator value, adding
 * one embedded ICMS parameter object to its inherited state.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("ICMS_00")
public class Icms00 extends AbstractCalculoIcms {

	private static final long serialVersionUID = -6146440714048137075L;

	/**
	 * Its fields are persisted as columns of this entity's own table, not as a separate row.
	 */
	@Embedded
	private ParametroCalculoIcms parametroCalculoIcms;

	public ParametroCalculoIcms getParametroCalculoIcms() {
		return parametroCalculoIcms;
	}

	public void setParametroCalculoIcms(ParametroCalculoIcms parametroCalculoIcms) {
		this.parametroCalculoIcms = parametroCalculoIcms;
	}

}
