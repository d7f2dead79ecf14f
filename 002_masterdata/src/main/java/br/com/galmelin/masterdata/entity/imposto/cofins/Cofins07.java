package br.com.galmelin.masterdata.entity.imposto.cofins;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Rows with discriminator COFINS_07 load as this class, which adds no columns.
 */
@Entity
@DiscriminatorValue("COFINS_07")
public class Cofins07 extends AbstractCalculoCofins {

	private static final long serialVersionUID = 5076573287407821611L;

	public Cofins07() {
		super();
	}

}
