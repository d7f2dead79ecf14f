/*
 * Runs the read queries for Cliente records through the JPA Criteria API, mostly scoped to one
 * filial: lookups by id list, CPF or CNPJ, a capped and sorted listing with addresses, a full load
 * of one client with its address and tax setup, and the distinct natureza de operação ids in use.
 * init must run first, because every method builds its query from the CriteriaBuilder it stores.
 * Each finder creates a fresh CriteriaQuery and Root and keeps them in instance fields until the
 * next call replaces them. validaSingleResult and criaPredicados come from
 * AbstractParceiroManager.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaIss;
import br.com.galmelin.masterdata.entity.AliquotaIss_;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.CalculoAliquota_;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.entity.Cliente_;
import br.com.galmelin.masterdata.entity.DadosBasicos_;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Endereco_;
import br.com.galmelin.masterdata.entity.NaturezaOperacao_;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto_;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins_;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms_;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi_;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis_;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.LockModeType;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless(name = "clienteManager")
@Local(ClienteManagerLocal.class)
public class ClienteManager extends AbstractParceiroManager<Cliente, Long> 
implements ClienteManagerLocal{

	/**
	 * Taken from entityManager once in init and reused by every finder, so no query can be built
	 * before init has run.
	 */
	private CriteriaBuilder builder;
	/**
	 * Reassigned at the start of every finder, so it only ever holds the query of the call in
	 * progress.
	 */
	private CriteriaQuery<Cliente> queryCliente;
	private Root<Cliente> rootCliente;
	/**
	 * Only findAllComEndereco assigns this; the other finders keep their TypedQuery in a local
	 * variable.
	 */
	private TypedQuery<Cliente> tpQueryCliente;
	
	public ClienteManager() {
		super(Cliente.class);
	}
	
	@PostConstruct
	public void init() {
		this.builder = entityManager.getCriteriaBuilder();
	}
	
	/**
	 * Loads the clients selected by the predicates from criaPredicados, fetching each address with
	 * its municipio, uf and pais in the same query.
	 */
	@Override
	public List<Cliente> findClientesComEnderecoCompleto(List<Long> listaDeIds) {
		
		this.queryCliente = builder.createQuery(Cliente.class);
		this.rootCliente = queryCliente.from(Cliente.class);
		
		// Every step is an INNER fetch, so a client missing an endereco, or an endereco missing
		// any of the three fetched parts, is left out of the result.
		Fetch<Cliente, Endereco> fetchEndereco = rootCliente.fetch(Cliente_.endereco, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.municipio, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.uf, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.pais, JoinType.INNER);
		
		// builder.and merges the predicates into one conjunction, so a client must match all of
		// them.
		Predicate[] predicados = criaPredicados(listaDeIds, Cliente.class, rootCliente, Cliente_.id);
		queryCliente.where(builder.and(predicados));
		
		TypedQuery<Cliente> typedQuery = entityManager.createQuery(queryCliente);
		
		return typedQuery.getResultList();
	}	
	
	/**
	 * Returns null when no client in the filial has this CPF; when rows are found,
	 * validaSingleResult sees the whole list before the first entry is returned.
	 */
	@Override
	public Cliente findByCPF(Long cpf, Long idFilial) throws ManagerException {
		this.queryCliente = builder.createQuery(Cliente.class);
		this.rootCliente = queryCliente.from(Cliente.class);
		
		// where with several predicates combines them with AND, so a CPF only matches inside the
		// given filial.
		queryCliente.where( new Predicate[] {
				builder.equal(rootCliente.get(Cliente_.dadosBasicos).get(DadosBasicos_.cpf), cpf),
				builder.equal(rootCliente.get(Cliente_.filial), idFilial)
		});
		
		TypedQuery<Cliente> query1 = entityManager.createQuery(this.queryCliente);
		
		List<Cliente> resultado = query1.getResultList(); 
		
		if (resultado.isEmpty()) {
			return null;
		}
		
		validaSingleResult(resultado);
		
		return resultado.get(0);
	}
	
	/**
	 * Same flow as findByCPF, matching on dadosBasicos.cnpj instead of the CPF.
	 */
	@Override
	public Cliente findByCNPJ(Long cnpj, Long idFilial) throws ManagerException {
		this.queryCliente = builder.createQuery(Cliente.class);
		this.rootCliente = queryCliente.from(Cliente.class);
		
		queryCliente.where( new Predicate[] {
				builder.equal(rootCliente.get(Cliente_.dadosBasicos).get(DadosBasicos_.cnpj), cnpj),
				builder.equal(rootCliente.get(Cliente_.filial), idFilial)
		});
		
		TypedQuery<Cliente> query1 = entityManager.createQuery(this.queryCliente);
		
		List<Cliente> resultado = query1.getResultList(); 
		
		if (resultado.isEmpty()) {
			return null;
		}
		
		validaSingleResult(resultado);
		
		return resultado.get(0);
	}
	
	/**
	 * Lists one filial's clients with endereco and uf fetched, sorted by razaoSocial then nome,
	 * both ascending, and capped at qtdRegistro rows.
	 */
	@Override
	public List<Cliente> findAllComEndereco(Long idFilial, Integer qtdRegistro) throws ManagerException {
		this.queryCliente = builder.createQuery(Cliente.class);
		this.rootCliente = queryCliente.from(Cliente.class);
		
		// fetch endereco
		Fetch<Cliente, Endereco> fetchEndereco = rootCliente.fetch(Cliente_.endereco);
		// fetch without a JoinType is an inner join, so clients lacking an endereco or an endereco
		// lacking a uf do not appear.
		fetchEndereco.fetch(Endereco_.uf);
		
		queryCliente.where(builder.equal(rootCliente.get(Cliente_.filial), idFilial));
		
		// nome only breaks ties: two clients with the same razaoSocial are ordered by nome.
		List<Order> listaOrdenada = new ArrayList<>();
		listaOrdenada.add(builder.asc(rootCliente.get(Cliente_.dadosBasicos).get(DadosBasicos_.razaoSocial)));
		listaOrdenada.add(builder.asc(rootCliente.get(Cliente_.dadosBasicos).get(DadosBasicos_.nome)));
		
		queryCliente.orderBy(listaOrdenada);
		
		// qtdRegistro is unboxed for setMaxResults, so null throws NullPointerException and a
		// negative value is rejected by JPA.
		this.tpQueryCliente = entityManager.createQuery(this.queryCliente).setMaxResults(qtdRegistro);
		
		List<Cliente> resultado = tpQueryCliente.getResultList();
		
		return resultado;
	}

	/**
	 * Loads one client by id with its full address, naturezaOperacao, tax calculation settings and
	 * aliquota lists in one query, then locks it.
	 */
	@Override
	public Cliente findComRelacionamento(Long id) throws ManagerException {
this.queryCliente = builder.createQuery(Cliente.class);
		
		this.rootCliente = queryCliente.from(Cliente.class);
		
		Fetch<Cliente, Endereco> fetchEndereco = rootCliente.fetch(Cliente_.endereco, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.municipio, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.uf, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.pais, JoinType.INNER);
		
		// From here on every fetch is LEFT, so a client with no natureza, tax calculation or
		// aliquota data is still found.
		rootCliente.fetch(Cliente_.naturezaOperacao, JoinType.LEFT);
		
		Fetch<Cliente, CalculoImposto> fetchClienteCalculoImposto = rootCliente.fetch(Cliente_.calculoImposto, JoinType.LEFT);
		
		fetchClienteCalculoImposto.fetch(CalculoImposto_.calculoIcms, JoinType.LEFT).fetch(AbstractCalculoIcms_.situacaoTributaria, JoinType.LEFT);
		fetchClienteCalculoImposto.fetch(CalculoImposto_.calculoCofins, JoinType.LEFT).fetch(AbstractCalculoCofins_.situacaoTributaria, JoinType.LEFT);
		fetchClienteCalculoImposto.fetch(CalculoImposto_.calculoPis, JoinType.LEFT).fetch(AbstractCalculoPis_.situacaoTributaria, JoinType.LEFT);
		fetchClienteCalculoImposto.fetch(CalculoImposto_.calculoIpi, JoinType.LEFT).fetch(AbstractCalculoIpi_.situacaoTributaria, JoinType.LEFT);
		
		// Fetches the aliquota collections together so each is populated when the method returns.
		Fetch<Cliente, CalculoAliquota> fetchClienteCalculoAliquota = rootCliente.fetch(Cliente_.calculoAliquota, JoinType.LEFT);
		fetchClienteCalculoAliquota.fetch(CalculoAliquota_.listaCofins, JoinType.LEFT);
		fetchClienteCalculoAliquota.fetch(CalculoAliquota_.listaIcms, JoinType.LEFT);
		fetchClienteCalculoAliquota.fetch(CalculoAliquota_.listaImportacao, JoinType.LEFT);
		fetchClienteCalculoAliquota.fetch(CalculoAliquota_.listaIpi, JoinType.LEFT);
		fetchClienteCalculoAliquota.fetch(CalculoAliquota_.listaPis, JoinType.LEFT);
		Fetch<CalculoAliquota, AliquotaIss> fetchCalculoAliquotaAliquotaIss = fetchClienteCalculoAliquota.fetch(CalculoAliquota_.listaIss, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.municipioDeOcorrencia, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.uf, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.servico, JoinType.LEFT);
		
		queryCliente.where(builder.equal(rootCliente.get(Cliente_.id), id));
		
		TypedQuery<Cliente> query1 = entityManager.createQuery(this.queryCliente);
		
		List<Cliente> resultado = query1.getResultList(); 
		
		// There is no empty-list branch here, unlike findByCPF, so an unknown id is not turned
		// into null.
		validaSingleResult(resultado);
		
		// The lock that follows uses OPTIMISTIC_FORCE_INCREMENT, which bumps the client's version
		// when the transaction commits, so another transaction holding the older version fails its
		// own optimistic check.
		Cliente cliente = resultado.get(0);
		
		// Lock no objeto cliente
		entityManager.lock(cliente, LockModeType.OPTIMISTIC_FORCE_INCREMENT);
		
		return cliente;
	}
	
	@Override
	public List<Cliente> findAllPorFilial(Long idFilial) {
		this.queryCliente = builder.createQuery(Cliente.class);
		this.rootCliente = queryCliente.from(Cliente.class);
		
		this.queryCliente.where(builder.equal(rootCliente.get(Cliente_.filial), idFilial));
		
		return entityManager.createQuery(queryCliente).getResultList();
	}
	
	/**
	 * Returns the distinct natureza de operação ids referenced by the filial's clients; for
	 * example, clients with naturezas 5, 5 and none yield [5].
	 */
	@Override
	public List<Long> findIdsNaturezaOperacaoUtilizados(Long idFilial) {
		CriteriaQuery<Long> query = builder.createQuery(Long.class);
		
		query.distinct(true);
		
		this.rootCliente = query.from(Cliente.class);
		this.rootCliente.join(Cliente_.naturezaOperacao, JoinType.LEFT);
		
		query.select(rootCliente.get(Cliente_.naturezaOperacao).get(NaturezaOperacao_.id));
		
		// The isNotNull condition drops clients without a natureza, so the list never contains
		// null.
		query.where(
				builder.equal(rootCliente.get(Cliente_.filial), idFilial),
				builder.isNotNull(rootCliente.get(Cliente_.naturezaOperacao).get(NaturezaOperacao_.id))
				);
		
		TypedQuery<Long> tpQuery = entityManager.createQuery(query);
		
		return tpQuery.getResultList();
	}

}
