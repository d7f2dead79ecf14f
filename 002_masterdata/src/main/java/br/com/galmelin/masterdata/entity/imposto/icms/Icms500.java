/*
 * JPA entity for the ICMS variant stored with discriminator ICMS_SN_500; it adds only the embedded
 * ICMS parameters, whose columns are mapped into this entity's table.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("ICMS_SN_500")
public class Icms500 extends AbstractCalculoIcms {

	private static final long serialVersionUID = -6879602637614073056L;
	
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;

	/**
	 * JPA instantiates loaded rows through this no-argument constructor.
	 */
	public Icms500() {
	}
	
	public	ParametroCalculoIcms getParametroCalculoIcms() {
		return	parametroCalculoIcms;
	}

	public	void	setParametroCalculoIcms( ParametroCalculoIcms	parametroCalculoIcms ) {
		this.parametroCalculoIcms	=	parametroCalculoIcms;
	}

}
