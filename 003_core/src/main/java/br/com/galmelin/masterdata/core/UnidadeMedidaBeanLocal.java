/*
 * Local EJB contract for UnidadeMedida records: insert, update, removal, a lookup by column map,
 * and list queries by filial, including a search by a list of siglas.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.UnidadeMedida;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

/**
 * Every method except findPorSiglas declares MasterDataServiceException, including findColunas,
 * which its NCM and Material counterparts do not.
 */
@Local
public interface UnidadeMedidaBeanLocal {

	public UnidadeMedida insert(UnidadeMedida unidade) throws MasterDataServiceException;

	public UnidadeMedida update(UnidadeMedida unidade) throws MasterDataServiceException;

	public List<UnidadeMedida> removeCollection(Collection<UnidadeMedida> unidades) throws MasterDataServiceException;

	public UnidadeMedida findColunas(Map<String, Object> colunas) throws MasterDataServiceException;

	public List<UnidadeMedida> findAllOrderBy(Long idFilial, Integer situacao) throws MasterDataServiceException;

	public List<UnidadeMedida> findAllAtivo(Long idFilial) throws MasterDataServiceException;

	/**
	 * Busca as unidades de medida cujas siglas estejam contidas na lista 
	 */
	public List<UnidadeMedida> findPorSiglas(Long idFilial, List<String> siglas);
}
