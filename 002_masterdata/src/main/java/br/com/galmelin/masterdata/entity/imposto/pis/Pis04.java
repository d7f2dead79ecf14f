/*
 * Marks a PIS record with discriminator PIS_04. The class adds no fields, only its type tag.
 */
package br.com.galmelin.masterdata.entity.imposto.pis;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("PIS_04")
public class Pis04 extends AbstractCalculoPis {

	private static final long serialVersionUID = 5076573287407821611L;

	public Pis04() {
		super();
	}

}
