/*
 * Local EJB contract with a single query, findAllAtivo, that returns a list of TipoServico or
 * raises MasterDataServiceException.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.TipoServico;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TipoServicoBeanLocal {

    public List<TipoServico> findAllAtivo() throws MasterDataServiceException;

}
