/*
 * Builds JPA Criteria queries that read Filial (branch) entities for a stateless EJB. Each method
 * loads different associations through fetch joins and narrows rows with predicates over status,
 * names, CNPJ suffix, UF, state registration (IE) and owning empresa. The CriteriaBuilder is taken
 * once in init, after injection. Every query method first creates a fresh CriteriaQuery and root
 * in the shared fields, then adds fetches, predicates and ordering. Single-branch lookups return
 * the first row or null, except findComRelacionamento, which passes the list to validaSingleResult
 * and then reads index 0.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.domain.FilialManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Empresa_;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Endereco_;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria_;
import br.com.galmelin.masterdata.entity.Filial_;
import br.com.galmelin.masterdata.entity.InformacoesJuridicas_;
import br.com.galmelin.masterdata.entity.UF_;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria_;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.filtro.FiltroFilialMasterData;
import br.com.galmelin.masterdata.param.FilialMDVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;

@Stateless(name = "filialManager")
@Local(FilialManagerLocal.class)
public class FilialManager extends AbstractEntityManager<Filial, Long>
		implements FilialManagerLocal {

	/**
	 * Query state shared by the methods: each method reassigns queryFilial and rootFilial, and
	 * tpQuery where it is used, before adding anything, so nothing from an earlier call carries
	 * into the next query.
	 */
	private Root<Filial> rootFilial;
	/**
	 * Filled in init, since the injected entityManager is not yet set while the constructor runs.
	 */
	private CriteriaBuilder builder;
	private CriteriaQuery<Filial> queryFilial;
	private TypedQuery<Filial> tpQuery;
	/**
	 * Prefix of the ManagerException message in filtraFiliais; the filter's toString is appended
	 * after it.
	 */
	private static final String ERRO_FILTRAR_FILIAIS = "Erro ao filtrar Filiais para o Filtro: ";
	/**
	 * Filial attribute names as strings, used as map keys for findByColumnsResultList and as paths
	 * in verificaIeCNPJ.
	 */
	private static final String CODIGO_FILIAL = "codigoFilial";
	private static final String ID_EMPRESA = "empresa";
	private static final String INSCRICAO_ESTADUAL = "inscricaoEstadual";
	private static final String SUFIXO_CNPJ = "sufixoCnpj";


	/**
	 * Construtor default (Para injetar o root, etc).
	 */
	public FilialManager() {
		super(Filial.class);
	}

	/**
	 * Método de inicialização da classe (Bean).
	 */
	@PostConstruct
	public void init() {
		builder = entityManager.getCriteriaBuilder();
	}

	/**
	 * Buscar filial com toda a sua árvore de associação.
	 * 
	 * @param id
	 * @return Filial
	 * @throws ManagerException 
	 */
	@Override
	public Filial findComRelacionamento(Long id) throws ManagerException {
		queryFilial = builder.createQuery(Filial.class);
		rootFilial = queryFilial.from(Filial.class);

		// Faz todos os fetches.
		rootFilial.fetch(Filial_.empresa);
		// These LEFT fetches keep a Filial whose grupoEmpresa, ieSubstituicaoTributaria or
		// segmentoEmpresarial is absent, leaving those null. The empresa fetch above uses the
		// default inner join and drops a Filial without one.
		rootFilial.fetch(Filial_.grupoEmpresa, JoinType.LEFT);
		rootFilial.fetch(Filial_.ieSubstituicaoTributaria, JoinType.LEFT);
		rootFilial.fetch(Filial_.segmentoEmpresarial, JoinType.LEFT);
		// Endereco and its municipio, uf and pais are INNER fetches, so a Filial missing its
		// address or any of those three is not found at all.
		Fetch<Filial, Endereco> fetchEndereco = rootFilial.fetch(Filial_.endereco,
				JoinType.INNER);
		fetchEndereco.fetch(Endereco_.municipio, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.uf, JoinType.INNER);
		fetchEndereco.fetch(Endereco_.pais, JoinType.INNER);
		// informacoesJuridicas and its naturezaJuridica are LEFT fetches, so either may be null on
		// the loaded entity.
		rootFilial.fetch(Filial_.informacoesJuridicas, JoinType.LEFT)
				.fetch(InformacoesJuridicas_.naturezaJuridica, JoinType.LEFT);

		queryFilial.where(builder.equal(rootFilial.get(Filial_.id), id));
		tpQuery = this.entityManager.createQuery(queryFilial);
        List<Filial> resultado = tpQuery.getResultList();
        // The id equality matches the primary key; the list goes through validaSingleResult before
        // index 0 is read.
        validaSingleResult(resultado);
        return resultado.get(0);

	}

	/**
	 * Utiliza o filtro para buscar filiais cadastradas.
	 * 
	 * @param filtroFilialMasterData
	 * @return List<Filial>
	 * @throws ManagerException 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Filial> filtraFiliais(FiltroFilialMasterData filtroFilialMasterData)
			throws ManagerException {
		queryFilial = builder.createQuery(Filial.class);
		rootFilial = queryFilial.from(Filial.class);

		// Inner fetch of endereco and its uf: filiais without an address or UF are left out even
		// when no UF filter is given, and the UF is loaded with each result.
		rootFilial.fetch(Filial_.endereco, JoinType.INNER).fetch(Endereco_.uf,
				JoinType.INNER);

		List<Predicate> predicados = new ArrayList<Predicate>();
		List<Predicate> predicadosDesprezandoCase = new ArrayList<Predicate>();

		// ---- ListaStatus (IN)
		if (filtroFilialMasterData.getListaStatus().length > 0) {
			// Each filter is added only when its array has elements, and all collected predicates
			// are ANDed at the end, so an empty array means no restriction on that column.
			predicados.add(rootFilial.get(Filial_.status).in(
					filtroFilialMasterData.getListaStatus()));
		}

		// ---- ListaNomeFantasia (Lower Like + OR)
		if (filtroFilialMasterData.getListaNomeFantasia().length > 0) {
			predicadosDesprezandoCase.clear();

			for (Object valor : filtroFilialMasterData.getListaNomeFantasia()) {
				// Case-insensitive substring match: the column (through lower) and the term are
				// both lowercased, and the term is wrapped in %, e.g. "Centro" becomes "%centro%".
				// The terms are ORed, so one matching name is enough.
				String dadoPesquisa = "%" + ((String) valor).toLowerCase() + "%";

				predicadosDesprezandoCase.add(builder.like(
						builder.lower(rootFilial.get(Filial_.nomeFantasia)), dadoPesquisa));
			}

			predicados.add(builder.or(predicadosDesprezandoCase
					.toArray(new Predicate[predicadosDesprezandoCase.size()])));
		}

		// ---- ListaSufixoCnpj (OR + IN).
		if (filtroFilialMasterData.getListaSufixoCnpj().length > 0) {
			// The suffixes are handed to criaPredicados, and every predicate it returns joins the
			// AND list.
			List<Object> lista = Arrays.asList(filtroFilialMasterData.getListaSufixoCnpj());
			Predicate[] listaPredicados = criaPredicados(lista, Filial.class, rootFilial, Filial_.sufixoCnpj);
			predicados.addAll(Arrays.asList(listaPredicados));
		}

		// ---- ListaUf (IN)
		if (filtroFilialMasterData.getListaUf().length > 0) {
			// Navigates endereco.uf.sigla and tests it against the given UF abbreviations.
			predicados.add(rootFilial.get(Filial_.endereco).get(Endereco_.uf).get(UF_.sigla)
					.in(filtroFilialMasterData.getListaUf()));
		}

		// ---- ListaIe (IN)
		boolean filtraIE = filtroFilialMasterData.getListaIe().length > 0;

		// IE filtering combines listaIe with isContribuinteICMS in four cases. A list with
		// contribuinte gives only the IE match. A list without contribuinte gives IE match OR null
		// IE. An empty list without contribuinte gives only null IE. An empty list with
		// contribuinte adds no IE condition.
		List<Object> listaIEUpperCase = new ArrayList<Object>();
		Predicate predicadoNaoContribuinteICMS = builder.isNull(rootFilial
				.get(Filial_.inscricaoEstadual));
		Predicate predicadoIEUpperCase = null;

		if (filtraIE) {
			for (Object item : filtroFilialMasterData.getListaIe()) {
				// Values are uppercased and compared with upper(inscricaoEstadual), so "ab12"
				// matches a stored "AB12".
				String dadoPesquisa = ((String) item).toUpperCase();
				listaIEUpperCase.add(dadoPesquisa);
			}
			predicadoIEUpperCase = builder.upper(rootFilial.get(Filial_.inscricaoEstadual))
					.in(listaIEUpperCase.toArray());

			// só filtra ie
			if (filtroFilialMasterData.isContribuinteICMS()) {
				predicados.add(predicadoIEUpperCase);
			} else {
				// filtra ie + não contribuinte
				predicados.add(builder.or(predicadoIEUpperCase,
						predicadoNaoContribuinteICMS));
			}

		} else if (!filtroFilialMasterData.isContribuinteICMS()) {
			predicados.add(predicadoNaoContribuinteICMS);
		}

		// ---- ListaCodigoFilial (OR + IN).
		if (filtroFilialMasterData.getListaCodigoFilial().length > 0) {
			List lista = Arrays.asList(filtroFilialMasterData.getListaCodigoFilial());
			// Same pattern as the CNPJ suffix: criaPredicados over codigoFilial, with its
			// predicates added to the AND list.
			Predicate[] listaPredicados = criaPredicados(lista, Filial.class, rootFilial, Filial_.codigoFilial);
			predicados.addAll(Arrays.asList(listaPredicados));
		}

		// ---- Filtra só filiais da empresa.
		predicados.add(builder.equal(
				rootFilial.get(Filial_.empresa).get(Empresa_.id),
				filtroFilialMasterData.getIdEmpresa()));

		// The empresa equality above is always present, so results are limited to the given
		// empresa; the whole list is combined with AND.
		queryFilial.where(builder.and(predicados.toArray(new Predicate[predicados.size()])));

		TypedQuery<Filial> typedQuery = this.entityManager.createQuery(queryFilial);

		// Only query execution sits in the try. A failure there is rethrown as ManagerException
		// whose message carries the filter's toString, with the original exception as cause.
		try {
			return typedQuery.getResultList();
		} catch (Exception e) {
			StringBuffer stringbuffer = new StringBuffer(ERRO_FILTRAR_FILIAIS);
			stringbuffer.append(filtroFilialMasterData.toString());
			throw new ManagerException(stringbuffer.toString(), e);
		}

	}

	/**
	 * Buscar uma filial pelo seu código.
	 * 
	 * @param codigoFilial
	 * @param idEmpresa
	 * @return Filial
	 * @throws ManagerException 
	 */
	@Override
	public Filial findFilialPorCodigo(String codigoFilial, Long idEmpresa)
			throws ManagerException {
		// The map holds the values under Filial attribute names; the first match is returned, or
		// null when there is none.
		Map<String, Object> valores = new HashMap<String, Object>();
		valores.put(CODIGO_FILIAL, codigoFilial);
		valores.put(ID_EMPRESA, idEmpresa);
		List<Filial> lista = this.findByColumnsResultList(valores);
		return lista.isEmpty() ? null : lista.get(0);
	}

	/**
	 * Buscar pelo CNPJ e IE se a filial já existe. Obs: O CNPJ deverá ser o sufixo.
	 * 
	 * @param ie
	 * @param sufixoCnpj
	 * @param idEmpresa
	 * @return Filial
	 * @throws ManagerException 
	 */
	@Override
	public Filial verificaIeCNPJ(String ie, String sufixoCnpj, Long idEmpresa)
			throws ManagerException {
		queryFilial = builder.createQuery(Filial.class);
		rootFilial = queryFilial.from(Filial.class);

		Map<String, Object> valores = new HashMap<String, Object>();
		List<Predicate> predicates = new ArrayList<Predicate>();

		// trimToNull turns a null, empty or whitespace-only IE into null, so such input searches
		// for filiais with no IE (IS NULL). Otherwise the IE is compared as given, untrimmed, so "
		// 123" must equal the stored text exactly.
		boolean contribuinteICMS = StringUtils.trimToNull(ie) != null;
		if (contribuinteICMS) {
			valores.put(INSCRICAO_ESTADUAL, ie);
		} else {
			predicates.add(builder.isNull(rootFilial.get(INSCRICAO_ESTADUAL)));
		}

		valores.put(SUFIXO_CNPJ, sufixoCnpj);

		// Each map entry becomes an equality on the attribute with that name; with a blank IE only
		// sufixoCnpj is in the map.
		for (String chave : valores.keySet()) {
			predicates.add(builder.equal(rootFilial.get(chave), valores.get(chave)));
		}

		predicates.add(builder.equal(rootFilial.get(Filial_.idEmpresa), idEmpresa));
		// where combines the array as a conjunction, so IE, suffix and empresa must all match; the
		// first row is returned or null.
		queryFilial.where(predicates.toArray(new Predicate[predicates.size()]));
		TypedQuery<Filial> typedQuery = this.entityManager.createQuery(queryFilial);
		List<Filial> lista = typedQuery.getResultList();
		return lista.isEmpty() ? null : lista.get(0);
	}

	/**
	 * Busca todos as filiais ativas.
	 * 
	 * @return List<Filial>
	 */
	@Override
	public List<Filial> findAllAtivo() {

		queryFilial = builder.createQuery(Filial.class);
		rootFilial = queryFilial.from(Filial.class);

		// fetch
		rootFilial.fetch(Filial_.empresa);
		// empresa is inner-fetched, so active filiais without empresa are excluded;
		// parametroFilial is LEFT and may be null.
		rootFilial.fetch(Filial_.parametroFilial, JoinType.LEFT);

		// Only ATIVO status. Results are sorted by empresa.codigoEmpresa ascending, with no order
		// set among filiais of the same empresa.
		queryFilial.where(builder.equal(rootFilial.get(Filial_.status), StatusEnum.ATIVO));

		// addOrder
		queryFilial.orderBy(builder.asc(rootFilial.get(Filial_.empresa).get(
				Empresa_.codigoEmpresa)));

		TypedQuery<Filial> query2 = this.entityManager.createQuery(queryFilial);
		List<Filial> resultado = query2.getResultList();
		return resultado;
	}

	/**
	 * Método que fetch a filial.
	 * @param id
	 * @return Filial
	 */
	public Filial findFilialComSituacaoTributaria(Long id) {
		queryFilial = builder.createQuery(Filial.class);
		rootFilial = queryFilial.from(Filial.class);

		// fetch
		Join<FilialSituacaoTributaria, SituacaoTributaria> itemSituacaoTributaria = (Join) rootFilial.fetch(Filial_.filialSituacaoTributaria, JoinType.LEFT).fetch(
				FilialSituacaoTributaria_.situacaoTributaria);
		// The fetch chain is cast to Join so its attributes can be used in orderBy. Ordering by
		// grupoImposto, then codigoSituacaoTributaria, sorts the rows that fill the fetched
		// collection.
		List<Order> ordenacao = new ArrayList<>();
		ordenacao.add(builder.asc(itemSituacaoTributaria.get(SituacaoTributaria_.grupoImposto)));
		ordenacao.add(builder.asc(itemSituacaoTributaria.get(SituacaoTributaria_.codigoSituacaoTributaria)));

		queryFilial.orderBy(ordenacao);
		
		queryFilial.where(builder.equal(rootFilial.get(Filial_.id), id));

		tpQuery = this.entityManager.createQuery(queryFilial);

		List<Filial> lista = tpQuery.getResultList();
		// Fetching a collection can return the same Filial once per row; the first element is
		// returned, or null when the id matches nothing.
		return lista.isEmpty() ? null : lista.get(0);
	}

	/**
	 * Encontra os dados da empresa/filiais através dos listFilialMd.
	 * @param listaEmpresa
	 * @return List<Filial>
	 */
	@Override
	public List<Filial> findAllFilialByEmpresaVO(List<FilialMDVO> listaEmpresa) {
		queryFilial = builder.createQuery(Filial.class);
		rootFilial = queryFilial.from(Filial.class);

		// fetch
		Join<Filial, Empresa> join = (Join<Filial, Empresa>) rootFilial.fetch(Filial_.empresa);	
		rootFilial.fetch(Filial_.parametroFilial, JoinType.LEFT);
		
		List<Predicate> predicados = new ArrayList<Predicate>();
		List<Predicate> predicadosAnd = new ArrayList<Predicate>();
		
		// For each VO, one AND group is built from codigoFilial, the IE (or IE IS NULL when it is
		// blank, as trimToNull decides) and the empresa's cnpjRaiz through the fetched join. The
		// groups are ORed, so a Filial matching any VO is returned.
		for (FilialMDVO empresa : listaEmpresa) {
			predicadosAnd.add(builder.equal(rootFilial.get(Filial_.codigoFilial),
					empresa.getCodigoFilial()));

			// Se for o filtro quando não contribuinte do ICMS, insere o predicado IS
			// NULL para a IE, ou insere a IE.
			boolean contribuinteICMS = 
					StringUtils.trimToNull(empresa.getInscricaoEstadual()) != null;
			
			if (contribuinteICMS) {
				predicadosAnd.add(builder.equal(
						rootFilial.get(Filial_.inscricaoEstadual),
						empresa.getInscricaoEstadual()));
			} else {
				predicadosAnd.add(builder.isNull(rootFilial
								.get(Filial_.inscricaoEstadual)));
			}

			predicadosAnd.add(builder.equal(
					join.get(Empresa_.cnpjRaiz),
					empresa.getRaizCnpj()));

			predicados.add(builder.and(predicadosAnd.toArray(new Predicate[predicadosAnd
					.size()])));
			// toArray above already copied the predicates into the AND, so clearing here only
			// readies the list for the next VO.
			predicadosAnd.clear();
		}

		// Predicados.
		queryFilial.where(builder.or(predicados.toArray(new Predicate[predicados.size()])));
		
		// Faz a consulta.
		TypedQuery<Filial> tpQuery = this.entityManager.createQuery(queryFilial);
		// An empty listaEmpresa gives an OR of zero predicates, which the JPA API defines as
		// false, so no rows come back.
		List<Filial> retorno = tpQuery.getResultList();
		
		return retorno;
	}
	
}
