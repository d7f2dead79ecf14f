/*
 * Local EJB contract with a single lookup, findByIdComUF, that returns an Endereco for a Long id.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Endereco;

import javax.ejb.Local;

@Local
public interface EnderecoBeanLocal {

    public Endereco findByIdComUF(Long id) throws MasterDataServiceException;
}
