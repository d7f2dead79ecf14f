/*
 * Local EJB view for NaturezaOperacao records: insert, update, lookups by id, id list or column
 * map, a listing that takes idName, id, codigo and a tipoConsulta flag before its varargs order
 * strings, and bulk removal.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.NaturezaOperacao;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface NaturezaOperacaoManagerLocal {

    NaturezaOperacao insert(NaturezaOperacao naturezaOperacao) throws ManagerException;

    NaturezaOperacao update(NaturezaOperacao naturezaOperacao) throws ManagerException;

    List<NaturezaOperacao> findAll() throws ManagerException;

    NaturezaOperacao find(Long id) throws ManagerException;

    /**
     * Same parameter list as Manager.findAllAscOrderByComVinculo, but this view adds a
     * ManagerException the generic contract does not declare; the varargs must stay last.
     */
    List<NaturezaOperacao> findAllAscOrderByComVinculo(String idName,
                                                       Long id, Integer codigo, boolean tipoConsulta, String... orders)
            throws ManagerException;

    NaturezaOperacao findComTodosRelacionamentos(Long id)
            throws ManagerException;

    /**
     * Takes no arguments and returns Long ids rather than entities.
     */
    List<Long> listaFaturamentoUtilizados();

    List<NaturezaOperacao> findAllByIdIn(List<Long> ids) throws ManagerException;

    void removeCollection(Collection<NaturezaOperacao> naturezaOperacaos);

    List<NaturezaOperacao> findByColumnsResultList(Map<String, Object> columns);
}
