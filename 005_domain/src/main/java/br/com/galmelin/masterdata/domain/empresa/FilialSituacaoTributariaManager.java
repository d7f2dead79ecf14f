/*
 * Manages the link between a Filial and its situações tributárias as a stateless EJB. It saves
 * lists of links in batch, lists a filial's links, and finds linked situações tributárias that
 * none of the filial's tax calculations use. That last query builds four subqueries over
 * CalculoImposto, one each for COFINS, ICMS, IPI and PIS. Each yields the situação tributária ids
 * its calculation refers to for the filial; they are nested under a subquery over the link table,
 * and those ids are excluded with NOT IN. The CriteriaBuilder is set in init after injection and
 * shared by both query methods.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.domain.FilialSituacaoTributariaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria_;
import br.com.galmelin.masterdata.entity.Filial_;
import br.com.galmelin.masterdata.entity.GenericRelationshipEntity;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto_;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria_;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins_;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms_;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi_;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

@Stateless(name = "filialSituacaoTributariaManager")
@Local(FilialSituacaoTributariaManagerLocal.class)
public class FilialSituacaoTributariaManager
        extends
        AbstractEntityManager<FilialSituacaoTributaria, GenericRelationshipEntity.Id>
        implements FilialSituacaoTributariaManagerLocal {

    /**
     * builder comes from init. query and root are reassigned by findAllComFilial on each call,
     * while the unused-situations query keeps its own locals.
     */
    private CriteriaBuilder                          builder;
    private CriteriaQuery<FilialSituacaoTributaria>  query;
    private Root<FilialSituacaoTributaria>           root;

    /**
     * Construtor da Classe.
     */
    public FilialSituacaoTributariaManager() {
        super(FilialSituacaoTributaria.class);
    }

    /**
     * Inicializador da Classe.
     */
    @PostConstruct
    public void init() {
        builder = entityManager.getCriteriaBuilder();
    }

    /**
     * A partir de uma lista, grava no banco de dados uma filialSituacaoTributaria.
     * 
     * @param filialSituacaoTributaria
     * @throws ManagerException
     */
    @Override
    public void inserirListaFilialSituacaoTributaria(List<FilialSituacaoTributaria> filialSituacaoTributaria)
            throws ManagerException {
        // The whole list goes to the inherited batchInsert; nothing is checked here.
        super.batchInsert(filialSituacaoTributaria);
    }

    /**
     * Retorna todos os filialSituacaoTributaria a partir de uma Filial.
     * 
     * @param idFilial
     * @return List<FilialSituacaoTributaria>
     */
    @Override
    public List<FilialSituacaoTributaria> findAllComFilial(Long idFilial) {
        this.query = builder.createQuery(FilialSituacaoTributaria.class);
        root = this.query.from(FilialSituacaoTributaria.class);
        // Plain equality on idFilial with no fetches; an unknown filial gives an empty list.
        this.query.where(builder.equal(root.get(FilialSituacaoTributaria_.idFilial), idFilial));
        return entityManager.createQuery(this.query).getResultList();
    }

    /**
     * Filtra Situações Tributárias que não são usadas no CalculoImposto para uma filial.
     * 
     * @param listaIdSituacaoTributaria
     * @param idFilial
     * @return List<FilialSituacaoTributaria>
     * @throws ManagerException
     */
    @Override
    public List<FilialSituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(List<Long> listaIdSituacaoTributaria,
            Long idFilial) throws ManagerException {

        // Cria a query principal.
        CriteriaQuery<FilialSituacaoTributaria> queryLong = builder.createQuery(FilialSituacaoTributaria.class);
        Root<FilialSituacaoTributaria> rootSituacao = queryLong.from(FilialSituacaoTributaria.class);
        // The outer query reads the filial's link rows; distinct(true) keeps each row once.
        queryLong.distinct(true);

        // One predicate list is reused for every subquery's where. toArray copies it into the
        // subquery before each clear, so later clears don't alter subqueries already built.
        List<Predicate> listaSubQuery = new ArrayList<Predicate>();

        // Faz a Subquery de CalculoImposto CalculoCofins.
        Subquery<Long> subQueryCalculoImpostoCofins = queryLong.subquery(Long.class);
        Root<CalculoImposto> rootCalculoImpostoCofins = subQueryCalculoImpostoCofins.from(CalculoImposto.class);
        subQueryCalculoImpostoCofins.distinct(true);

        // Restricts this subquery to CalculoImposto rows of the given filial.
        listaSubQuery.add(builder.equal(rootCalculoImpostoCofins.get(CalculoImposto_.filial).get(Filial_.id), idFilial));

        // Navigating calculoCofins.situacaoTributaria.id joins through the COFINS calculation, so
        // CalculoImposto rows without one add nothing. The ICMS, IPI and PIS subqueries below
        // repeat this pattern over their own calculation.
        subQueryCalculoImpostoCofins.select(rootCalculoImpostoCofins.get(CalculoImposto_.calculoCofins).get(
                AbstractCalculoCofins_.situacaoTributaria).get(SituacaoTributaria_.id));

        subQueryCalculoImpostoCofins.where(listaSubQuery.toArray(new Predicate[0]));

        listaSubQuery.clear();

        // Faz a Subquery de CalculoImposto CalculoIcms.
        Subquery<Long> subQueryCalculoImpostoIcms = queryLong.subquery(Long.class);
        Root<CalculoImposto> rootCalculoImpostoIcms = subQueryCalculoImpostoIcms.from(CalculoImposto.class);
        subQueryCalculoImpostoIcms.distinct(true);

        listaSubQuery.add(builder.equal(rootCalculoImpostoIcms.get(CalculoImposto_.filial).get(Filial_.id), idFilial));

        subQueryCalculoImpostoIcms.select(rootCalculoImpostoIcms.get(CalculoImposto_.calculoIcms).get(
                AbstractCalculoIcms_.situacaoTributaria).get(SituacaoTributaria_.id));

        subQueryCalculoImpostoIcms.where(listaSubQuery.toArray(new Predicate[0]));

        listaSubQuery.clear();

        // Faz a Subquery de CalculoImposto CalculoIpi.
        Subquery<Long> subQueryCalculoImpostoIpi = queryLong.subquery(Long.class);
        Root<CalculoImposto> rootCalculoImpostoIpi = subQueryCalculoImpostoIpi.from(CalculoImposto.class);
        subQueryCalculoImpostoIpi.distinct(true);

        listaSubQuery.add(builder.equal(rootCalculoImpostoIpi.get(CalculoImposto_.filial).get(Filial_.id), idFilial));

        subQueryCalculoImpostoIpi.select(rootCalculoImpostoIpi.get(CalculoImposto_.calculoIpi).get(
                AbstractCalculoIpi_.situacaoTributaria).get(SituacaoTributaria_.id));

        subQueryCalculoImpostoIpi.where(listaSubQuery.toArray(new Predicate[0]));

        listaSubQuery.clear();

        // Faz a Subquery de CalculoImposto CalculoPis.
        Subquery<Long> subQueryCalculoImpostoPis = queryLong.subquery(Long.class);
        Root<CalculoImposto> rootCalculoImpostoPis = subQueryCalculoImpostoPis.from(CalculoImposto.class);
        subQueryCalculoImpostoPis.distinct(true);

        listaSubQuery.add(builder.equal(rootCalculoImpostoPis.get(CalculoImposto_.filial).get(Filial_.id), idFilial));

        subQueryCalculoImpostoPis.select(rootCalculoImpostoPis.get(CalculoImposto_.calculoPis).get(
                AbstractCalculoPis_.situacaoTributaria).get(SituacaoTributaria_.id));

        subQueryCalculoImpostoPis.where(listaSubQuery.toArray(new Predicate[0]));

        listaSubQuery.clear();

        // A partir de todas as situações tributárias utilizadas em calculoImposto
        // Faz a Subquery de FilialSituacaoTributaria.
        Subquery<Long> subQueryFilialSitTrib = queryLong.subquery(Long.class);
        Root<FilialSituacaoTributaria> rootFilialSitTrib = subQueryFilialSitTrib.from(FilialSituacaoTributaria.class);
        subQueryFilialSitTrib.distinct(true);

        // Each IN test is wrapped in an OR of a single predicate, which equals the test itself.
        // The four are then ORed together, so an id counts as used if any one tax calculation
        // refers to it.
        listaSubQuery
                .add(builder
                        .or(new Predicate[] { builder.in(
                                rootFilialSitTrib.get(FilialSituacaoTributaria_.situacaoTributaria).get(SituacaoTributaria_.id))
                                .value(subQueryCalculoImpostoCofins) }));

        listaSubQuery
                .add(builder
                        .or(new Predicate[] { builder.in(
                                rootFilialSitTrib.get(FilialSituacaoTributaria_.situacaoTributaria).get(SituacaoTributaria_.id))
                                .value(subQueryCalculoImpostoIcms) }));

        listaSubQuery
                .add(builder
                        .or(new Predicate[] { builder.in(
                                rootFilialSitTrib.get(FilialSituacaoTributaria_.situacaoTributaria).get(SituacaoTributaria_.id))
                                .value(subQueryCalculoImpostoIpi) }));

        listaSubQuery
                .add(builder
                        .or(new Predicate[] { builder.in(
                                rootFilialSitTrib.get(FilialSituacaoTributaria_.situacaoTributaria).get(SituacaoTributaria_.id))
                                .value(subQueryCalculoImpostoPis) }));

        Predicate predicado = builder.or(listaSubQuery.toArray(new Predicate[0]));

        List<Predicate> listaQuery = new ArrayList<Predicate>();

        // This idFilial equality reads from rootSituacao, the outer query's root, not from
        // rootFilialSitTrib, so the subquery is correlated with the outer row. An AND of one
        // predicate equals that predicate.
        listaQuery.add(builder.and(new Predicate[] { builder.equal(rootSituacao.get(FilialSituacaoTributaria_.idFilial), idFilial) }));
        listaQuery.add(predicado);

        // The subquery returns the situação tributária ids found used by the calculations; the
        // outer query excludes them next.
        subQueryFilialSitTrib.select(rootFilialSitTrib.get(FilialSituacaoTributaria_.situacaoTributaria).get(SituacaoTributaria_.id));

        subQueryFilialSitTrib.where(listaQuery.toArray(new Predicate[0]));

        listaQuery.clear();

        listaSubQuery.clear();

        // NOT IN keeps only links whose id no calculation uses. For example, if the filial's ICMS
        // calculation uses situação 2 and its PIS uses 5, links to 2 and 5 are dropped and a link
        // to 7 stays.
        listaQuery
                .add(builder
                        .not(builder
                                .in(rootSituacao.get(FilialSituacaoTributaria_.situacaoTributaria).get(SituacaoTributaria_.id))
                                .value(subQueryFilialSitTrib)));

        // Cria predicados dos IDs de Situação Tributária.
        Predicate[] listaPredicados = criaPredicados(listaIdSituacaoTributaria, FilialSituacaoTributaria.class,
                rootSituacao, FilialSituacaoTributaria_.situacaoTributaria);

        // criaPredicados builds predicates on situacaoTributaria from the requested ids; they are
        // ANDed with the exclusion and with the filial equality added next.
        listaQuery.addAll(Arrays.asList(listaPredicados));

        // Insere o Id da Filial.
        listaQuery.add(builder.equal(rootSituacao.get(FilialSituacaoTributaria_.idFilial), idFilial));

        // All outer conditions are combined by AND, so a row must belong to the filial, match the
        // requested ids and be unused.
        queryLong.where(builder.and(listaQuery.toArray(new Predicate[0])));

        TypedQuery<FilialSituacaoTributaria> tq = entityManager.createQuery(queryLong);

        // Returns an empty list when every requested link is used or none exists.
        return tq.getResultList();
    }
}
