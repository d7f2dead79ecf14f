/*
 * Maps one ICMS calculation variant as a JPA entity whose rows carry the discriminator ICMS_50, so
 * the persistence provider loads them as this subclass of AbstractCalculoIcms. Besides the
 * inherited state, it holds the embedded ICMS calculation parameters and a required exemption
 * reason.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import br.com.galmelin.masterdata.enums.imposto.icms.MotivoDesoneracaoIcmsEnum;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.validation.constraints.NotNull;

@Entity
@DiscriminatorValue("ICMS_50")
public class Icms50 extends AbstractCalculoIcms{
	
	private static final long serialVersionUID = 3715575912365637015L;
	
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;
	
	/**
	 * The column stores the constant's name, so renaming a MotivoDesoneracaoIcmsEnum constant
	 * leaves stored rows naming a value the enum no longer has. Bean Validation rejects the entity
	 * while this field is null.
	 */
	@NotNull
	@Enumerated(EnumType.STRING)
	@Column(name="MOTIVO_DESONERACAO_ICMS")
	protected	MotivoDesoneracaoIcmsEnum	motivoDesoneracaoIcms;

	public Icms50() {
	}
	
	public	ParametroCalculoIcms getParametroCalculoIcms() {
		return	parametroCalculoIcms;
	}

	public	void	setParametroCalculoIcms( ParametroCalculoIcms	parametroCalculoIcms ) {
		this.parametroCalculoIcms	=	parametroCalculoIcms;
	}

	public	MotivoDesoneracaoIcmsEnum	getMotivoDesoneracaoIcms() {
		return	motivoDesoneracaoIcms;
	}

	public	void	setMotivoDesoneracaoIcms( MotivoDesoneracaoIcmsEnum motivoDesoneracaoIcms ) {
		this.motivoDesoneracaoIcms	=	motivoDesoneracaoIcms;
	}

}
