/*
 * Queries SituacaoTributaria records with JPA criteria, as a stateless EJB behind
 * SituacaoTributariaManagerLocal. init takes the criteria builder from the inherited
 * entityManager. One method lists the situations linked to a branch through the shared query, root
 * and tpQuery fields. The other finds which ids in a caller's list are not used by any COFINS,
 * ICMS, IPI or PIS calculation of a branch. It chains subqueries: branch calculations, then each
 * tax's calculation ids, then the situation ids they reference. It then removes the used ids from
 * the caller's list and loads the rest.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria_;
import br.com.galmelin.masterdata.entity.Filial_;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto_;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria_;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins_;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms_;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi_;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis_;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.SetJoin;
import javax.persistence.criteria.Subquery;

/**
 * @AbstractEntityManager é a classe base que provê alguns métodos prontos.
 * @Stateless é a definição de ejb.
 * @Local é a interface local definida para este ejb.
 */
@Stateless(name = "situacaoTributariaManager")
@Local(SituacaoTributariaManagerLocal.class)
public class SituacaoTributariaManager extends
        AbstractEntityManager<SituacaoTributaria, Long> implements
        SituacaoTributariaManagerLocal {

    // campos de uso geral
    private Root<SituacaoTributaria> root;
    /**
     * Assigned in init; every method builds its criteria queries from it, so init must have run
     * first.
     */
    private CriteriaBuilder builder;
    private CriteriaQuery<SituacaoTributaria> query;
    private TypedQuery<SituacaoTributaria> tpQuery;

    /**
     * Construtor padrão.
     */
    public SituacaoTributariaManager() {
        super(SituacaoTributaria.class);
    }

    /**
     * Método chamado logo após o construtor da classe.
     */
    @PostConstruct
    public void init() {
        this.builder = this.entityManager.getCriteriaBuilder();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<SituacaoTributaria> findSituacaoTributariaFilialSelecionada(
            Long id) {

        // The shared query and root are replaced on each call, so nothing from an earlier query
        // carries over.
        this.query = this.builder.createQuery(SituacaoTributaria.class);
        this.root = this.query.from(SituacaoTributaria.class);
        // A LEFT fetch join loads the filialSituacaoTributaria set together with each situation;
        // the fetch is cast to SetJoin so the where clause below can read idFilial from the joined
        // rows.
        SetJoin<SituacaoTributaria, FilialSituacaoTributaria> itemFilial = (SetJoin<SituacaoTributaria, FilialSituacaoTributaria>) this.root
                .fetch(SituacaoTributaria_.filialSituacaoTributaria,
                        JoinType.LEFT);

        // Sorted by grupoImposto first, then by codigoSituacaoTributaria within each group.
        List<Order> listaOrdenacao = new ArrayList<Order>();
        listaOrdenacao.add(this.builder.asc(this.root
                .get(SituacaoTributaria_.grupoImposto)));
        listaOrdenacao.add(this.builder.asc(this.root
                .get(SituacaoTributaria_.codigoSituacaoTributaria)));
        this.query.orderBy(listaOrdenacao);

        // Rows without a link have a null idFilial and fail this equality, so only situations
        // linked to the given branch id come back despite the LEFT join.
        this.query
                .where(this.builder.equal(
                        itemFilial.get(FilialSituacaoTributaria_.idFilial), id));

        this.tpQuery = this.entityManager.createQuery(this.query);
        return this.tpQuery.getResultList();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<SituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(
            List<Long> listaIds, Long idFilial) throws ManagerException {

        // CRIA A CLAUSULA PRINCIPAL
        CriteriaQuery<Long> queryLong = this.builder.createQuery(Long.class);
        // Only ids are selected; distinct(true) keeps a situation that is referenced by several
        // calculations from appearing more than once.
        final Root<SituacaoTributaria> rootSituacao = queryLong
                .from(SituacaoTributaria.class);
        queryLong.distinct(true);

        // subquery com os calculos de impostos da filial
        Subquery<Long> subQueryCalculoImposto = queryLong.subquery(Long.class);
        // Innermost subquery: ids of every CalculoImposto whose filial id equals idFilial; all
        // four per-tax subqueries below restrict themselves to it.
        Root<CalculoImposto> rootSubCalculoImposto = subQueryCalculoImposto.from(CalculoImposto.class);
        subQueryCalculoImposto.distinct(true);

        // cria predicados
        List<Predicate> predicadosSubCalculoImposto = new ArrayList<Predicate>();
        predicadosSubCalculoImposto.add(this.builder.equal(
                rootSubCalculoImposto.get(CalculoImposto_.filial)
                        .get(Filial_.id), idFilial));

        subQueryCalculoImposto.select(rootSubCalculoImposto
                .get(CalculoImposto_.id));
        subQueryCalculoImposto.where(predicadosSubCalculoImposto
                .toArray(new Predicate[] {}));

        // lista para sub query
        List<Predicate> listaSubQuery = new ArrayList<Predicate>();

        // subquery com os calculos de cofins dos calculos de impostos da filial
        Subquery<Long> subQueryCalculoImpostoCofins = queryLong.subquery(Long.class);
        // For the branch's calculations, selects the id of each calculoCofins; navigating with get
        // makes an implicit inner join, so a calculation without a COFINS part contributes no row.
        Root<CalculoImposto> rootSubCalculoImpostoCofins = subQueryCalculoImpostoCofins.from(CalculoImposto.class);
        subQueryCalculoImpostoCofins.distinct(true);

        // cria predicados
        listaSubQuery.add(this.builder.in(
                rootSubCalculoImpostoCofins.get(CalculoImposto_.id))
                .value(subQueryCalculoImposto));

        subQueryCalculoImpostoCofins.select(rootSubCalculoImpostoCofins
                .get(CalculoImposto_.calculoCofins).get(
                        AbstractCalculoCofins_.id));
        // listaSubQuery holds a single predicate here, so the or reduces to that one IN test; the
        // list is cleared right after so the next subquery starts empty.
        subQueryCalculoImpostoCofins.where(this.builder
                .or(listaSubQuery.toArray(new Predicate[] {})));

        listaSubQuery.clear();

        // subquery com os calculos de icms dos calculos de impostos da filial
        Subquery<Long> subQueryCalculoImpostoIcms = queryLong.subquery(Long.class);
        Root<CalculoImposto> rootSubCalculoImpostoIcms = subQueryCalculoImpostoIcms.from(CalculoImposto.class);
        subQueryCalculoImpostoIcms.distinct(true);

        // cria predicados
        listaSubQuery.add(this.builder.or(
                this.builder.in(
                        rootSubCalculoImpostoIcms.get(CalculoImposto_.id))
                        .value(subQueryCalculoImposto)));

        // Same pattern as COFINS, selecting the calculoIcms ids of the branch's calculations; the
        // or around one IN is equivalent to the IN itself.
        subQueryCalculoImpostoIcms.select(rootSubCalculoImpostoIcms
                .get(CalculoImposto_.calculoIcms).get(AbstractCalculoIcms_.id));
        subQueryCalculoImpostoIcms.where(this.builder.or(listaSubQuery
                .toArray(new Predicate[] {})));

        listaSubQuery.clear();

        // subquery com os calculos de ipi dos calculos de impostos da filial
        Subquery<Long> subQueryCalculoImpostoIpi = queryLong.subquery(Long.class);
        Root<CalculoImposto> rootSubCalculoImpostoIpi = subQueryCalculoImpostoIpi.from(CalculoImposto.class);
        subQueryCalculoImpostoIpi.distinct(true);

        // cria predicados
        listaSubQuery.add(this.builder.or(
                this.builder.in(
                        rootSubCalculoImpostoIpi.get(CalculoImposto_.id))
                        .value(subQueryCalculoImposto)));

        // Same pattern, selecting the calculoIpi ids of the branch's calculations.
        subQueryCalculoImpostoIpi.select(rootSubCalculoImpostoIpi
                .get(CalculoImposto_.calculoIpi).get(AbstractCalculoIpi_.id));
        subQueryCalculoImpostoIpi.where(this.builder.or(listaSubQuery
                .toArray(new Predicate[] {})));

        listaSubQuery.clear();

        // subquery com os calculos de pis dos calculos de impostos da filial
        Subquery<Long> subQueryCalculoImpostoPis = queryLong.subquery(Long.class);
        Root<CalculoImposto> rootSubCalculoImpostoPis = subQueryCalculoImpostoPis.from(CalculoImposto.class);
        subQueryCalculoImpostoPis.distinct(true);

        // cria predicados
        listaSubQuery.add(this.builder.or(
                this.builder.in(
                        rootSubCalculoImpostoPis.get(CalculoImposto_.id))
                        .value(subQueryCalculoImposto)));

        // Same pattern, selecting the calculoPis ids of the branch's calculations.
        subQueryCalculoImpostoPis.select(rootSubCalculoImpostoPis.get(
                CalculoImposto_.calculoPis).get(AbstractCalculoPis_.id));
        subQueryCalculoImpostoPis.where(this.builder.or(listaSubQuery
                .toArray(new Predicate[] {})));

        // Cleared again because the list is reused below to hold the main query's four predicates.
        listaSubQuery.clear();

        // busca as st utilizadas nos calculos de cofins
        Subquery<Long> subQueryCofins = queryLong.subquery(Long.class);
        Root<AbstractCalculoCofins> rootSubCofins = subQueryCofins.from(AbstractCalculoCofins.class);
        // Turns each COFINS calculation id from the subquery above into the id of the
        // situacaoTributaria it references.
        subQueryCofins.select(rootSubCofins.get(
                AbstractCalculoCofins_.situacaoTributaria).get(
                SituacaoTributaria_.id));
        subQueryCofins.where(this.builder.in(
                rootSubCofins.get(AbstractCalculoCofins_.id)).value(
                subQueryCalculoImpostoCofins));

        // busca as st utilizadas nos calculos de icms
        Subquery<Long> subQueryIcms = queryLong.subquery(Long.class);
        Root<AbstractCalculoIcms> rootSubIcms = subQueryIcms.from(AbstractCalculoIcms.class);
        // Same mapping for ICMS calculations, yielding the situation ids they reference.
        subQueryIcms.select(rootSubIcms.get(
                AbstractCalculoIcms_.situacaoTributaria).get(
                SituacaoTributaria_.id));
        subQueryIcms.where(this.builder.in(
                rootSubIcms.get(AbstractCalculoIcms_.id)).value(
                subQueryCalculoImpostoIcms));

        // busca as st utilizadas nos calculos de ipi
        Subquery<Long> subQueryIpi = queryLong.subquery(Long.class);
        Root<AbstractCalculoIpi> rootSubIpi = subQueryIpi.from(AbstractCalculoIpi.class);
        // Same mapping for IPI calculations.
        subQueryIpi.select(rootSubIpi.get(
                AbstractCalculoIpi_.situacaoTributaria).get(
                SituacaoTributaria_.id));
        subQueryIpi.where(this.builder.in(
                rootSubIpi.get(AbstractCalculoIpi_.id)).value(
                subQueryCalculoImpostoIpi));

        // busca as st utilizadas nos calculos de pis
        Subquery<Long> subQueryPis = queryLong.subquery(Long.class);
        Root<AbstractCalculoPis> rootSubPis = subQueryPis.from(AbstractCalculoPis.class);
        // Same mapping for PIS calculations.
        subQueryPis.select(rootSubPis.get(
                AbstractCalculoPis_.situacaoTributaria).get(
                SituacaoTributaria_.id));
        subQueryPis.where(this.builder.in(
                rootSubPis.get(AbstractCalculoPis_.id)).value(
                subQueryCalculoImpostoPis));

        // One IN test per tax; the or below counts a situation as used when a COFINS, ICMS, IPI or
        // PIS calculation of the branch refers to it.
        listaSubQuery
                .add(this.builder.or(this.builder.in(
                        rootSituacao.get(SituacaoTributaria_.id)).value(
                        subQueryCofins)));
        listaSubQuery.add(this.builder.or(this.builder.in(
                rootSituacao.get(SituacaoTributaria_.id)).value(subQueryIcms)));
        listaSubQuery.add(this.builder.or(this.builder.in(
                rootSituacao.get(SituacaoTributaria_.id)).value(subQueryIpi)));
        listaSubQuery.add(this.builder.or(this.builder.in(
                rootSituacao.get(SituacaoTributaria_.id)).value(subQueryPis)));

        queryLong.select(rootSituacao.get(SituacaoTributaria_.id));
        queryLong.where(this.builder.or(listaSubQuery
                .toArray(new Predicate[] {})));

        TypedQuery<Long> tq = entityManager.createQuery(queryLong);
        // retorno holds the used situation ids, e.g. [2, 5] when the branch's calculations
        // reference situations 2 and 5.
        List<Long> retorno = tq.getResultList();

        // REMOVE OS ITENS QUE ESTAO SENDO UTILIZADOS DA LISTA
        listaIds.removeAll(retorno);
        // removeAll above changed the caller's listaIds in place: with listaIds [1, 2, 3] and
        // retorno [2, 5] it becomes [1, 3], and those ids are loaded through findAllByIdIn. A
        // branch with no calculations gives an empty retorno, so every listed id is kept.
        List<SituacaoTributaria> lista = findAllByIdIn(listaIds);

        return lista;
    }
}
