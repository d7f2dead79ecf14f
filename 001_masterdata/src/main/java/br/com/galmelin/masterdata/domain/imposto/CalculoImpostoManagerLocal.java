/*
 * Local EJB contract to insert and update CalculoImposto entities; each call returns the entity
 * and declares ManagerException, and no lookup or remove is offered.
 */
package br.com.galmelin.masterdata.domain.imposto;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;

import javax.ejb.Local;

@Local
public interface CalculoImpostoManagerLocal {

    public CalculoImposto insert(CalculoImposto CalculoImposto) throws ManagerException;

    public CalculoImposto update(CalculoImposto element) throws ManagerException;
    
}
