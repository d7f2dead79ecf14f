/*
 * Stateless local EJB that binds CalculoImposto to the generic persistence operations of the base
 * manager and adds nothing beyond that.
 */
package br.com.galmelin.masterdata.domain.imposto;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Classe enterprise para operações básicas de cálculo de imposto.
 * 
 */
@Stateless(name = "calculoImpostoManager")
@Local(CalculoImpostoManagerLocal.class)
public class CalculoImpostoManager extends AbstractEntityManager<CalculoImposto, Long> implements CalculoImpostoManagerLocal {
    
	public CalculoImpostoManager() {
		super(CalculoImposto.class);
	}
	
}
