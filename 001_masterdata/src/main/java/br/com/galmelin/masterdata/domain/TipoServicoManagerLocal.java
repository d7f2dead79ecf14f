/*
 * Local EJB view with one argument-free listing of TipoServico records that reports failures
 * through ManagerException.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.TipoServico;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TipoServicoManagerLocal {

    List<TipoServico> findAllAtivo() throws ManagerException;

}
