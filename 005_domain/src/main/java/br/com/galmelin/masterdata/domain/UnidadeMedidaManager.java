/*
 * Queries the UnidadeMedida records of one branch with JPA criteria, as a stateless EJB behind
 * UnidadeMedidaManagerLocal. init stores the criteria builder from the inherited entityManager.
 * Each method rebuilds the shared queryUnidadeMedida and rootUnidadeMedida fields and filters by
 * filial. The three lookups return active units sorted by sigla, units matching a list of siglas,
 * or all units sorted by field names the caller passes.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.UnidadeMedida;
import br.com.galmelin.masterdata.entity.UnidadeMedida_;
import br.com.galmelin.masterdata.enums.StatusEnum;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * EJB que implementa os serviços de acesso a base de dados sobre a entidade {@link UnidadeMedida}
 */
@Stateless(name = "unidadeMedidaManager")
@Local(UnidadeMedidaManagerLocal.class)
public class UnidadeMedidaManager extends
		AbstractEntityManager<UnidadeMedida, Long> implements
		UnidadeMedidaManagerLocal {

	// builder e query
	private CriteriaBuilder builder;
	/**
	 * Overwritten at the start of every method, so no restriction or ordering from an earlier call
	 * carries over.
	 */
	private CriteriaQuery<UnidadeMedida> queryUnidadeMedida;
	private Root<UnidadeMedida> rootUnidadeMedida;

	/**
	 * Construtor uma unidade de medida.
	 */
	public UnidadeMedidaManager() {
		super(UnidadeMedida.class);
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
	public List<UnidadeMedida> findAllAtivo(Long filialId) throws ManagerException {
		this.queryUnidadeMedida = this.builder
				.createQuery(UnidadeMedida.class);
		this.rootUnidadeMedida = this.queryUnidadeMedida
				.from(UnidadeMedida.class);
		List<Predicate> predicados = new ArrayList<Predicate>();
		predicados.add(this.builder.equal(
				this.rootUnidadeMedida.get(UnidadeMedida_.status),
				StatusEnum.ATIVO));
		predicados
				.add(this.builder.equal(
						this.rootUnidadeMedida.get(UnidadeMedida_.filial),
						filialId));
		// Passing both predicates to where joins them with AND, so a unit must be ATIVO and belong
		// to the given filial.
		this.queryUnidadeMedida.where(predicados.toArray(new Predicate[predicados.size()]));
		this.queryUnidadeMedida.orderBy(this.builder.asc(this.rootUnidadeMedida
				.get(UnidadeMedida_.sigla)));
		TypedQuery<UnidadeMedida> query = this.entityManager
				.createQuery(this.queryUnidadeMedida);

		List<UnidadeMedida> resultado = query.getResultList();

		// An empty result is turned into null here, so callers of this method must check for null
		// rather than for an empty list.
		if (resultado.isEmpty()) {
			return null;
		}

		return resultado;
	}

	/**
	 * Matches any of the siglas through the or of the predicates criaPredicados builds, and the
	 * where clause ANDs that with the filial equality.
	 */
	@Override
	public List<UnidadeMedida> findPorSiglas(Long idFilial, List<String> siglas) {
		this.queryUnidadeMedida = this.builder.createQuery(UnidadeMedida.class);
		this.rootUnidadeMedida = this.queryUnidadeMedida.from(UnidadeMedida.class);

		Predicate[] listaPredicados = criaPredicados(siglas,
				UnidadeMedida.class, rootUnidadeMedida, UnidadeMedida_.sigla);

		this.queryUnidadeMedida.where(
				this.builder.or(listaPredicados),
				this.builder.equal(rootUnidadeMedida.get(UnidadeMedida_.filial),
						idFilial));
		TypedQuery<UnidadeMedida> tQuery = this.entityManager.createQuery(this.queryUnidadeMedida);
		return tQuery.getResultList();
	}

	/**
	 * Lista as unidades de medida da filial, ordenadas de forma ascendente pelos campos informados.
	 */
	@Override
	public List<UnidadeMedida> findAllAscOrderBy(Long filialId, Integer maxResult, String... name) {

		this.queryUnidadeMedida = this.builder.createQuery(UnidadeMedida.class);
		this.rootUnidadeMedida = this.queryUnidadeMedida.from(UnidadeMedida.class);

		// A null or empty name array leaves the query unordered. One name gives a single ascending
		// order. Several names sort in the given sequence, e.g. sigla and status sort by sigla,
		// then by status among equal siglas.
		if (name != null){
			if (name.length == 1) {
				// root.get with a String throws IllegalArgumentException when UnidadeMedida has no
				// attribute of that name, so each name must match an attribute exactly.
				this.queryUnidadeMedida.orderBy(this.builder.asc(this.rootUnidadeMedida.get(name[0])));
			}
			else if ( name.length > 1) {

				List<Order> ordenacao = new ArrayList<Order>();
				for (String campo: name) {
					ordenacao.add(this.builder.asc(this.rootUnidadeMedida.get(campo)));
				}

				this.queryUnidadeMedida.orderBy(ordenacao);
			}
		}

		//WHERE
		this.queryUnidadeMedida.where(this.builder.equal(this.rootUnidadeMedida.get(UnidadeMedida_.filial), filialId));

		TypedQuery<UnidadeMedida> typedQuery = this.entityManager.createQuery(this.queryUnidadeMedida);

		// The result is restricted only by filialId; getResultList returns an empty list when the
		// branch has no units.
		return typedQuery.getResultList();
	}

}
