/*
 * Local EJB contract for Cliente partners: it inherits filtraParceiro and adds lookups by CPF or
 * CNPJ within a filial, single and batch writes, single and bulk removal, and queries scoped by
 * filial or by an id list.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Cliente;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface ClienteManagerLocal extends ParceiroManagerLocal<Cliente, Long> {

    /**
     * CPF and CNPJ are taken as Long, with idFilial as a second key alongside the document number.
     */
    public Cliente findByCPF(Long cpf, Long idFilial) throws ManagerException;

    public Cliente findByCNPJ(Long cnpj, Long idFilial) throws ManagerException;
    
    public void remove(Cliente element) throws ManagerException;

    public Cliente insert(Cliente element) throws ManagerException;

    public Cliente update(Cliente element) throws ManagerException;

    /**
     * Both the column name and the sort order arrive as plain strings.
     */
    public List<Cliente> findAllOrderBy(String collName, String collOrder) throws ManagerException;

    public List<Cliente> findAllComEndereco(Long idFilial, Integer tipoParceiro) throws ManagerException;

    public Cliente findComRelacionamento(Long idCliente) throws ManagerException;

    public List<Cliente> findClientesComEnderecoCompleto(List<Long> ids) throws ManagerException;
    
    /**
     * Returns Long ids, not entities, for one filial; like removeCollection and findAllPorFilial,
     * it declares no ManagerException.
     */
    public List<Long> findIdsNaturezaOperacaoUtilizados(Long idFilial);

    public List<Cliente> findAllByIdIn(List<Long> ids) throws ManagerException;

    public void removeCollection(Collection<Cliente> clientes);

    public void batchInsert(List<Cliente> clientes) throws ManagerException;

    public List<Cliente> findAllPorFilial(Long idFilial);

}
