/*
 * Declares the local EJB view for saving and removing AliquotaImportacao entities; insertOrUpdate
 * hands back the resulting entity, and both calls declare ManagerException.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;

import javax.ejb.Local;

@Local
public interface AliquotaImportacaoManagerLocal {

    public AliquotaImportacao insertOrUpdate(AliquotaImportacao aliquotaImportacao) throws ManagerException;

    public void remove(AliquotaImportacao element) throws ManagerException;


}
