/*
 * Declares the local EJB view for saving and removing AliquotaIcms entities; insertOrUpdate hands
 * back the resulting entity, and both declare ManagerException.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaIcms;

import javax.ejb.Local;

@Local
public interface AliquotaIcmsManagerLocal {

    public AliquotaIcms insertOrUpdate(AliquotaIcms aliquotaIcms) throws ManagerException;

    public void remove(AliquotaIcms element) throws ManagerException;


}
