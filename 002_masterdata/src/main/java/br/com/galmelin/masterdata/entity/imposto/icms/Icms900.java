/*
 * JPA entity for the ICMS variant stored with discriminator ICMS_SN_900, so matching rows load as
 * this subclass of AbstractCalculoIcms. It carries two embedded groups, the ICMS parameters and
 * the ICMS ST parameters, each mapped into this entity's table.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("ICMS_SN_900")
public class Icms900 extends AbstractCalculoIcms {

	private static final long serialVersionUID = -6879602637614073056L;
	
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;
	
	/**
	 * The ST embeddable's column names all end in _ST, so its columns differ from those of
	 * parametroCalculoIcms and the two groups can share one table.
	 */
	@Embedded
	ParametroCalculoIcmsST	parametroCalculoIcmsST;

	/**
	 * The persistence provider creates the entity through this no-argument constructor before
	 * filling its fields.
	 */
	public Icms900() {
	}

	/**
	 * @return parametroCalculoIcms
	 **/
	public	ParametroCalculoIcms getParametroCalculoIcms() {
		return	parametroCalculoIcms;
	}

	/**
	 * @param	parametroCalculoIcms the parametroCalculoIcms to set
	 **/
	public	void	setParametroCalculoIcms( ParametroCalculoIcms	parametroCalculoIcms ) {
		this.parametroCalculoIcms	=	parametroCalculoIcms;
	}

	/**
	 * @return	parametroCalculoIcmsST
	 **/
	public	ParametroCalculoIcmsST getParametroCalculoIcmsST() {
		return	parametroCalculoIcmsST;
	}

	/**
	 * @param	parametroCalculoIcmsST the parametroCalculoIcmsST to set
	 **/
	public	void	setParametroCalculoIcmsST( ParametroCalculoIcmsST	parametroCalculoIcmsST ) {
		this.parametroCalculoIcmsST	=	parametroCalculoIcmsST;
	}

}
