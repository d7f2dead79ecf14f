/*
 * Local EJB contract for Transportadora records with the same shape as the Fornecedor contract:
 * CPF and CNPJ lookups with a selecionadaId, single and batch insert, update, removal, loads with
 * Endereco, and filtering by FiltroParceiroMasterData.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Transportadora;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface TransportadoraBeanLocal {

	/**
	 * CPF and CNPJ are passed as Long, so any mask must be removed first and leading zeros are not
	 * carried.
	 */
	public Transportadora findByCPF(final Long cpf, Long selecionadaId) throws MasterDataServiceException;

	public Transportadora findByCNPJ(final Long cnpj, Long selecionadaId) throws MasterDataServiceException;

	public Transportadora insert(Transportadora transportadora) throws MasterDataServiceException;

	public Transportadora update(Transportadora transportadora) throws MasterDataServiceException;

	public void removeCollection(Collection<Transportadora> transportadoras) throws MasterDataServiceException;

	public Transportadora findComEndereco(Long id) throws MasterDataServiceException;

	public List<Transportadora> findAllComEndereco(Long idFilial, Integer situacao) throws MasterDataServiceException;

	public List<Transportadora> findTransportadorasComEnderecoCompleto(List<Long> ids) throws MasterDataServiceException;

	public List<Transportadora> filtraParceiros(FiltroParceiroMasterData filtro) throws MasterDataServiceException;

	/**
	 * This is the only method here without MasterDataServiceException in its signature.
	 */
	public List<Transportadora> findAllPorFilial(Long idFilialSelecionada) ;

    public void batchInsert(List<Transportadora> transportadoras) throws MasterDataServiceException;

}
