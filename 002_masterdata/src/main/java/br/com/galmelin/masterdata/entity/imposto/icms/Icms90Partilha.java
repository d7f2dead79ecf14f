/*
 * JPA entity for the ICMS variant stored with discriminator ICMS_90_PART. It embeds both the ICMS
 * parameters and the ICMS ST parameters, whose column names differ by their _ST suffix, so both
 * groups fit in one table.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("ICMS_90_PART")
public class Icms90Partilha extends AbstractCalculoIcms{

	private static final long serialVersionUID = -5477396701596326554L;
	
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;
	
	@Embedded
	ParametroCalculoIcmsST	parametroCalculoIcmsST;

	/**
	 * The persistence provider creates the entity through this no-argument constructor.
	 */
	public Icms90Partilha() {
	}
	
	public	ParametroCalculoIcms getParametroCalculoIcms() {
		return	parametroCalculoIcms;
	}

	public	void	setParametroCalculoIcms( ParametroCalculoIcms	parametroCalculoIcms ) {
		this.parametroCalculoIcms	=	parametroCalculoIcms;
	}

	public	ParametroCalculoIcmsST getParametroCalculoIcmsST() {
		return	parametroCalculoIcmsST;
	}

	public	void	setParametroCalculoIcmsST( ParametroCalculoIcmsST	parametroCalculoIcmsST ) {
		this.parametroCalculoIcmsST	=	parametroCalculoIcmsST;
	}

}
