/*
 * Maps the ICMS_30 variant as a JPA subclass entity stored under that discriminator value,
 * combining two embedded parameter objects: the base ICMS settings and the ST settings.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("ICMS_30")
public class Icms30 extends AbstractCalculoIcms {

	private static final long serialVersionUID = -6879602637614073056L;

	/**
	 * Package-private, so code in the same package can read it without the getter.
	 */
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;

	/**
	 * Both embedded types map into the same table, so their column names must not collide with
	 * each other.
	 */
	@Embedded
	ParametroCalculoIcmsST parametroCalculoIcmsST;

	public ParametroCalculoIcms getParametroCalculoIcms() {
		return parametroCalculoIcms;
	}

	public void setParametroCalculoIcms(ParametroCalculoIcms parametroCalculoIcms) {
		this.parametroCalculoIcms = parametroCalculoIcms;
	}

	public ParametroCalculoIcmsST getParametroCalculoIcmsST() {
		return parametroCalculoIcmsST;
	}

	public void setParametroCalculoIcmsST(ParametroCalculoIcmsST parametroCalculoIcmsST) {
		this.parametroCalculoIcmsST = parametroCalculoIcmsST;
	}

}
