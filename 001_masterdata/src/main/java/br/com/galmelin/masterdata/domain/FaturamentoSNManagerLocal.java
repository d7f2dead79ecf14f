/*
 * Local EJB view for FaturamentoSN records: callers insert or update single entities, fetch by id
 * list, column map or id with situacao, and delete a whole collection in one call.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FaturamentoSN;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface FaturamentoSNManagerLocal {

    FaturamentoSN findComFaturamento(Long id) throws ManagerException;

    FaturamentoSN insert(FaturamentoSN faturamento) throws ManagerException;

    FaturamentoSN update(FaturamentoSN faturamento) throws ManagerException;

    List<FaturamentoSN> findAllByIdIn(List<Long> ids) throws ManagerException;

    /**
     * Declares no checked exception, so a failure during bulk removal can only reach callers as an
     * unchecked exception.
     */
    void removeCollection(Collection<FaturamentoSN> faturamentoSNs);

    List<FaturamentoSN> findAllComFilial(Long id, Integer situacao);

    List<FaturamentoSN> findByColumnsResultList(Map<String, Object> columns);
}
