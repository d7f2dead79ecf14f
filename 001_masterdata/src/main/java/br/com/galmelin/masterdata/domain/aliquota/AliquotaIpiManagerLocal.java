/*
 * Declares the local EJB view for saving and removing AliquotaIpi entities; insertOrUpdate hands
 * back the resulting entity, and both declare ManagerException.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaIpi;

import javax.ejb.Local;

@Local
public interface AliquotaIpiManagerLocal {

    public AliquotaIpi insertOrUpdate(AliquotaIpi aliquotaIpi) throws ManagerException;

    public void remove(AliquotaIpi element) throws ManagerException;


}
