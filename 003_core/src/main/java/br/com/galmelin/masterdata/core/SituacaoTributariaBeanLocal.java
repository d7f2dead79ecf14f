/*
 * Local EJB contract for SituacaoTributaria records: insert, update, removal, several list
 * queries, and a filial-scoped search limited to a given list of ids.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface SituacaoTributariaBeanLocal {
	public SituacaoTributaria insert(SituacaoTributaria sitTributaria) throws MasterDataServiceException;

	public SituacaoTributaria update(SituacaoTributaria sitTributaria) throws MasterDataServiceException;

	public List<SituacaoTributaria> findAll() throws MasterDataServiceException;

	public void removeCollection(Collection<SituacaoTributaria> situacoes) throws MasterDataServiceException;

	/**
	 * Unlike the NaturezaJuridica query of the same name, it takes no field names, so the ordering
	 * is fixed by the implementation.
	 */
	public List<SituacaoTributaria> findAllAscOrderBy() throws MasterDataServiceException;

	/**
	 * This method and findSituacaoTributariaFilialSelecionada declare no
	 * MasterDataServiceException, so callers need not catch it, unlike the other list queries.
	 */
	public List<SituacaoTributaria> getListaDeSituacaoTributaria();

	public List<SituacaoTributaria> findSituacaoTributariaFilialSelecionada(Long idFilial);

	/**
	 * Busca as situações tributárias que não estão em uso, baseado em uma lista de ids das situações
	 */
	List<SituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(List<Long> idsSituacao, Long idFilial) throws MasterDataServiceException;
}
