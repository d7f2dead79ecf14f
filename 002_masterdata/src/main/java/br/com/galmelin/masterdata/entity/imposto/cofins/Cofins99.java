/*
 * Maps the COFINS_99 variant as a JPA subclass entity whose stored rows carry that discriminator
 * value; beyond what it inherits, it holds one embedded parameter object.
 */
package br.com.galmelin.masterdata.entity.imposto.cofins;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("COFINS_99")
public class Cofins99 extends AbstractCalculoCofins {

	private static final long serialVersionUID = 2186161708574704285L;

	/**
	 * Embedded rather than related, so the parameter fields are stored as columns of this entity's
	 * own table, with no separate row or key.
	 */
	@Embedded
	private ParametroCalculoCofinsAliquota parametroCalculoCofinsAliquota;

	public ParametroCalculoCofinsAliquota getParametroCalculoCofinsAliquota() {
		return parametroCalculoCofinsAliquota;
	}

	public void setParametroCalculoCofinsAliquota(ParametroCalculoCofinsAliquota parametroCalculoCofinsAliquota) {
		this.parametroCalculoCofinsAliquota = parametroCalculoCofinsAliquota;
	}
}
