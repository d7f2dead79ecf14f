/*
 * Lists service types whose status is ATIVO through a JPA criteria query, as a stateless EJB
 * behind TipoServicoManagerLocal. init stores the criteria builder from the inherited
 * entityManager, and findAllAtivo rebuilds the shared criteriaQuery and root fields on each call
 * before running the query.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.TipoServico;
import br.com.galmelin.masterdata.entity.TipoServico_;
import br.com.galmelin.masterdata.enums.StatusEnum;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

/**
 * EJB que realiza as operações referentes à entidade {@link TipoServico}.
 * 
 */
@Stateless(name = "tipoServicoManager")
@Local(TipoServicoManagerLocal.class)
public class TipoServicoManager extends AbstractEntityManager<TipoServico, Long>
        implements TipoServicoManagerLocal {

    /**
     * Set by init after construction; findAllAtivo cannot build its query without it.
     */
    private CriteriaBuilder builder;
    private CriteriaQuery<TipoServico> criteriaQuery;
    private Root<TipoServico> root;

    /**
     * 
     * Construtor padrão.
     */
    public TipoServicoManager() {
        super(TipoServico.class);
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
    public List<TipoServico> findAllAtivo() throws ManagerException {

        this.criteriaQuery = this.builder.createQuery(TipoServico.class);
        this.root = this.criteriaQuery.from(TipoServico.class);

        // Only rows whose status equals StatusEnum.ATIVO are kept; no ordering is set, so the
        // database decides the order of the result.
        this.criteriaQuery
                .where(this.builder.equal(this.root.get(TipoServico_.status),
                        StatusEnum.ATIVO));
        TypedQuery<TipoServico> typedQuery = this.entityManager
                .createQuery(this.criteriaQuery);
        // getResultList gives an empty list, not null, when no service type is active.
        List<TipoServico> resultado = typedQuery.getResultList();

        return resultado;
    }
}
