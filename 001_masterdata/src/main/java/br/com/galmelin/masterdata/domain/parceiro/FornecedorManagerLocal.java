/*
 * Local EJB contract for Fornecedor partners: it inherits filtraParceiro and adds CPF or CNPJ
 * lookups within a filial, insert, update, batch insert, bulk removal and queries by filial or id
 * list.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Fornecedor;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface FornecedorManagerLocal extends ParceiroManagerLocal<Fornecedor, Long> {

    public Fornecedor findByCPF(Long cpf, Long idFilial) throws ManagerException;

    public Fornecedor findByCNPJ(Long cnpj, Long idFilial) throws ManagerException;
    
    public Fornecedor insert(Fornecedor element) throws ManagerException;

    public Fornecedor update(Fornecedor element) throws ManagerException;

    public List<Fornecedor> findAllComEndereco(Long idFilial, Integer tipoParceiro) throws ManagerException;

    public Fornecedor findComRelacionamento(Long idFornecedor) throws ManagerException;

    public List<Fornecedor> findFornecedoresComEnderecoCompleto(List<Long> ids) throws ManagerException;

    public List<Fornecedor> findAllByIdIn(List<Long> ids) throws ManagerException;

    /**
     * Removal here takes a Collection; unlike ClienteManagerLocal, no single-entity remove is
     * declared, and this call, like findAllPorFilial, declares no ManagerException.
     */
    public void removeCollection(Collection<Fornecedor> fornecedores);

    public List<Fornecedor> findAllPorFilial(Long idFilial);

    public void batchInsert(List<Fornecedor> fornecedores) throws ManagerException;

}
