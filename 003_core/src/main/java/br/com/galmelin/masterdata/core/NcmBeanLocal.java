/*
 * Local EJB contract for NCM records: insert, update, removal, single lookups by column map or by
 * id, and list queries scoped to a filial.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.NCM;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

/**
 * Only insert, removeCollection, update and findComAliquotas declare MasterDataServiceException;
 * the other four can fail only with unchecked exceptions.
 */
@Local
public interface NcmBeanLocal {

	NCM insert(NCM ncm) throws MasterDataServiceException;

	List<NCM> removeCollection(Collection<NCM> ncm) throws MasterDataServiceException;

	NCM update(NCM ncm) throws MasterDataServiceException;

	NCM findColunas(Map<String, Object> colunas);

	NCM findComAliquotas(Long id) throws MasterDataServiceException;

	List<NCM> findNCMComFilialSelecionada(Long idFilialSelecionada, Integer situacao);

	List<NCM> findAllAtivoComFilial(Long idFilialSelecionada);

	List<NCM> findPorCodigo(Long filialId, List<String> codigos);

}
