/*
 * Local EJB contract for Fornecedor records: lookups by CPF or CNPJ plus a selecionadaId, single
 * and batch insert, update, removal, and list queries by filial, id list or
 * FiltroParceiroMasterData. Only findAll omits MasterDataServiceException from its signature, so
 * it can fail only with unchecked exceptions.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Fornecedor;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;

import java.util.List;

import javax.ejb.Local;

@Local
public interface FornecedorBeanLocal {

    /**
     * Both numbers arrive as Long, so any mask must be stripped first and leading zeros are not
     * carried.
     */
    public Fornecedor findByCPF(final Long cpf, Long selecionadaId) throws MasterDataServiceException;

    public Fornecedor findByCNPJ(final Long cnpj, Long selecionadaId) throws MasterDataServiceException;

    public Fornecedor insert(Fornecedor fornecedor) throws MasterDataServiceException;

    public Fornecedor update(Fornecedor fornecedor) throws MasterDataServiceException;

    /**
     * Takes a List, where the removal methods of the other contracts take a Collection.
     */
    public void removeList(List<Fornecedor> fornecedores) throws MasterDataServiceException;

    public List<Fornecedor> findAllComEndereco(Long idFilial, Integer situacao) throws MasterDataServiceException;

    public Fornecedor findComRelacionamento(Long id) throws MasterDataServiceException;

    public List<Fornecedor> findFornecedoresComEnderecoCompleto(List<Long> ids) throws MasterDataServiceException;

    public List<Fornecedor> filtraParceiros(FiltroParceiroMasterData filtro) throws MasterDataServiceException;

    public List<Fornecedor> findAll(Long idFilialSelecionada);

    public void batchInsert(List<Fornecedor> fornecedor) throws MasterDataServiceException;
}
