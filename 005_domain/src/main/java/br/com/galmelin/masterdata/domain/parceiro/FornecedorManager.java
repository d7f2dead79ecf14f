/*
 * Runs the read queries for Fornecedor records through the JPA Criteria API, mostly scoped to one
 * filial: lookups by an id list, by CPF or CNPJ, a sorted and capped listing with addresses, all
 * suppliers of a filial, and a full load of one supplier with its address and tax data. init must
 * run before any finder, because they all share the CriteriaBuilder it stores. Every finder
 * rebuilds queryFornecedor and rootFornecedor first, so nothing carries over between calls. Unlike
 * the client version, the full load fetches no naturezaOperacao and takes no lock.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaIss;
import br.com.galmelin.masterdata.entity.AliquotaIss_;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.CalculoAliquota_;
import br.com.galmelin.masterdata.entity.DadosBasicos_;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Endereco_;
import br.com.galmelin.masterdata.entity.Filial_;
import br.com.galmelin.masterdata.entity.Fornecedor;
import br.com.galmelin.masterdata.entity.Fornecedor_;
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
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless(name = "fornecedorManager")
@Local(FornecedorManagerLocal.class)
public class FornecedorManager extends AbstractParceiroManager<Fornecedor, Long> 
implements FornecedorManagerLocal{

	/**
	 * Set once in init and shared by every finder.
	 */
	private CriteriaBuilder builder;
	/**
	 * Overwritten at the start of each finder; it describes only the query currently being built.
	 */
	private CriteriaQuery<Fornecedor> queryFornecedor;
	private Root<Fornecedor> rootFornecedor;
	/**
	 * Assigned only by findAllComEndereco.
	 */
	private TypedQuery<Fornecedor> tpQueryFornecedor;
	
	public FornecedorManager() {
		super(Fornecedor.class);
	}
	
	/**
	 * Runs after injection, so the builder is read from entityManager here and not in the
	 * constructor.
	 */
	@PostConstruct
	public void init() {
		this.builder = entityManager.getCriteriaBuilder();
	}
	
	/**
	 * Loads the selected suppliers with endereco, municipio, uf and pais fetched in the same
	 * query.
	 */
	@Override
	public List<Fornecedor> findFornecedoresComEnderecoCompleto(List<Long> listaDeIds) {
		
		this.queryFornecedor = builder.createQuery(Fornecedor.class);
		this.rootFornecedor = queryFornecedor.from(Fornecedor.class);
		
		// These are INNER fetches, so any supplier whose address chain is incomplete is excluded.
		Fetch<Fornecedor, Endereco> fetchEndereco = rootFornecedor.fetch(Fornecedor_.endereco, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.municipio, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.uf, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.pais, JoinType.INNER);
		
		Predicate[] predicados = criaPredicados(listaDeIds, Fornecedor.class, rootFornecedor, Fornecedor_.id);
		// Passing the array straight to where ANDs the predicates, which gives the same result as
		// wrapping them in builder.and.
		queryFornecedor.where(predicados);
		
		TypedQuery<Fornecedor> typedQuery = entityManager.createQuery(queryFornecedor);
		
		return typedQuery.getResultList();
	}
	
	/**
	 * Returns null if no supplier of the filial has this CPF; otherwise validaSingleResult checks
	 * the list and the first entry is returned.
	 */
	@Override
	public Fornecedor findByCPF(Long cpf, Long idFilial) throws ManagerException {
		this.queryFornecedor = builder.createQuery(Fornecedor.class);
		this.rootFornecedor = queryFornecedor.from(Fornecedor.class);
		
		// The filial is matched through Filial_.id, and both conditions must hold.
		queryFornecedor.where(
				new Predicate[] {
						builder.equal(rootFornecedor.get(Fornecedor_.dadosBasicos).get(DadosBasicos_.cpf), cpf),
						builder.equal(rootFornecedor.get(Fornecedor_.filial).get(Filial_.id), idFilial)
		});
		
		TypedQuery<Fornecedor> query1 = entityManager.createQuery(this.queryFornecedor);
		
		List<Fornecedor> resultado = query1.getResultList(); 
		
		if (resultado.isEmpty()) {
			return null;
		}
		
		validaSingleResult(resultado);
		
		return resultado.get(0);
	}

	/**
	 * Mirrors findByCPF, keyed on dadosBasicos.cnpj.
	 */
	@Override
	public Fornecedor findByCNPJ(Long cnpj, Long idFilial) throws ManagerException {
		this.queryFornecedor = builder.createQuery(Fornecedor.class);
		this.rootFornecedor = queryFornecedor.from(Fornecedor.class);
		
		queryFornecedor.where(
				new Predicate[] {
						builder.equal(rootFornecedor.get(Fornecedor_.dadosBasicos).get(DadosBasicos_.cnpj), cnpj),
						builder.equal(rootFornecedor.get(Fornecedor_.filial).get(Filial_.id), idFilial)
		});
		
		TypedQuery<Fornecedor> query1 = entityManager.createQuery(this.queryFornecedor);
		
		List<Fornecedor> resultado = query1.getResultList(); 
		
		if (resultado.isEmpty()) {
			return null;
		}
		
		validaSingleResult(resultado);
		
		return resultado.get(0);
	}

	/**
	 * Lists a filial's suppliers sorted by razaoSocial, then nome, limited to qtdRegistro rows,
	 * with endereco and uf fetched.
	 */
	@Override
	public List<Fornecedor> findAllComEndereco(Long idFilial, Integer qtdRegistro) throws ManagerException {
		this.queryFornecedor = builder.createQuery(Fornecedor.class);
		this.rootFornecedor = queryFornecedor.from(Fornecedor.class);
		
		// fetch endereco
		Fetch<Fornecedor, Endereco> fetchEndereco = rootFornecedor.fetch(Fornecedor_.endereco);
		// The default join type is inner, so suppliers without an endereco or a uf are not listed.
		fetchEndereco.fetch(Endereco_.uf);
		
		List<Order> listaOrdenada = new ArrayList<>();
		listaOrdenada.add(builder.asc(rootFornecedor.get(Fornecedor_.dadosBasicos).get(DadosBasicos_.razaoSocial)));
		listaOrdenada.add(builder.asc(rootFornecedor.get(Fornecedor_.dadosBasicos).get(DadosBasicos_.nome)));
		
		// orderBy is set before where, but both are only read when createQuery runs, so the order
		// of these two calls does not change the SQL.
		queryFornecedor.orderBy(listaOrdenada);
		
		queryFornecedor.where(builder.equal(rootFornecedor.get(Fornecedor_.filial).get(Filial_.id), idFilial));
		
		// A null qtdRegistro fails on unboxing with NullPointerException, and a negative one is
		// rejected by setMaxResults.
		this.tpQueryFornecedor = entityManager.createQuery(this.queryFornecedor).setMaxResults(qtdRegistro);
		
		List<Fornecedor> resultado = tpQueryFornecedor.getResultList();
		
		return resultado;
	}

	/**
	 * Returns every supplier of the filial without fetching any relation and without a row limit.
	 */
	@Override
	public List<Fornecedor> findAllPorFilial(Long id) {
		
		this.queryFornecedor = builder.createQuery(Fornecedor.class);
		this.rootFornecedor = queryFornecedor.from(Fornecedor.class);
		
		this.queryFornecedor.where(builder.equal(rootFornecedor.get(Fornecedor_.filial), id));
		
		TypedQuery<Fornecedor> tQuery = entityManager.createQuery(queryFornecedor);
		
		return tQuery.getResultList();
	}

	/**
	 * Loads one supplier by id, with its address inner-fetched and its aliquota and tax
	 * calculation data left-fetched.
	 */
	@Override
	public Fornecedor findComRelacionamento(Long id) throws ManagerException {
		this.queryFornecedor = builder.createQuery(Fornecedor.class);
		
		this.rootFornecedor = queryFornecedor.from(Fornecedor.class);
		
		Fetch<Fornecedor, Endereco> fetchEndereco = rootFornecedor.fetch(Fornecedor_.endereco, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.municipio, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.uf, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.pais, JoinType.INNER);
		
		// LEFT fetches keep suppliers that have no aliquota or tax setup; only the address chain
		// is mandatory.
		Fetch<Fornecedor, CalculoAliquota> fetchFornecedorCalculoAliquota = rootFornecedor.fetch(Fornecedor_.calculoAliquota, JoinType.LEFT);
		fetchFornecedorCalculoAliquota.fetch(CalculoAliquota_.listaCofins, JoinType.LEFT);
		fetchFornecedorCalculoAliquota.fetch(CalculoAliquota_.listaIcms, JoinType.LEFT);
		fetchFornecedorCalculoAliquota.fetch(CalculoAliquota_.listaImportacao, JoinType.LEFT);
		fetchFornecedorCalculoAliquota.fetch(CalculoAliquota_.listaIpi, JoinType.LEFT);
		fetchFornecedorCalculoAliquota.fetch(CalculoAliquota_.listaPis, JoinType.LEFT);
		Fetch<CalculoAliquota, AliquotaIss> fetchCalculoAliquotaAliquotaIss = fetchFornecedorCalculoAliquota.fetch(CalculoAliquota_.listaIss, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.municipioDeOcorrencia, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.uf, JoinType.LEFT);
		fetchCalculoAliquotaAliquotaIss.fetch(AliquotaIss_.servico, JoinType.LEFT);
		
		// Each tax calculation is fetched together with its situacaoTributaria, so these are
		// filled in on the returned object.
		Fetch<Fornecedor, CalculoImposto> fetchFornecedorCalculoImposto = rootFornecedor.fetch(Fornecedor_.calculoImposto, JoinType.LEFT);
		fetchFornecedorCalculoImposto.fetch(CalculoImposto_.calculoIcms, JoinType.LEFT).fetch(AbstractCalculoIcms_.situacaoTributaria, JoinType.LEFT);
		fetchFornecedorCalculoImposto.fetch(CalculoImposto_.calculoCofins, JoinType.LEFT).fetch(AbstractCalculoCofins_.situacaoTributaria, JoinType.LEFT);
		fetchFornecedorCalculoImposto.fetch(CalculoImposto_.calculoPis, JoinType.LEFT).fetch(AbstractCalculoPis_.situacaoTributaria, JoinType.LEFT);
		fetchFornecedorCalculoImposto.fetch(CalculoImposto_.calculoIpi, JoinType.LEFT).fetch(AbstractCalculoIpi_.situacaoTributaria, JoinType.LEFT);
		
		queryFornecedor.where(builder.equal(rootFornecedor.get(Fornecedor_.id), id));
		
		TypedQuery<Fornecedor> query1 = entityManager.createQuery(this.queryFornecedor);
		
		List<Fornecedor> resultado = query1.getResultList(); 
		
		// No empty check precedes this call, so an id with no match does not come back as null.
		validaSingleResult(resultado);
		
		return resultado.get(0);
	}
}
