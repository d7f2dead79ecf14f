package br.com.galmelin.masterdata.entity.imposto.cofins;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Rows with discriminator COFINS_03 load as this class, which adds no columns.
 */
@Entity
@DiscriminatorValue("COFINS_03")
public class Cofins03 extends AbstractCalculoCofins {

	private static final long serialVersionUID = 5076573287407821611L;

	public Cofins03() {
		super();
	}

}
