/*
 * Generic JPA data-access base class: a subclass binds it to one entity type by passing that
 * type's class to the constructor, and every query and write then runs through the
 * container-injected EntityManager for that class. Writes flush right away, so database errors
 * surface inside the call and most are wrapped in ManagerException. Most finders build Criteria
 * queries from attribute names passed as strings. Id or value lists are split into IN chunks of
 * 1000 that are ORed together, and single-result finders check their list with validaSingleResult
 * before taking its first element.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

import org.apache.log4j.Logger;
import org.hibernate.exception.ConstraintViolationException;

/**
 * E is the managed entity type, and ID is the type that getId() results are cast to before being
 * passed to find.
 */
public abstract class AbstractEntityManager<E extends AbstractEntityBasic, ID extends Serializable>
        implements Manager<E, ID> {

    @PersistenceContext(unitName = "persistence-masterdata")
    protected EntityManager entityManager;
    private Logger logger = Logger.getLogger(AbstractEntityManager.class);
    /**
     * This is the entity class used by every query. The constructor sets it, and getDomainClass
     * derives it only when it is still null.
     */
    private Class<E> persistentClass;

    private static final String ENTIDADE_ = "Entidade:";
    private static final String ENTIDADE_NAO_ENCONTRADA = "Entidade não encontrada: ";


    public AbstractEntityManager(Class<E> klass) {
        this.persistentClass = klass;
    }

    @Override
    public E find(ID id) throws ManagerException {
        try {
            // JPA find returns null when no row has this id. A null id makes find throw, and that
            // error is wrapped with only the bare prefix as its message.
            return entityManager.find(persistentClass, id);
        } catch (Exception e) {
            throw new ManagerException(ENTIDADE_ + (id == null ? "" : persistentClass.getSimpleName()), e);
        }
    }

    @Override
    @TransactionAttribute(value = TransactionAttributeType.REQUIRED)
    public E insert(E entity) throws ManagerException {
        try {
            // Flushing right after persist sends the INSERT now, so constraint errors are raised
            // and wrapped here instead of at commit.
            entityManager.persist(entity);
            entityManager.flush();
            return entity;
        } catch (Exception e) {
            throw new ManagerException(ENTIDADE_ + (entity == null ? "" : entity.getClass().getSimpleName()), e);
        }
    }
    
        /** Método para inserir uma lista de Entidades. Utiliza o 'entityManager.flush()'
     * a cada 25 inserções.
     * @param listEntity
     * @throws ManagerException
     */
    @Override
    public void batchInsert(List<E> listEntity) throws ManagerException {

        // This is read before the try, so a null list throws an unwrapped NullPointerException,
        // while an empty list persists and flushes nothing.
        int size = listEntity.size();
        int i;
        E entity = null;

        try {
            // i starts at 1, so i % 25 == 0 marks every 25th entity. flush writes the batch and
            // clear detaches everything managed, so entities persisted earlier are detached when
            // this returns.
            for (i = 1; i <= size; i++) {

                entity = listEntity.get(i - 1);
                entityManager.persist(entity);

                if (i % 25 == 0) {
                    entityManager.flush();
                    entityManager.clear();
                }
            }

            // After the loop i is size + 1, so this flushes the tail the in-loop check missed.
            // With 60 entities it flushes at 25 and 50, ends with i = 61, gets (61 - 1) % 25 = 10
            // and flushes the last 10. With 50 it gets 50 % 25 = 0 and skips.
            if (size != 0 && ((i - 1) % 25) != 0) {
                entityManager.flush();
                entityManager.clear();
            }

        } catch (ConstraintViolationException e) {
            // Only Hibernate's ConstraintViolationException gets this message. Any other exception
            // falls to the next catch, which names the class of the last entity read from the
            // list.
            throw new ManagerException("Registro existente na base", e);

        } catch (Exception e) {
            throw new ManagerException("Entidade:" + (entity == null ? "" : entity.getClass().getSimpleName()), e);
        }
    }

    @Override
    @TransactionAttribute(value = TransactionAttributeType.REQUIRED)
    public void remove(E entity) throws ManagerException {
        // A null entity or a null id raises IllegalArgumentException, not ManagerException.
        validarEntidadeNaoNula(entity);

        ID id = (ID) entity.getId();
        // Re-reading by id gives an instance managed by this persistence context, which
        // entityManager.remove needs, since the argument may be detached. A row that is already
        // gone yields ManagerException.
        entity = find(id);
        if (entity == null) {
            throw new ManagerException(ENTIDADE_NAO_ENCONTRADA);
        }

        try {
            entityManager.remove(entity);
            entityManager.flush();
        } catch (Exception e) {
            throw new ManagerException(ENTIDADE_ + (entity == null ? "" : entity.getClass().getSimpleName()), e);
        }
    }

    @Override
    @TransactionAttribute(value = TransactionAttributeType.REQUIRED)
    @Deprecated
    public void removeList(List<E> entityBasic) throws ManagerException {
        // Null entries, entries without an id and entities no longer in the database are skipped
        // without error. A failed removal is wrapped as ManagerException.
        for (E entityRemovida : entityBasic) {
            if (entityRemovida == null || entityRemovida.getId() == null) {
                continue;
            }

            ID id = (ID) entityRemovida.getId();
            // find supplies the managed instance to remove. Each removal is flushed on its own, so
            // rows before a failing element are already deleted within the transaction when the
            // exception is thrown.
            entityRemovida = find(id);
            if (entityRemovida == null) {
                continue;
            }
            try {
                entityManager.remove(entityRemovida);
                entityManager.flush();
            } catch (Exception e) {
                throw new ManagerException(ENTIDADE_ + entityRemovida.getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public void removeCollection(Collection<E> entityBasic) {
        // Elements are removed as given, without re-reading, so each must already be managed here.
        // An exception from remove or flush on one element is discarded and the loop goes on, so
        // this method never throws ManagerException.
        for (E entityRemovida : entityBasic) {
            if (entityRemovida == null || entityRemovida.getId() == null) {
                continue;
            }
            try {
                entityManager.remove(entityRemovida);
                entityManager.flush();
            } catch (Exception e) {
            }
        }
    }

    @Override
    @TransactionAttribute(value = TransactionAttributeType.REQUIRED)
    public E update(E entityBasic) throws ManagerException {

        // A non-null id is required; entities without one go through insert, which is how
        // insertOrUpdate routes them.
        validarEntidadeNaoNula(entityBasic);

        try {
            // merge copies the state onto a managed instance and returns it, so the returned
            // object, not the argument, is the one tracked afterwards. The flush makes version
            // conflicts appear here as OptimisticLockException.
            entityBasic = entityManager.merge(entityBasic);
            entityManager.flush();

            return entityBasic;

        } catch (OptimisticLockException e) {
            throw new ManagerException(ENTIDADE_
                   + (entityBasic == null ? "" : entityBasic.getClass().getSimpleName()), e);
        } catch (Exception e) {
            throw new ManagerException(ENTIDADE_ + (entityBasic == null ? "" : entityBasic.getClass().getSimpleName()), e);
        }
    }

    @Override
    public List<E> findAll() {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        // This selects every row of persistentClass, with no filter and no ordering.
        CriteriaQuery<E> criteriaQuery = cb.createQuery(persistentClass);
        Root<E> classe = criteriaQuery.from(persistentClass);
        TypedQuery<E> typedQuery = entityManager.createQuery(criteriaQuery.select(classe));
        return typedQuery.getResultList();
    }

    @Override
    public List<E> findAllByIdIn(List<ID> listIds) throws ManagerException {
        // A null or empty list is rejected before any query is built.
        if (listIds == null || listIds.isEmpty()) {
            throw new ManagerException("Não foi possível efetuar consulta");
        }
        try {
            CriteriaBuilder cb = entityManager.getCriteriaBuilder();
            CriteriaQuery<E> criteriaQuery = cb.createQuery(persistentClass);
            Root<E> classe = criteriaQuery.from(persistentClass);

            EntityType<E> type = entityManager.getMetamodel().entity(persistentClass);
            Predicate predicate = null;
            List<Predicate> predicates = new ArrayList<>();
            int index = 0;
            List<ID> subList = new ArrayList<>();
            // Ids are grouped 1000 at a time, and each group becomes one IN predicate. For 2500
            // ids the groups hold 1000, 1000 and 500, and the three predicates are ORed in the
            // where clause. getDeclaredAttribute finds only attributes declared on persistentClass
            // itself, and any failure is wrapped by the catch.
            for (ID id : listIds) {
                index++;
                subList.add(id);
                if (index % 1000 == 0) {
                    predicate = classe.get((SingularAttribute) type.getDeclaredAttribute("id")).in(subList);
                    predicates.add(predicate);
                    subList = new ArrayList<>();
                }
            }
            if (!subList.isEmpty()) {
                predicate = classe.get((SingularAttribute) type.getDeclaredAttribute("id")).in(subList);
                predicates.add(predicate);
            }

            TypedQuery<E> typedQuery = entityManager.createQuery(criteriaQuery.where(cb.or(predicates.toArray(new Predicate[predicates.size()]))));

            return typedQuery.getResultList();
        } catch (Exception e) {
            throw new ManagerException("Erro ao efetuar consulta na base", e);
        }
    }

    @Override
    public List<E> findRange(int[] range) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<E> criteriaQuery = cb.createQuery(persistentClass);
        Root<E> classe = criteriaQuery.from(persistentClass);
        TypedQuery<E> typedQuery = entityManager.createQuery(criteriaQuery.select(classe));
        // range[0] is the first-row offset and range[1] the exclusive end, so {20, 30} skips 20
        // rows and returns at most 10. No order is set, so which rows fall in a range is left to
        // the database.
        typedQuery.setMaxResults(range[1] - range[0]);
        typedQuery.setFirstResult(range[0]);
        return typedQuery.getResultList();
    }

    @Override
    public Long count() {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        // This is a raw query whose selection is count(root); getSingleResult returns its one
        // count row.
        CriteriaQuery criteriaQuery = cb.createQuery();
        Root<E> classe = criteriaQuery.from(persistentClass);
        TypedQuery<Long> typedQuery = entityManager.createQuery(criteriaQuery.select(cb.count(classe)));
        Long retorno = typedQuery.getSingleResult();
        return retorno;
    }

    @Override
    public List<E> findAllAscOrderBy(String... name) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<E> criteriaQuery = cb.createQuery(persistentClass);
        Root<E> classe = criteriaQuery.from(persistentClass);

        // Null or empty names leave the result unordered. Otherwise rows are sorted ascending by
        // each name in turn, the first name being the first criterion. A name that is not an
        // attribute makes classe.get throw IllegalArgumentException.
        if (name != null) {
            if (name.length == 1) {
                criteriaQuery.orderBy(cb.asc(classe.get(name[0])));
            } else if (name.length > 1) {
                List<Order> ordenacao = new ArrayList<>();
                for (String campo : name) {
                    ordenacao.add(cb.asc(classe.get(campo)));
                }
                criteriaQuery.orderBy(ordenacao);
            }
        }
        TypedQuery<E> typedQuery = entityManager.createQuery(criteriaQuery.select(classe));
        return typedQuery.getResultList();
    }

    @Override
    public List<E> findAllAscOrderByComVinculo(String nomeEntidade, Long id, Integer maxResult, boolean ativo, String... name) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<E> criteriaQuery = cb.createQuery(persistentClass);
        Root<E> classe = criteriaQuery.from(persistentClass);

        if (name != null) {
            if (name.length == 1) {
                criteriaQuery.orderBy(cb.asc(classe.get(name[0])));
            } else if (name.length > 1) {
                List<Order> ordenacao = new ArrayList<>();
                for (String campo : name) {
                    ordenacao.add(cb.asc(classe.get(campo)));
                }
                criteriaQuery.orderBy(ordenacao);
            }
        }

        List<Predicate> predicados = new ArrayList<>();

        // This filters on the id of the related attribute nomeEntidade. Path navigation joins it
        // with an inner join, so rows with no related entity never match.
        predicados.add(cb.equal(classe.get(nomeEntidade).get("id"), id));

        // When ativo is true, status = ATIVO is ANDed with the id filter; when it is false, no
        // status filter applies.
        if (ativo) {
            predicados.add(cb.equal(classe.get("status"), StatusEnum.ATIVO));
        }

        criteriaQuery.where(predicados.toArray(new Predicate[predicados.size()]));

        TypedQuery<E> typedQuery = null;

        // select is never called, so the query returns its single root. A null maxResult returns
        // every match.
        if (maxResult == null) {
            typedQuery = entityManager.createQuery(criteriaQuery);
        } else {
            typedQuery = entityManager.createQuery(criteriaQuery).setMaxResults(maxResult);
        }

        return typedQuery.getResultList();
    }

    @Override
    public List<E> findAllOrderBy(String nomeAtributoEntidade, String nomeCampo) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<E> criteriaQuery = cb.createQuery(persistentClass);
        Root<E> classe = criteriaQuery.from(persistentClass);

        // This sorts ascending by field nomeCampo of the related attribute nomeAtributoEntidade.
        // The path is an inner join, so rows whose relation is null are left out.
        criteriaQuery.orderBy(cb.asc(classe.get(nomeAtributoEntidade).get(nomeCampo)));
        TypedQuery<E> typedQuery = entityManager.createQuery(criteriaQuery.select(classe));
        return typedQuery.getResultList();
    }

    @Override
    public List<E> findByColumnsResultList(Map<String, Object> colunas, String entidade) {
        CriteriaBuilder builder = entityManager.getCriteriaBuilder();
        CriteriaQuery<E> criteriaQuery = builder.createQuery(persistentClass);
        Root<E> root = criteriaQuery.from(persistentClass);

        List<Predicate> predicates = new ArrayList<>();

        // Each map entry adds attribute = value, and the array passed to where is ANDed, so an
        // empty map returns every row. When entidade is set, the keys name attributes of that
        // related attribute instead of the root.
        for (String chave : colunas.keySet()) {

            if (entidade == null) {
                predicates.add(builder.equal(root.get(chave), colunas.get(chave)));
            } else {
                predicates.add(builder.equal(root.get(entidade).get(chave), colunas.get(chave)));
            }
        }

        criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()]));

        TypedQuery<E> typedQuery = entityManager.createQuery(criteriaQuery);

        return typedQuery.getResultList();
    }

    @Override
    public List<E> findByColumnsResultList(Map<String, Object> query) {
        // This delegates with no related attribute, so the map keys name root attributes.
        return this.findByColumnsResultList(query, null);

    }

    @Override
    public List<E> findAllByColumnsIn(String campo, List<String> valores) {
        CriteriaBuilder builder = entityManager.getCriteriaBuilder();
        CriteriaQuery<E> criteriaQuery = builder.createQuery(persistentClass);
        Root<E> root = criteriaQuery.from(persistentClass);

        EntityType<E> type = entityManager.getMetamodel().entity(persistentClass);
        Predicate predicate = null;
        List<Predicate> predicates = new ArrayList<>();
        int index = 0;
        List<String> subList = new ArrayList<>();
        // This uses the same 1000-value chunking as findAllByIdIn, but on attribute campo, which
        // must be declared on persistentClass itself. Here there is no empty-list check and no
        // exception wrapping.
        for (String value : valores) {
            index++;
            subList.add(value);
            if (index % 1000 == 0) {
                predicate = root.get((SingularAttribute) type.getDeclaredAttribute(campo)).in(subList);
                predicates.add(predicate);
                subList = new ArrayList<>();
            }
        }
        if (!subList.isEmpty()) {
            predicate = root.get((SingularAttribute) type.getDeclaredAttribute(campo)).in(subList);
            predicates.add(predicate);
        }
        criteriaQuery.where(builder.or(predicates.toArray(new Predicate[predicates.size()])));

        TypedQuery<E> typedQuery = entityManager.createQuery(criteriaQuery);

        return typedQuery.getResultList();
    }

    @Override
    public Long validaCampoPorValor(String campo, String valor, String entidade) {

        CriteriaBuilder builder = entityManager.getCriteriaBuilder();
        CriteriaQuery<Long> query = builder.createQuery(Long.class);
        Root<E> root = query.from(persistentClass);
        // count over a path counts only rows where that path is not null, here the ones equal to
        // valor. When entidade is set, the path goes through that related attribute.
        if (entidade == null) {
            query.select(builder.count(root.get(campo)));
            query.where(builder.equal(root.get(campo), valor));
        } else {
            query.select(builder.count(root.get(entidade).get(campo)));
            query.where(builder.equal(root.get(entidade).get(campo), valor));
        }
        TypedQuery<Long> tpQuery = entityManager.createQuery(query);
        List<Long> retorno = tpQuery.getResultList();

        if (retorno.isEmpty()) {
            return null;
        }

        return retorno.get(0);
    }

    @Override
    public E findByColumnsSingleResult(Map<String, Object> query, String entidade) throws ManagerException {
        // This throws when the list is empty or holds more than one distinct element, so the
        // element returned is the only distinct match.
        List<E> result = this.findByColumnsResultList(query, entidade);
        this.validaSingleResult(result);
        return result.get(0);
    }

    @Override
    public E findByColumnsSingleResult(Map<String, Object> query) throws ManagerException {
        List<E> result = this.findByColumnsResultList(query);
        this.validaSingleResult(result);
        return result.get(0);
    }

    /**
     * Método generico que insere ou atualiza de acordo com id informado na
     * entidade
     *
     * @return E
     */
    @Override
    public E insertOrUpdate(E entityBasic) throws ManagerException {

        // A null id goes to insert (persist), and any other id goes to update (merge). A null
        // entity throws NullPointerException here.
        if (entityBasic.getId() == null) {
            return this.insert(entityBasic);
        } else {
            return this.update(entityBasic);

        }

    }

    /**
     * This check is shared by remove and update. IllegalArgumentException is unchecked, so it does
     * not appear in their throws clauses.
     */
    private void validarEntidadeNaoNula(E entityBasic) {
        if (entityBasic == null || entityBasic.getId() == null) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * An empty list throws. Several results pass only if all are equal under equals/hashCode: [a,
     * a], as a fetch join repeating the root row produces, is accepted, while [a, b] throws.
     */
    protected void validaSingleResult(List<E> result) throws ManagerException {
        if (result.isEmpty()) {
            throw new ManagerException("Não houve resultados para a consulta");
        }
        if (result.size() > 1) {
            // Verifica se há mais de um elemento distinto
            Set<E> uniqueResult = new HashSet<E>(result);
            if (uniqueResult.size() > 1) {
                throw new ManagerException("Resultado retornou mais de um elemento");
            }
        }
    }

    /**
     * The values are split into chunks of 1000, with one IN predicate per chunk on the joined
     * attribute of that name. ORed together, the predicates match a value from any chunk. An empty
     * list returns an empty array.
     */
    protected Predicate[] criaPredicados(List<?> listaDeParametros, Class<E> e, Join<E, ?> join,
                                         SingularAttribute attribute) {
        Predicate predicate = null;
        entityManager.getMetamodel().entity(e);
        List<Predicate> predicates = new ArrayList<Predicate>();
        int index = 0;
        List subList = new ArrayList();
        for (Object item : listaDeParametros) {
            index++;
            subList.add(item);
            if (index % 1000 == 0) {
                predicate = join.get(attribute.getName()).in(subList);
                predicates.add(predicate);
                subList = new ArrayList();
            }
        }
        if (!subList.isEmpty()) {
            predicate = join.get(attribute.getName()).in(subList);
            predicates.add(predicate);
        }
        return predicates.toArray(new Predicate[predicates.size()]);
    }

    /**
     * This chunks like the Join variant but resolves the attribute on the root's entity type with
     * getSingularAttribute, which also finds attributes inherited from supertypes.
     */
    protected Predicate[] criaPredicados(List<?> listaDeParametros, Class<E> e, Root<E> root,
                                         SingularAttribute<? super E, ?> attribute) {
        Predicate predicate = null;
        EntityType<E> type = entityManager.getMetamodel().entity(e);
        List<Predicate> predicates = new ArrayList<Predicate>();
        int index = 0;
        List subList = new ArrayList();
        for (Object item : listaDeParametros) {
            index++;
            subList.add(item);
            if (index % 1000 == 0) {
                predicate = root.get(type.getSingularAttribute(attribute.getName())).in(subList);
                predicates.add(predicate);
                subList = new ArrayList();
            }
        }
        if (!subList.isEmpty()) {
            predicate = root.get(type.getSingularAttribute(attribute.getName())).in(subList);
            predicates.add(predicate);
        }
        return predicates.toArray(new Predicate[predicates.size()]);
    }

    /**
     * Normally the constructor has already set persistentClass. Only when it is null is the class
     * read from the first type argument of the direct generic superclass, e.g. Endereco for
     * EnderecoManager, and then cached.
     */
    protected Class getDomainClass() {
        if (this.persistentClass == null) {
            ParameterizedType thisType = (ParameterizedType) getClass().getGenericSuperclass();
            this.persistentClass = (Class) thisType.getActualTypeArguments()[0];
        }
        return this.persistentClass;
    }

}
