/*
 * JPA entity for the ICMS variant stored with discriminator ICMS_51; it adds only the embedded
 * ICMS parameters, whose columns are mapped into this entity's table.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("ICMS_51")
public class Icms51 extends AbstractCalculoIcms {
	
	private static final long serialVersionUID = -6146440714048137075L;
	
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;

	/**
	 * JPA instantiates loaded rows through this no-argument constructor.
	 */
	public Icms51() {
	}
	
	public	ParametroCalculoIcms getParametroCalculoIcms() {
		return	parametroCalculoIcms;
	}

	public	void	setParametroCalculoIcms( ParametroCalculoIcms	parametroCalculoIcms ) {
		this.parametroCalculoIcms	=	parametroCalculoIcms;
	}

}
