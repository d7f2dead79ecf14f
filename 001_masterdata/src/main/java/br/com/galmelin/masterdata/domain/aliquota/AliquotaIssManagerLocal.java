/*
 * Declares the local EJB view for saving and removing AliquotaIss entities; insertOrUpdate hands
 * back the resulting entity, and both declare ManagerException.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaIss;

import javax.ejb.Local;

@Local
public interface AliquotaIssManagerLocal {

    public AliquotaIss insertOrUpdate(AliquotaIss aliquotaIss) throws ManagerException;

    public void remove(AliquotaIss element) throws ManagerException;


}
