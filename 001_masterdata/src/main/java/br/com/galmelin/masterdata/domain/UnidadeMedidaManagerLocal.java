/*
 * Local EJB view for UnidadeMedida records: insert, update, bulk removal, lookups by column map or
 * id list, and listings scoped by a filial id, one of them narrowed by a list of sigla strings.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.UnidadeMedida;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface UnidadeMedidaManagerLocal {

    UnidadeMedida insert(UnidadeMedida entity) throws ManagerException;

    UnidadeMedida update(UnidadeMedida entity) throws ManagerException;

    void removeCollection(Collection<UnidadeMedida> unidadeMedidas) throws ManagerException;

    UnidadeMedida findByColumnsSingleResult(Map<String, Object> columns)
            throws ManagerException;

    List<UnidadeMedida> findAllByIdIn(List<Long> ids) throws ManagerException;

    List<UnidadeMedida> findAllAtivo(Long idFilial) throws ManagerException;

    /**
     * Varargs orders come last, after idFilial and a boxed Integer situacao; only findPorSiglas in
     * this view omits ManagerException.
     */
    List<UnidadeMedida> findAllAscOrderBy(Long idFilial ,Integer situacao, String... orders) throws ManagerException;

	List<UnidadeMedida> findPorSiglas(Long idFilialCorrente,List<String> siglasUnidadeMedida);

}
