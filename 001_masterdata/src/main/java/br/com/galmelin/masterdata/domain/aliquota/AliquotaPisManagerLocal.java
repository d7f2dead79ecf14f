/*
 * Declares the local EJB view for saving and removing AliquotaPis entities; insertOrUpdate hands
 * back the resulting entity, and both declare ManagerException.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaPis;

import javax.ejb.Local;

@Local
public interface AliquotaPisManagerLocal {

    public AliquotaPis insertOrUpdate(AliquotaPis aliquotaPis) throws ManagerException;

    public void remove(AliquotaPis element) throws ManagerException;


}
