/*
 * Maps the ICMS_41 variant as a JPA subclass entity stored under that discriminator value; besides
 * an embedded ICMS parameter object, it records a required motivoDesoneracaoIcms enum.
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
@DiscriminatorValue("ICMS_41")
public class Icms41 extends AbstractCalculoIcms {

	private static final long serialVersionUID = -6146440714048137075L;

	/**
	 * Its fields are persisted as columns of this entity's own table, not as a separate row.
	 */
	@Embedded
	ParametroCalculoIcms parametroCalculoIcms;

	/**
	 * Bean Validation rejects null here whenever the entity is validated; the column stores the
	 * enum constant name, so renaming a constant breaks rows already saved.
	 */
	@NotNull()
	@Enumerated(EnumType.STRING)
	@Column(name = "MOTIVO_DESONERACAO_ICMS")
	protected MotivoDesoneracaoIcmsEnum motivoDesoneracaoIcms;

	public ParametroCalculoIcms getParametroCalculoIcms() {
		return parametroCalculoIcms;
	}

	public void setParametroCalculoIcms(ParametroCalculoIcms parametroCalculoIcms) {
		this.parametroCalculoIcms = parametroCalculoIcms;
	}

	public MotivoDesoneracaoIcmsEnum getMotivoDesoneracaoIcms() {
		return motivoDesoneracaoIcms;
	}

	public void setMotivoDesoneracaoIcms(MotivoDesoneracaoIcmsEnum motivoDesoneracaoIcms) {
		this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
	}

}
