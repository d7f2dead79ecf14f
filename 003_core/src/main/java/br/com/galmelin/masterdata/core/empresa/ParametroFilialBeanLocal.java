package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.ParametroFilial;

import javax.ejb.Local;

/**
 * Bean responsável pela manutenção dos parâmetros filial
 * 
 * 
 */
@Local
public interface ParametroFilialBeanLocal {

	/**
	 * Inserir parâmetro filial para empresa
	 * 
	 * @param empresaId
	 * @param parametroFilial
	 * @return
	 */
	public ParametroFilial insert(Long empresaId, ParametroFilial parametroFilial) throws MasterDataServiceException;

	/**
	 * Alterar parâmetro filial
	 * 
	 * @param parametroFilial
	 * @return
	 */
	public ParametroFilial update(ParametroFilial parametroFilial) throws MasterDataServiceException;
}
