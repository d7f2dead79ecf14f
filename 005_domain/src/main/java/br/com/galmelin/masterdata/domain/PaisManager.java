/*
 * Reads Pais records for the country, state and municipality hierarchy through JPA criteria
 * queries, as a stateless EJB behind PaisManagerLocal. init stores the criteria builder taken from
 * the inherited entityManager. Each query method then rebuilds the shared criteriaQuery and root
 * fields from scratch before running, so a call never builds on the previous call's query.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.Pais_;
import br.com.galmelin.masterdata.entity.UF_;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;

/**
 * EJB que realiza as operações referentes à entidade Pais.
 * 
 */
@Stateless(name = "paisManager")
@Local(PaisManagerLocal.class)
public class PaisManager extends AbstractEntityManager<Pais, Long> implements
        PaisManagerLocal {

    /**
     * Set once by init; both query methods build on it, so they can only run after the container
     * has called init.
     */
    private CriteriaBuilder builder;
    private CriteriaQuery<Pais> criteriaQuery;
    private Root<Pais> root;
    /**
     * LIKE pattern that matches any nome containing BRASIL at any position.
     */
    private static final String BRASIL = "%BRASIL%";

    /**
     * 
     * Construtor padrão.
     */
    public PaisManager() {
        super(Pais.class);
    }

    /**
     * Método chamado ao instanciar a classe.
     */
    @PostConstruct
    private void init() {
        this.builder = this.entityManager.getCriteriaBuilder();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Pais> listarPaisesUFMunicipio() throws ManagerException {

        this.criteriaQuery = this.builder.createQuery(Pais.class);
        this.root = this.criteriaQuery.from(Pais.class);
        // Inner fetch joins load each country's uf and their municipio in the same query, so a
        // country with no uf, or whose uf have no municipio, is left out of the result.
        this.root.fetch(Pais_.uf, JoinType.INNER)
                .fetch(UF_.municipio, JoinType.INNER);
        // The join returns one row per municipality, so distinct(true) collapses the repeated Pais
        // rows; results come back sorted by nome ascending.
        this.criteriaQuery.orderBy(new Order[] { this.builder.asc(this.root
                .get(Pais_.nome)) }).distinct(true);

        TypedQuery<Pais> typedQuery = this.entityManager
                .createQuery(this.criteriaQuery);
        return typedQuery.getResultList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pais findUFMunicipioBrasil() throws ManagerException {
        this.criteriaQuery = this.builder.createQuery(Pais.class);
        this.root = this.criteriaQuery.from(Pais.class);
        this.root.fetch(Pais_.uf, JoinType.INNER)
                .fetch(UF_.municipio, JoinType.INNER);
        this.criteriaQuery.where(this.builder.like(
                this.root.get(Pais_.nome), BRASIL));
        TypedQuery<Pais> typedQuery = this.entityManager
                .createQuery(this.criteriaQuery);
        // getSingleResult throws when no country or more than one country matches the pattern, so
        // this call expects exactly one matching name.
        return typedQuery.getSingleResult();

    }
}
