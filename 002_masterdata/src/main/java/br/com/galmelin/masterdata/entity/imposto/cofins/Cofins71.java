package br.com.galmelin.masterdata.entity.imposto.cofins;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

/**
 * Rows with discriminator COFINS_71 load as this class, and its aliquota parameters are embedded as
 * nullable columns of the same table.
 */
@Entity
@DiscriminatorValue("COFINS_71")
public class Cofins71 extends AbstractCalculoCofins {

	private static final long serialVersionUID = 2186161708574704285L;

	@Embedded
	private ParametroCalculoCofinsAliquota parametroCalculoCofinsAliquota;

	public Cofins71() {
		super();
	}

	public ParametroCalculoCofinsAliquota getParametroCalculoCofinsAliquota() {
		return parametroCalculoCofinsAliquota;
	}

	public void setParametroCalculoCofinsAliquota(
			ParametroCalculoCofinsAliquota parametroCalculoCofinsAliquota) {
		this.parametroCalculoCofinsAliquota = parametroCalculoCofinsAliquota;
	}

}
