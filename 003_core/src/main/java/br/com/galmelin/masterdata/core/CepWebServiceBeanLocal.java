/*
 * Local EJB contract that takes a CEP string and returns its details as a CEPVO.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.param.CEPVO;

import javax.ejb.Local;

@Local
public interface CepWebServiceBeanLocal {

	public CEPVO buscaDadosCEP(String cep) throws MasterDataServiceException;

}
