/*
 * Looks up Transportadora entities through the JPA Criteria API, filtering by a list of ids, a
 * single id, CPF or CNPJ within a filial, or filial alone. The CriteriaBuilder is fetched once in
 * init after injection. Each finder then builds a fresh query and root into the instance fields,
 * runs it and returns the entities. Finders that need the address fetch-join it together with its
 * related entities, so they are loaded in the same query.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.DadosBasicos_;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Endereco_;
import br.com.galmelin.masterdata.entity.Transportadora;
import br.com.galmelin.masterdata.entity.Transportadora_;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless(name = "transportadoraManager")
@Local(TransportadoraManagerLocal.class)
public class TransportadoraManager extends AbstractParceiroManager<Transportadora, Long> implements
		TransportadoraManagerLocal {
	/**
	 * Set in init rather than in the constructor because entityManager is injected only after the
	 * bean is constructed.
	 */
	private CriteriaBuilder builder;
	/**
	 * The query, root and typed query fields are overwritten at the start of each finder, so they
	 * hold only the most recently built query.
	 */
	private CriteriaQuery<Transportadora> queryTransportadora;
	private Root<Transportadora> rootTransportadora;
	private TypedQuery<Transportadora> tpQuery;
	
	public TransportadoraManager() {
		super(Transportadora.class);
	}
	
	@PostConstruct
	public void init() {
		builder = entityManager.getCriteriaBuilder();
	}
	
	@Override
	public List<Transportadora> findTransportadoraComEnderecoCompleto(List<Long> listaDeIds) {
		queryTransportadora = builder.createQuery(Transportadora.class);
		rootTransportadora = queryTransportadora.from(Transportadora.class);
		
		// With inner fetch joins, a transportadora is left out of the result if it has no
		// endereco, or if its endereco lacks a municipio, uf or pais.
		Fetch<Transportadora, Endereco> fetchEndereco = rootTransportadora.fetch(Transportadora_.endereco, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.municipio, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.uf, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.pais, JoinType.INNER);
		
		// The predicates over the id attribute come from criaPredicados in the parent class.
		// Passing an array to where combines them with AND.
		Predicate[] predicados = criaPredicados(listaDeIds, Transportadora.class, rootTransportadora, Transportadora_.id);
		queryTransportadora.where(predicados);
		
		TypedQuery<Transportadora> typedQuery = entityManager.createQuery(queryTransportadora);
		return typedQuery.getResultList();
	}

	public Transportadora findByCPF(Long cpf, Long idFilial) throws ManagerException {
		queryTransportadora = builder.createQuery(Transportadora.class);
		rootTransportadora = queryTransportadora.from(Transportadora.class);
		// Both conditions are combined with AND, so the cpf inside dadosBasicos and the filial
		// must both match.
		queryTransportadora.where(builder.equal(rootTransportadora.get(Transportadora_.dadosBasicos).get(DadosBasicos_.cpf),
				cpf), builder.equal(rootTransportadora.get(Transportadora_.filial), idFilial));
		tpQuery = entityManager.createQuery(queryTransportadora);
		List<Transportadora> resultado = tpQuery.getResultList();
		// When nothing matches, the method returns null instead of throwing, so callers must check
		// for null.
		if (resultado.isEmpty()) {
			return null;
		}
		// Called before the first element is taken, so every non-empty result, including one with
		// several rows for the same CPF and filial, goes through validaSingleResult first.
		validaSingleResult(resultado);
		return resultado.get(0);
	}

	public Transportadora findByCNPJ(Long cnpj, Long idFilial) throws ManagerException {
		queryTransportadora = builder.createQuery(Transportadora.class);
		rootTransportadora = queryTransportadora.from(Transportadora.class);
		queryTransportadora.where(
				builder.equal(rootTransportadora.get(Transportadora_.dadosBasicos).get(DadosBasicos_.cnpj), cnpj),
				builder.equal(rootTransportadora.get(Transportadora_.filial), idFilial));
		tpQuery = entityManager.createQuery(queryTransportadora);
		List<Transportadora> resultado = tpQuery.getResultList();
		// Follows the same contract as findByCPF: null when nothing matches, and
		// validaSingleResult for any non-empty result.
		if (resultado.isEmpty()) {
			return null;
		}
		validaSingleResult(resultado);
		return resultado.get(0);
	}

	@Override
	public List<Transportadora> findAllPorFilial(Long idFilial) {
		queryTransportadora = builder.createQuery(Transportadora.class);
		rootTransportadora = queryTransportadora.from(Transportadora.class);
		queryTransportadora.where(builder.equal(rootTransportadora.get(Transportadora_.filial), idFilial));
		
		TypedQuery<Transportadora> tQuery = entityManager.createQuery(queryTransportadora);
		
		return tQuery.getResultList();
	}

	@Override
	public Transportadora findComEndereco(Long id) throws ManagerException {
		queryTransportadora = builder.createQuery(Transportadora.class);
		rootTransportadora = queryTransportadora.from(Transportadora.class);
		
		Fetch<Transportadora, Endereco>  fetchEndereco = rootTransportadora.fetch(Transportadora_.endereco, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.municipio, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.uf, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.pais, JoinType.INNER);
		
		queryTransportadora.where(builder.equal(rootTransportadora.get(Transportadora_.id), id));
		
		tpQuery = entityManager.createQuery(queryTransportadora);
		List<Transportadora> resultado = tpQuery.getResultList();
		// The CPF and CNPJ finders check for an empty list first, but this one does not. The list
		// goes straight to validaSingleResult and then to get(0).
		validaSingleResult(resultado);
		return resultado.get(0);
	}

	@Override
	public List<Transportadora> findAllComEndereco(Long idFilial, Integer qtdRegistro) throws ManagerException {
		queryTransportadora = builder.createQuery(Transportadora.class);
		rootTransportadora = queryTransportadora.from(Transportadora.class);
		
		// Calling fetch without a join type defaults to an inner join. Only the uf of the endereco
		// is loaded here, not the municipio or pais.
		Fetch<Transportadora, Endereco> fetchEndereco = rootTransportadora.fetch(Transportadora_.endereco);
		fetchEndereco.fetch(Endereco_.uf);
		
		queryTransportadora.where(builder.equal(rootTransportadora.get(Transportadora_.filial), idFilial));
		
		List<Order> listaOrdenada = new ArrayList<Order>();
		// Rows are ordered by razaoSocial, with nome breaking ties. The ordering is applied before
		// the row limit, so the rows kept are the first ones in this order.
		listaOrdenada.add(builder.asc(rootTransportadora.get(Transportadora_.dadosBasicos).get(DadosBasicos_.razaoSocial)));
		listaOrdenada.add(builder.asc(rootTransportadora.get(Transportadora_.dadosBasicos).get(DadosBasicos_.nome)));
		queryTransportadora.orderBy(listaOrdenada);
		
		// setMaxResults caps the list at qtdRegistro rows. For example, a value of 50 returns at
		// most the first 50 transportadoras of the filial, sorted by razaoSocial and then nome.
		tpQuery = entityManager.createQuery(queryTransportadora).setMaxResults(qtdRegistro);
		List<Transportadora> resultado = tpQuery.getResultList();
		return resultado;
	}
}
