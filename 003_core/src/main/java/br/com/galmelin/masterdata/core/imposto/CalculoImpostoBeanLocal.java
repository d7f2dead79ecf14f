package br.com.galmelin.masterdata.core.imposto;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;

import javax.ejb.Local;

/**
 * Bean local para manutenção do objeto {@link CalculoImposto}
 * 
 * 
 */
@Local
public interface CalculoImpostoBeanLocal {

	/**
	 * Efetua a inserção do {@link CalculoImposto}
	 * 
	 * @param entity
	 * @return
	 * @throws MasterDataServiceException
	 */
	public CalculoImposto insert(CalculoImposto entity)
			throws MasterDataServiceException;

	/**
	 * Efetua a alteração do {@link CalculoImposto}
	 * 
	 * @param entity
	 * @return
	 * @throws MasterDataServiceException
	 */
	public CalculoImposto update(CalculoImposto entity)
			throws MasterDataServiceException;
}
