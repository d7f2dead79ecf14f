package br.com.galmelin.masterdata.entity.imposto.cofins;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Rows with discriminator COFINS_04 load as this class, which adds no columns.
 */
@Entity
@DiscriminatorValue("COFINS_04")
public class Cofins04 extends AbstractCalculoCofins {

	private static final long serialVersionUID = 5076573287407821611L;

	public Cofins04() {
		super();
	}

}
