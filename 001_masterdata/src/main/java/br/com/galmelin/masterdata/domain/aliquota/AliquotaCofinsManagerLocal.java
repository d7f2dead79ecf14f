/*
 * Declares the local EJB view for saving and removing AliquotaCofins entities; insertOrUpdate
 * returns the resulting entity, and both calls declare ManagerException.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaCofins;

import javax.ejb.Local;

@Local
public interface AliquotaCofinsManagerLocal {

    public AliquotaCofins insertOrUpdate(AliquotaCofins aliquotaCofins) throws ManagerException;

    public void remove(AliquotaCofins element) throws ManagerException;


}
