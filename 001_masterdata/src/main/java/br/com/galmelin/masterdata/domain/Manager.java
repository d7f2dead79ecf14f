/*
 * Generic contract for entity managers, typed by an entity E that extends AbstractEntityBasic and
 * a Serializable id type ID. It covers single and batch insert, update, removal one at a time or
 * in bulk, lookups by id, id list, column map or column with value list, ordered and ranged
 * listing, and a count. Every method that returns a single E declares ManagerException, while the
 * column-map list lookups, removeCollection, findRange and count do not.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface Manager<E extends AbstractEntityBasic, ID extends Serializable> {

    E find(ID id) throws ManagerException;

    E insert(E entity) throws ManagerException;

    void remove(E entidade) throws ManagerException;

    E update(E entity) throws ManagerException;

    /**
     * Insere a entidade quando o id é nulo; senão, a atualiza.
     */
    E insertOrUpdate(E entity) throws ManagerException;

    void batchInsert(List<E> entities) throws ManagerException;

    List<E> findAll();

    List<E> findAllByIdIn(List<ID> ids) throws ManagerException;

    void removeList(List<E> entities) throws ManagerException;

    void removeCollection(Collection<E> entities);

    List<E> findAllAscOrderBy(String... orders) throws ManagerException;

    List<E> findAllAscOrderByComVinculo(String idName, Long id, Integer codigo, boolean tipoConsulta, String... orders);

    List<E> findAllOrderBy(String order, String dir);

    List<E> findRange(int[] range);

    Long count();

    List<E> findByColumnsResultList(Map<String, Object> columns);

    E findByColumnsSingleResult(Map<String, Object> columns) throws ManagerException;

    List<E> findAllByColumnsIn(String column, List<String> values);

    /**
     * Overload of findByColumnsResultList that adds an orderBy string; the single-result form
     * below pairs with its own overload the same way.
     */
    List<E> findByColumnsResultList(Map<String, Object> colums, String orderBy);

    E findByColumnsSingleResult(final Map<String, Object> columns, String orderBy) throws ManagerException;

    Long validaCampoPorValor(String campo, String valor, String identificadorId);

}
