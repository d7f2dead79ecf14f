package br.com.galmelin.masterdata.core.imposto;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;

import java.util.List;

import javax.ejb.Local;

/**
 * Bean local para manutenção das entidades {@link FilialSituacaoTributaria} e
 * {@link CalculoImposto}
 * 
 * 
 */
@Local
public interface FilialSituacaoTributariaBeanLocal {

	/**
	 * Carrega a entidade {@link FilialSituacaoTributaria} e seu relacionamento
	 * {@link FilialSituacaoTributariaImposto}
	 * 
	 * @param filialId
	 * @return
	 */
	public List<FilialSituacaoTributaria> findAllComFilial(Long filialId);

	/**
	 * Efetua a inserção da lista de {@link FilialSituacaoTributaria}
	 * 
	 * @param filialSituacaoList
	 * @throws MasterDataServiceException
	 */
	public void inserirListaFilialSituacaoTributaria(
			List<FilialSituacaoTributaria> filialSituacaoList)
			throws MasterDataServiceException;

	/**
	 * Efetua a remoção de situação tributária.
	 * 
	 * @param remotionIdList
	 * @param id
	 * @return
	 * @throws MasterDataServiceException
	 */
	public List<FilialSituacaoTributaria> removeCollection(List<Long> remotionIdList,
			Long id) throws MasterDataServiceException;

	/**
	 * Takes the same parameters as removeCollection: a list of ids and a second Long id. A failure
	 * throws MasterDataServiceException, rolling back the enclosing transaction.
	 */
	public List<FilialSituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(
			List<Long> remotionIdList, Long id) throws MasterDataServiceException;
}
