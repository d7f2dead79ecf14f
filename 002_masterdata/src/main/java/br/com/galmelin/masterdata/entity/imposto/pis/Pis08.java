/*
 * Marks a PIS record with discriminator PIS_08. It declares no fields of its own.
 */
package br.com.galmelin.masterdata.entity.imposto.pis;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("PIS_08")
public class Pis08 extends AbstractCalculoPis {

	private static final long serialVersionUID = 5076573287407821611L;

	public Pis08() {
		super();
	}

}
