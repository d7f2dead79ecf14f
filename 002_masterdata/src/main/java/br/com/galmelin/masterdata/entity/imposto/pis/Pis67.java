package br.com.galmelin.masterdata.entity.imposto.pis;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

/**
 * Rows with discriminator PIS_67 load as this class, and its aliquota parameters are embedded as
 * nullable columns of the same table.
 */
@Entity
@DiscriminatorValue("PIS_67")
public class Pis67 extends AbstractCalculoPis {

	private static final long serialVersionUID = 2186161708574704285L;

	@Embedded
	private ParametroCalculoPisAliquota parametroCalculoPisAliquota;

	public Pis67() {
		super();
	}

	public ParametroCalculoPisAliquota getParametroCalculoPisAliquota() {
		return parametroCalculoPisAliquota;
	}

	public void setParametroCalculoPisAliquota(
			ParametroCalculoPisAliquota parametroCalculoPisAliquota) {
		this.parametroCalculoPisAliquota = parametroCalculoPisAliquota;
	}

}
