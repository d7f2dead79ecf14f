/*
 * Local EJB contract for Transportadora partners: it inherits filtraParceiro and adds CPF or CNPJ
 * lookups within a filial, single and batch writes, single and bulk removal, and several ordered
 * or id-list queries.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Transportadora;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface TransportadoraManagerLocal extends ParceiroManagerLocal<Transportadora, Long> {

    public Transportadora findByCPF(Long cpf, Long idFilial) throws ManagerException;

    public Transportadora findByCNPJ(Long cnpj, Long idFilial) throws ManagerException;

    public void remove(Transportadora element) throws ManagerException;

    public Transportadora insert(Transportadora element) throws ManagerException;

    public Transportadora update(Transportadora element) throws ManagerException;

    /**
     * Unlike the list queries, this one returns a single Transportadora for one partner id.
     */
    public Transportadora findComEndereco(Long idParceiro) throws ManagerException;

    public List<Transportadora> findAllComEndereco(Long idFilial, Integer tipoParceiro) throws ManagerException;

    /**
     * Column name and sort direction arrive as plain strings, as in
     * ClienteManagerLocal.findAllOrderBy.
     */
    public List<Transportadora> findAllOrderBy(String collName, String collOrder) throws ManagerException;

    /**
     * Varargs attribute names, so callers may pass zero, one or several; the name fixes ascending
     * order.
     */
    public List<Transportadora> findAllAscOrderBy(String... attributes) throws ManagerException;

    public List<Transportadora> findTransportadoraComEnderecoCompleto(List<Long> ids) throws ManagerException;
    
    public List<Transportadora> findAllByIdIn(List<Long> ids) throws ManagerException;
    
    /**
     * Like findAllPorFilial, this declares no ManagerException, while batchInsert does.
     */
    public void removeCollection(Collection<Transportadora> transportadoras);

    public List<Transportadora> findAllPorFilial(Long idFilial);
    
    public void batchInsert(List<Transportadora> transportadoras) throws ManagerException;
}
