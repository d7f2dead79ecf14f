package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.filtro.FiltroFilialMasterData;
import br.com.galmelin.masterdata.param.FilialMDVO;

import java.util.List;

public interface FilialBeanLocal {

	/**
	 * Insere filial
	 * 
	 * @param filial
	 * @return
	 * @throws MasterDataServiceException
	 */
	public Filial insert(Filial filial) throws MasterDataServiceException;

	/**
	 * Altera filial
	 * 
	 * @param filial
	 * @return
	 * @throws MasterDataServiceException
	 */
	public Filial update(Filial filial) throws MasterDataServiceException;

	/**
	 * Retorna a filial com as informações de segmento, certificado e
	 * configuração.
	 * 
	 * @param id
	 * @return
	 */
	public Filial findComRelacionamento(Long id)
			throws MasterDataServiceException;

	/**
	 * Retorna a filial pelo código específico e a empresa
	 * 
	 * @param idExternoFilial
	 * @param id
	 * @return
	 */
	public Filial findFilialPorCodigo(String idExternoFilial, Long id)
			throws MasterDataServiceException;

	/**
	 * Failures surface as MasterDataServiceException, which rolls back the enclosing transaction.
	 */
	public List<Filial> filtrar(FiltroFilialMasterData filtro)
			throws MasterDataServiceException;

	/**
	 * Efetua a validação de IE e CNPJ.
	 * 
	 * @param filial
	 * @throws MasterDataServiceException
	 */
	public boolean validaIeCnpj(Filial filial)
			throws MasterDataServiceException;

	/**
	 * Declares no checked exception, unlike the other finders here, so callers need no
	 * MasterDataServiceException handling.
	 */
	public List<Filial> findAllAtivo();
	
	/**
	 * Recupera os dados de Filiais pelo ID de {@link FilialMDVO}
	 * 
	 * @param dadosFiliais
	 * @return
	 * @throws MasterDataServiceException
	 */
	public List<Filial> findAllFilialByEmpresaVO(List<FilialMDVO> dadosFiliais) throws MasterDataServiceException;
}
