package br.com.galmelin.masterdata.entity.imposto.cofins;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Rows with discriminator COFINS_09 load as this class, which adds no columns.
 */
@Entity
@DiscriminatorValue("COFINS_09")
public class Cofins09 extends AbstractCalculoCofins {

	private static final long serialVersionUID = 5076573287407821611L;

	public Cofins09() {
		super();
	}

}
