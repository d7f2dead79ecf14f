/*
 * Runs JPA Criteria queries over Material for a stateless EJB. It lists a branch's items, loads
 * one item with its unit, NCM and tax-calculation graph, collects the NCM and unit ids that
 * materials reference, and filters materials by a FiltroMasterData. The CriteriaBuilder is taken
 * once in init after injection. The query, root and predicate list are instance fields that each
 * public query method rebuilds at its start. filtraMateriais builds its query through the private
 * processaClausula helpers, which add one condition at a time to those fields.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaIss;
import br.com.galmelin.masterdata.entity.AliquotaIss_;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.CalculoAliquota_;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.entity.Material_;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.entity.NCM_;
import br.com.galmelin.masterdata.entity.UnidadeMedida;
import br.com.galmelin.masterdata.entity.UnidadeMedida_;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto_;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins_;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms_;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi_;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis_;
import br.com.galmelin.masterdata.filtro.FiltroMasterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

@Stateless(name = "materialManager")
@Local({ MaterialManagerLocal.class })
public class MaterialManager extends AbstractEntityManager<Material, Long> implements MaterialManagerLocal {

	// Obtained from the inherited entityManager in init; every query method depends on it, so none
	// can run before the container has called init.
	private CriteriaBuilder builder;
	// Query and root shared with the processaClausula helpers; each public method that uses them
	// assigns fresh ones first, so the helpers act on the query of the current filtraMateriais
	// call.
	private CriteriaQuery<Material> queryMaterial;
	private Root<Material> rootMaterial;
	// Conditions collected by filtraMateriais; recreated empty on each call and re-applied as one
	// AND after every addition.
	private List<Predicate> predicados;

	// Passes the entity class up so the inherited generic operations work on Material.
	public MaterialManager() {
		super(Material.class);
	}

	// Runs after injection, when entityManager is available, which the constructor cannot rely on.
	@PostConstruct
	public void init() {
		builder = entityManager.getCriteriaBuilder();
	}

	/**
	 * Carrega os itens da filial com a unidade de medida e o NCM, ordenados
	 * pelo codigo e limitados a maxResult
	 */
	@Override
	public List<Material> findAllComNCMeUnidadeMedida(Long idFilial, Integer maxResult) {
		queryMaterial = builder.createQuery(Material.class);
		rootMaterial = queryMaterial.from(Material.class);

		// INNER fetch joins load unit and NCM in the same query and also leave out materials
		// lacking either one.
		rootMaterial.fetch(Material_.unidadeMedida, JoinType.INNER);
		rootMaterial.fetch(Material_.ncm, JoinType.INNER);

		queryMaterial.where(builder.equal(rootMaterial.get(Material_.filial), idFilial));
		queryMaterial.orderBy(builder.asc(rootMaterial.get(Material_.codigo)));

		// setMaxResults takes an int, so a null maxResult fails on unboxing; callers must pass a
		// limit.
		TypedQuery<Material> typedQuery = entityManager.createQuery(queryMaterial).setMaxResults(maxResult);
		return typedQuery.getResultList();
	}

	// Loads one material with its unit and NCM, and the CalculoAliquota lists, including each ISS
	// rate's municipality, state and service. It also loads the CalculoImposto with each tax
	// calculation's situacaoTributaria, all in a single query.
	@Override
	public Material findComRelacionamentos(Long id) throws ManagerException {
		queryMaterial = builder.createQuery(Material.class);
		rootMaterial = queryMaterial.from(Material.class);

		rootMaterial.fetch(Material_.unidadeMedida, JoinType.INNER);
		rootMaterial.fetch(Material_.ncm, JoinType.INNER);

		// LEFT joins keep the material when it has no CalculoAliquota or CalculoImposto, leaving
		// those parts null or empty, while unit and NCM stay INNER and so are still required.
		Fetch<Material, CalculoAliquota> fetchMaterialCalculoAliquota = rootMaterial.fetch(Material_.calculoAliquota,
				JoinType.LEFT);
		fetchMaterialCalculoAliquota.fetch(CalculoAliquota_.listaCofins, JoinType.LEFT);
		fetchMaterialCalculoAliquota.fetch(CalculoAliquota_.listaIpi, JoinType.LEFT);
		fetchMaterialCalculoAliquota.fetch(CalculoAliquota_.listaIcms, JoinType.LEFT);
		fetchMaterialCalculoAliquota.fetch(CalculoAliquota_.listaImportacao, JoinType.LEFT);
		fetchMaterialCalculoAliquota.fetch(CalculoAliquota_.listaPis, JoinType.LEFT);
		Fetch<CalculoAliquota, AliquotaIss> fetchCalculoAliquotaAliquotaIss = fetchMaterialCalculoAliquota
				.fetch(CalculoAliquota_.listaIss, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.municipioDeOcorrencia, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.uf, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.servico, JoinType.LEFT);

		Fetch<Material, CalculoImposto> fetchMaterialCalculoImposto = rootMaterial.fetch(Material_.calculoImposto,
				JoinType.LEFT);
		Fetch<CalculoImposto, AbstractCalculoIcms> fetchMaterialCalculoImpostoIcms = fetchMaterialCalculoImposto
				.fetch(CalculoImposto_.calculoIcms, JoinType.LEFT);
		fetchMaterialCalculoImpostoIcms.fetch(AbstractCalculoIcms_.situacaoTributaria, JoinType.LEFT);
		Fetch<CalculoImposto, AbstractCalculoCofins> fetchMaterialCalculoImpostoCofins = fetchMaterialCalculoImposto
				.fetch(CalculoImposto_.calculoCofins, JoinType.LEFT);
		fetchMaterialCalculoImpostoCofins.fetch(AbstractCalculoCofins_.situacaoTributaria, JoinType.LEFT);
		Fetch<CalculoImposto, AbstractCalculoPis> fetchMaterialCalculoImpostoPis = fetchMaterialCalculoImposto
				.fetch(CalculoImposto_.calculoPis, JoinType.LEFT);
		fetchMaterialCalculoImpostoPis.fetch(AbstractCalculoPis_.situacaoTributaria, JoinType.LEFT);
		Fetch<CalculoImposto, AbstractCalculoIpi> fetchMaterialCalculoImpostoIpi = fetchMaterialCalculoImposto
				.fetch(CalculoImposto_.calculoIpi, JoinType.LEFT);
		fetchMaterialCalculoImpostoIpi.fetch(AbstractCalculoIpi_.situacaoTributaria, JoinType.LEFT);

		queryMaterial.where(builder.equal(rootMaterial.get(Material_.id), id));

		TypedQuery<Material> query = entityManager.createQuery(queryMaterial);
		List<Material> resultado = query.getResultList();
		// No match gives null rather than an exception; otherwise the list goes to the inherited
		// validaSingleResult before its first element is returned.
		if (resultado.isEmpty()) {
			return null;
		} else {
			validaSingleResult(resultado);
		}
		return resultado.get(0);
	}

	// Returns distinct NCM ids referenced by materials, restricted by the predicates
	// criaPredicados builds from listaIds on the ncm path, which where combines with AND.
	@Override
	public List<Long> listaNCMUtilizados(List<Long> listaIds) {
		CriteriaQuery<Long> query = builder.createQuery(Long.class);
		query.distinct(true);
		Root<Material> root = query.from(Material.class);
		root.join(Material_.ncm, JoinType.LEFT);
		query.select(root.get(Material_.ncm).get(NCM_.id));

		Predicate[] lista = criaPredicados(listaIds, Material.class, root, Material_.ncm);
		query.where(lista);

		TypedQuery<Long> tpQuery = entityManager.createQuery(query);
		return tpQuery.getResultList();
	}

	// Same shape as listaNCMUtilizados, but projects distinct UnidadeMedida ids and applies
	// listaIds to the unidadeMedida path.
	@Override
	public List<Long> listaUnidadeMedidaUtilizadas(List<Long> listaIds) {
		CriteriaQuery<Long> query = builder.createQuery(Long.class);
		query.distinct(true);
		Root<Material> root = query.from(Material.class);
		root.join(Material_.unidadeMedida, JoinType.LEFT);
		query.select(root.get(Material_.unidadeMedida).get(UnidadeMedida_.id));
		
		Predicate[] listaPredicados = criaPredicados(listaIds, Material.class, root, Material_.unidadeMedida);
		query.where(listaPredicados);
		
		TypedQuery<Long> tpQuery = entityManager.createQuery(query);
		return tpQuery.getResultList();
	}

	// Unlike findAllComNCMeUnidadeMedida, there is no fetch, order or limit here: associations
	// load as their mappings decide, and all materials of the branch are returned.
	@Override
	public List<Material> findAllPorFilial(Long idFilial) {
		queryMaterial = builder.createQuery(Material.class);
		rootMaterial = queryMaterial.from(Material.class);
		queryMaterial.where(builder.equal(rootMaterial.get(Material_.filial), idFilial));
		TypedQuery<Material> tQuery = entityManager.createQuery(queryMaterial);
		return tQuery.getResultList();
	}

	// Builds one query whose WHERE is the AND of a condition for each non-empty filter list, plus
	// an equality on the branch id taken from the filter.
	@Override
	public List<Material> filtraMateriais(FiltroMasterData filtroMasterData) {
		queryMaterial = builder.createQuery(Material.class);
		rootMaterial = queryMaterial.from(Material.class);
		
		// The fetches are cast to Join so the unit and NCM paths can carry the sigla and codigo
		// filters; the INNER type also drops materials without them.
		Join<Material, UnidadeMedida> joinMaterialUnidadeMedida = (Join<Material, UnidadeMedida>) rootMaterial.fetch(Material_.unidadeMedida,
				JoinType.INNER);
		Join<Material, NCM> joinMaterialNCM = (Join<Material, NCM>) rootMaterial.fetch(Material_.ncm, JoinType.INNER);

		// A fresh list on each call keeps conditions from an earlier filter out of this one.
		predicados = new ArrayList<>();

		// Each helper adds to predicados and re-sets where; because where replaces the previous
		// restriction, the last call leaves the AND of every term added.
		processaClausulaIn(Material_.status, null, filtroMasterData.getListaStatus());
		processaClausulaLikeLower(Material_.codigo, filtroMasterData.getListaCodigo());
		processaClausulaLikeLower(Material_.descricao, filtroMasterData.getListaDescricao());
		processaClausulaIn(Material_.origem, null, filtroMasterData.getListaOrigem());
		processaClausulaIn(Material_.utilizacao, null, filtroMasterData.getListaUtilizacao());
		processaClausulaIn(joinMaterialUnidadeMedida, UnidadeMedida_.sigla, filtroMasterData.getListaUnidadeMedida());
		processaClausulaIn(joinMaterialNCM, NCM_.codigo, filtroMasterData.getListaNCM());
		// The branch equality is added whatever the other lists hold.
		processaClausulaEqual(Material_.filial, filtroMasterData.getIdFilial());

		TypedQuery<Material> typedQuery = entityManager.createQuery(queryMaterial);
		return typedQuery.getResultList();
	}

	// Adds attribute IN (lista) on the root, or attribute.atributo1 IN (lista) when a second
	// attribute is given; an empty array adds nothing and a null one fails on length.
	private void processaClausulaIn(SingularAttribute atributo, SingularAttribute atributo1, Object[] lista) {
		if (lista.length > 0) {
			if (atributo1 == null) {
				predicados.add(rootMaterial.get(atributo).in(lista));
			} else {
				predicados.add(rootMaterial.get(atributo).get(atributo1).in(lista));
			}
			queryMaterial.where(builder.and(predicados.toArray(new Predicate[predicados.size()])));
		}
	}

	// For a joined association, criaPredicados builds the conditions on the join's atributo1 from
	// the list values, and each becomes a separate AND term. where is re-set even for an empty
	// list, which just re-applies the current terms.
	private void processaClausulaIn(Join<Material, ?> atributo, SingularAttribute atributo1, Object[] lista) {
		if (lista.length > 0) {
			Predicate[] listaPredicados = criaPredicados(Arrays.asList(lista), Material.class, atributo, atributo1);
			predicados.addAll(Arrays.asList(listaPredicados));
		}
		queryMaterial.where(builder.and(predicados.toArray(new Predicate[predicados.size()])));
	}

	// Case-insensitive substring match: each value becomes lower(attribute) LIKE '%value%', the
	// alternatives are OR-ed, and the group forms one AND term. Example: {"AB", "7"} gives
	// lower(codigo) LIKE '%ab%' OR lower(codigo) LIKE '%7%'. Values are cast to String.
	private void processaClausulaLikeLower(SingularAttribute atributo, Object[] lista) {
		if (lista.length > 0) {
			List<Predicate> predicadoCaseSensitive = new ArrayList<>();
			for (Object valor : lista) {
				String dadoPesquisa = "%" + ((String) valor).toLowerCase() + "%";
				predicadoCaseSensitive.add(builder.like(builder.lower(rootMaterial.get(atributo)), dadoPesquisa));
			}
			Predicate predicado = builder
					.or(predicadoCaseSensitive.toArray(new Predicate[predicadoCaseSensitive.size()]));
			predicados.add(predicado);
			queryMaterial.where(builder.and(predicados.toArray(new Predicate[predicados.size()])));
		}
	}

	// Adds attribute = identificador with no empty check, then re-applies all the terms.
	private void processaClausulaEqual(SingularAttribute atributo, Long identificador) {
		predicados.add(builder.equal(rootMaterial.get(atributo), identificador));
		queryMaterial.where(builder.and(predicados.toArray(new Predicate[predicados.size()])));
	}
}
