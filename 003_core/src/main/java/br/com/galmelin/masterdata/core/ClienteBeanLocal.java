package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface ClienteBeanLocal {

    /**
     * CPF and CNPJ are passed as Long, so leading zeros of the formatted document are not part of
     * the value.
     */
    public Cliente findByCPF(final Long cpf, Long selecionadaId) throws MasterDataServiceException;

    public Cliente findByCNPJ(final Long cnpj, Long selecionadaId) throws MasterDataServiceException;

    public Cliente insert(Cliente cliente) throws MasterDataServiceException;

    public Cliente update(Cliente cliente) throws MasterDataServiceException;

    /**
     * Removes the whole collection in one call and, unlike the FaturamentoSN and NCM removals,
     * returns nothing.
     */
    public void removeCollection(Collection<Cliente> clientes) throws MasterDataServiceException;

    /**
     * Encontra todas instancias de Cliente, carregando seu respectivo endereço.
     * 
     * @param idFilial
     *            a filial que as entidades estão associadas
     * @param situacao
     *            a situacao da entidade
     * 
     * @return List<Cliente> com dados fetch.
     */
    public List<Cliente> findAllComEndereco(Long idFilial, Integer situacao) throws MasterDataServiceException;

    public Cliente findComRelacionamento(Long id) throws MasterDataServiceException;

    public List<Cliente> filtraParceiros(FiltroParceiroMasterData filtro) throws MasterDataServiceException;

    /**
     * Recebe uma lista de IDs e busca todos que tem endereço completo
     */
    public List<Cliente> findClientesComEnderecoCompleto(List<Long> ids) throws MasterDataServiceException;

    /**
     * Bulk counterpart of insert; it returns no entities.
     */
    public void batchInsert(List<Cliente> novos) throws MasterDataServiceException;

    /**
     * Unlike the other queries here, this declares no MasterDataServiceException, so callers have
     * no checked failure to handle.
     */
    List<Cliente> findAllPorFilial(Long idFilialSelecionada);
}
