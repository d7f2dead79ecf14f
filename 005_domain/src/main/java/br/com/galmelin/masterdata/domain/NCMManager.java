/*
 * Stateless EJB that runs Criteria queries over NCM. It returns the active NCMs of a branch, one
 * NCM or all of a branch's NCMs with their CalculoAliquotaNCM and its IPI and import lists, NCMs
 * matching a list of codes, and a branch listing ordered by code with an optional limit. init
 * takes the CriteriaBuilder from the injected entityManager. queryNcm and rootNcm are fields that
 * each method using them rebuilds at its start.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM_;
import br.com.galmelin.masterdata.entity.Filial_;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.entity.NCM_;
import br.com.galmelin.masterdata.enums.StatusEnum;

import java.util.ArrayList;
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

@Stateless(name = "ncmManager")
@Local({ NCMManagerLocal.class })
public class NCMManager extends AbstractEntityManager<NCM, Long> implements NCMManagerLocal {

	// Set in init after injection; every query here needs it.
	private CriteriaBuilder builder;
	private CriteriaQuery<NCM> queryNcm;
	private Root<NCM> rootNcm;

	public NCMManager() {
		super(NCM.class);
	}

	@PostConstruct
	public void init() {
		builder = entityManager.getCriteriaBuilder();
	}

	/**
	 * Carrega a lista de NCMs por filial ativos
	 * 
	 * @param id
	 *            id da filial
	 */
	@Override
	public List<NCM> findAllAtivoComFilial(Long id) {
		queryNcm = builder.createQuery(NCM.class);
		rootNcm = queryNcm.from(NCM.class);

		List<Predicate> predicados = new ArrayList<>();
		// Both terms go to where as an array, which ANDs them: status ATIVO and the given branch
		// id.
		predicados.add(builder.equal(rootNcm.get(NCM_.status), StatusEnum.ATIVO));
		predicados.add(builder.equal(rootNcm.get(NCM_.filial).get(Filial_.id), id));
		queryNcm.where(predicados.toArray(new Predicate[predicados.size()]));

		TypedQuery<NCM> query = entityManager.createQuery(queryNcm);
		List<NCM> resultado = query.getResultList();
		return resultado;
	}

	/**
	 * Caso o nao encontre um resultado para o NCM com o id informado, retorna null
	 * 
	 * @param id
	 */
	@Override
	public NCM findComAliquotas(Long id) throws ManagerException {
		queryNcm = builder.createQuery(NCM.class);
		rootNcm = queryNcm.from(NCM.class);
		// The LEFT fetch keeps NCMs without aliquota data, whose aliquota part then stays null or
		// empty.
		Fetch<NCM, CalculoAliquotaNCM> fetchNCMCalculoAliquota = rootNcm.fetch(NCM_.calculoAliquotaNcm,
				JoinType.LEFT);
		fetchNCMCalculoAliquota.fetch(CalculoAliquotaNCM_.listaIpi, JoinType.LEFT);
		fetchNCMCalculoAliquota.fetch(CalculoAliquotaNCM_.listaImportacao, JoinType.LEFT);
		queryNcm.where(builder.equal(rootNcm.get(NCM_.id), id));
		TypedQuery<NCM> query = entityManager.createQuery(queryNcm);
		List<NCM> resultado = query.getResultList();
		// No match gives null, not an exception; a match goes through validaSingleResult before
		// the first row is returned.
		if (resultado.isEmpty()) {
			return null;
		} else {
			validaSingleResult(resultado);
		}
		return resultado.get(0);
	}

	// Loads all of a branch's NCMs with their aliquota lists in one query; distinct asks for each
	// NCM once despite the rows repeated by the collection fetches. Returns null rather than an
	// empty list when the branch has none, so callers must check for null.
	@Override
	public List<NCM> findAllComAliquotas(Long idFilial) {
		CriteriaQuery<NCM> queryCalculoAliquotaNCM = builder.createQuery(NCM.class);
		Root<NCM> rootCalculoAliquotaNCM = queryCalculoAliquotaNCM.from(NCM.class);
		Join<NCM, CalculoAliquotaNCM> joinCalculoAliquota = null;

		joinCalculoAliquota = (Join<NCM, CalculoAliquotaNCM>) rootCalculoAliquotaNCM.fetch(NCM_.calculoAliquotaNcm,
				JoinType.LEFT);
		joinCalculoAliquota.fetch(CalculoAliquotaNCM_.listaIpi, JoinType.LEFT);
		joinCalculoAliquota.fetch(CalculoAliquotaNCM_.listaImportacao, JoinType.LEFT);

		queryCalculoAliquotaNCM.distinct(true);
		queryCalculoAliquotaNCM.where(builder.equal(rootCalculoAliquotaNCM.get(NCM_.filial), idFilial));

		TypedQuery<NCM> query2 = entityManager.createQuery(queryCalculoAliquotaNCM);
		List<NCM> resultado = query2.getResultList();

		if (resultado.isEmpty()) {
			return null;
		}

		return resultado;
	}

	@Override
	public List<NCM> findNCMPorCodigo(Long idFilial, List<String> codigos) {
		queryNcm = builder.createQuery(NCM.class);
		rootNcm = queryNcm.from(NCM.class);
		// criaPredicados builds predicates from the codes on NCM_.codigo; they are OR-ed so any
		// listed code matches, then ANDed with the branch equality.
		Predicate[] listaPredicados = criaPredicados(codigos, NCM.class, rootNcm, NCM_.codigo);
		queryNcm.where(new Predicate[] { builder.or(listaPredicados), builder.equal(rootNcm.get(NCM_.filial), idFilial) });
		TypedQuery<NCM> tQuery = entityManager.createQuery(queryNcm);
		return tQuery.getResultList();
	}

	// Ordered by code, with both aliquota lists fetched and distinct set; a null maxResult leaves
	// the result unlimited.
	@Override
	public List<NCM> findAllComFilialSelecionada(Long idFilial, Integer maxResult) {
		queryNcm = builder.createQuery(NCM.class);
		rootNcm = queryNcm.from(NCM.class);

		queryNcm.where(builder.equal(rootNcm.get(NCM_.filial), idFilial));
		queryNcm.orderBy(builder.asc(rootNcm.get(NCM_.codigo)));

		Fetch<NCM, CalculoAliquotaNCM> fetchNCMCalculoAliquotaNCM = rootNcm.fetch(NCM_.calculoAliquotaNcm,
				JoinType.LEFT);
		fetchNCMCalculoAliquotaNCM.fetch(CalculoAliquotaNCM_.listaImportacao, JoinType.LEFT);
		fetchNCMCalculoAliquotaNCM.fetch(CalculoAliquotaNCM_.listaIpi, JoinType.LEFT);
		queryNcm.distinct(true);

		TypedQuery<NCM> query3 = entityManager.createQuery(queryNcm);
		if (maxResult != null) {
			query3.setMaxResults(maxResult);
		}
		List<NCM> listaNCM = query3.getResultList();
		listaNCM.size();

		return listaNCM;
	}
}
