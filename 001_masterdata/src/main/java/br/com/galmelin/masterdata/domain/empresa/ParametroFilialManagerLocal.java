/*
 * Local EJB contract to read a ParametroFilial by Long id and to update one, returning the updated
 * entity; no insert or remove is declared.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.ParametroFilial;

import javax.ejb.Local;

@Local
public interface ParametroFilialManagerLocal {

    public ParametroFilial update(ParametroFilial element) throws ManagerException;

    public ParametroFilial find(Long id) throws ManagerException;

}
