/*
 * Marks a PIS record with discriminator PIS_09. It carries only what AbstractCalculoPis maps.
 */
package br.com.galmelin.masterdata.entity.imposto.pis;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("PIS_09")
public class Pis09 extends AbstractCalculoPis {

	private static final long serialVersionUID = 5076573287407821611L;

	public Pis09() {
		super();
	}

}
