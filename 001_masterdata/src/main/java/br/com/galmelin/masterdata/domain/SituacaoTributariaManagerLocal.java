/*
 * Local EJB view for SituacaoTributaria records: insert, update, plain and ordered listing,
 * lookups by id and id list, bulk removal, and two queries scoped by a filial id.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface SituacaoTributariaManagerLocal {

    SituacaoTributaria insert(SituacaoTributaria situacaoTributaria) throws ManagerException;

    SituacaoTributaria update(SituacaoTributaria situacaoTributaria) throws ManagerException;

    List<SituacaoTributaria> findAll() throws ManagerException;

    List<SituacaoTributaria> findAllAscOrderBy(String... orders) throws ManagerException;

    SituacaoTributaria find(Long id) throws ManagerException;

    List<SituacaoTributaria> findSituacaoTributariaFilialSelecionada(Long idFilial);

    List<SituacaoTributaria> findAllByIdIn(List<Long> ids) throws ManagerException;

    void removeCollection(Collection<SituacaoTributaria> situacaoTributarias);

    /**
     * Takes a list of Long ids plus one idFilial and declares ManagerException, while
     * findSituacaoTributariaFilialSelecionada, which takes only the filial id, does not.
     */
    List<SituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(List<Long> ids, Long idFilial)
            throws ManagerException;


}
