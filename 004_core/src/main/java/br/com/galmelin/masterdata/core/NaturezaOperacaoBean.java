/*
 * Stateless service for operation natures (NaturezaOperacao) that sits between callers and the
 * NaturezaOperacaoManager. It title-cases descriptions, saves a new tax calculation before an
 * update, checks CFOP uniqueness per branch, and deletes only the natures that no client uses.
 * Localized entity names are read once in init and reused as parameters for every log and error
 * message. Each method that catches ManagerException rethrows it as a MasterDataServiceException
 * carrying the same text that was logged.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.NaturezaOperacaoManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.domain.imposto.CalculoImpostoManagerLocal;
import br.com.galmelin.masterdata.domain.parceiro.ClienteManagerLocal;
import br.com.galmelin.masterdata.entity.NaturezaOperacao;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;

@Stateless(name = "naturezaOperacaoBean")
@Local(NaturezaOperacaoBeanLocal.class)
public class NaturezaOperacaoBean extends BaseBean implements NaturezaOperacaoBeanLocal {

	@EJB(mappedName = "naturezaOperacaoManager/local")
	private NaturezaOperacaoManagerLocal naturezaOperacaoManager;

	@EJB(mappedName = "clienteManager/local")
	private ClienteManagerLocal clienteManager;

	@EJB(mappedName = "calculoImpostoManager/local")
	private CalculoImpostoManagerLocal calculoImpostoManagerLocal;

	/**
	 * Localized entity names, filled once by init and only read afterwards as message parameters.
	 */
	private String naturezaOperacaoBundle;

	private String filialBundle;

	private String clienteBundle;

	private String nomeEntidadeCalculoImpostoBundle;

	/**
	 * Runs after injection and before any business method, so the bundle fields below are already
	 * set whenever a method reads them.
	 */
	@PostConstruct
	public void init() {
		naturezaOperacaoBundle = getBundle().getMensagem("entidadeNaturezaOperacao");
		nomeEntidadeCalculoImpostoBundle = getBundle().getMensagem("entidadeCalculoImposto");
		clienteBundle = getBundle().getMensagem("entidadeCliente");
		filialBundle = getBundle().getMensagem("entidadeFilial");
	}

	/**
	 * Validates the nature, title-cases its description and persists it. Unlike update, it does
	 * not first save a nested CalculoImposto.
	 */
	public NaturezaOperacao insert(NaturezaOperacao naturezaOperacao) throws MasterDataServiceException {
		try {
			ValidationUtils.isObjectValid(naturezaOperacao);
			logger.info(getBundle().getMensagemComParametro(
					"msgSalvandoDadosEntidade_", naturezaOperacaoBundle));
			// Title-casing changes the caller's instance, so the caller sees the new description
			// even if the insert then fails.
			naturezaOperacao.setDescricao(toCamelCase(naturezaOperacao.getDescricao()));
			naturezaOperacao = naturezaOperacaoManager.insert(naturezaOperacao);
			return naturezaOperacao;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro(
					"msgErroSalvarDadosEntidade_", naturezaOperacaoBundle);
			logger.info(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	public NaturezaOperacao update(NaturezaOperacao naturezaOperacao) throws MasterDataServiceException {
		try {
			ValidationUtils.isObjectValid(naturezaOperacao);
			logger.info(getBundle().getMensagemComParametro(
					"msgAlterandoDadosNaEntidade_", naturezaOperacaoBundle));
			naturezaOperacao.setDescricao(toCamelCase(naturezaOperacao.getDescricao()));
			// Must run before manager.update: a tax calculation without an id is inserted, and the
			// returned instance, which carries the id, replaces the unsaved one on the nature.
			naturezaOperacao.setCalculoImposto(insertCalculoImposto(naturezaOperacao));
			naturezaOperacao = naturezaOperacaoManager.update(naturezaOperacao);
			logger.info(getBundle().getMensagemComParametro(
					"msgSucessoAlterarDados_", naturezaOperacaoBundle));
			return naturezaOperacao;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro(
					"msgErroAlterarDadosEntidade_", naturezaOperacaoBundle);
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Lists one branch's natures in ascending order and loads the three CFOP associations named in
	 * the array along with them.
	 */
	public List<NaturezaOperacao> findAllFilialSelecionada(Long idFilial,
			Integer maxResult, boolean ativo) throws MasterDataServiceException {
		try {
			logger.info(getBundle().getMensagemComParametro(
					"msgFindAllVinculadosBancoDados_", naturezaOperacaoBundle, filialBundle, "ID", idFilial));
			// The caller's maxResult is discarded, so the query is never limited and returns every
			// matching row.
			maxResult = null;
			List<NaturezaOperacao> listaNaturezaOperacao = naturezaOperacaoManager.findAllAscOrderByComVinculo("filial", idFilial,
					maxResult, ativo, new String[] { "cfopMesmoEstado", "cfopEstadoDiferente", "cfopExterior" });
			logger.info(getBundle().getMensagemComParametro(
					"msgSucessoListagemVinculados_", naturezaOperacaoBundle, filialBundle));
			return listaNaturezaOperacao;
		} catch (ManagerException e) {
			String msgErro = getBundle().getMensagemComParametro(
					"msgErroListarTodosVinculados_", naturezaOperacaoBundle, filialBundle);
			logger.error(msgErro, e);
			throw new MasterDataServiceException(msgErro, e);
		}
	}

	/**
	 * Splits the requested natures into those a client of the branch uses, which are kept and
	 * returned, and the rest, which are deleted. For example, ids 1, 2 and 3 with 2 in use deletes
	 * 1 and 3 and returns the nature with id 2. Any exception is wrapped, not only
	 * ManagerException.
	 */
	public List<NaturezaOperacao> removeCollection(Collection<NaturezaOperacao> listaNaturezaOperacaoParaRemocao,
			Long idFilial) throws MasterDataServiceException {
		try {
			List<NaturezaOperacao> listaNaturezaVinculada = new ArrayList<NaturezaOperacao>();
			// One query returns every id in use in this branch, and contains() then scans that
			// list once for each requested nature.
			List<Long> listaIdsUtilizados = clienteManager.findIdsNaturezaOperacaoUtilizados(idFilial);
			List<Long> listaIdsRemocao = new ArrayList<Long>();
			for (NaturezaOperacao natureza : listaNaturezaOperacaoParaRemocao) { 
				logger.info(getBundle().getMensagemComParametro(
						"msgBuscandoVinculos_", naturezaOperacaoBundle, "ID", natureza.getId()));
				if (listaIdsUtilizados.contains(natureza.getId())) {
					logger.info(getBundle().getMensagemComParametro(
							"msgRelacionamentosCom_", naturezaOperacaoBundle, "ID", natureza.getId(), clienteBundle));
					listaNaturezaVinculada.add(natureza);
				}else {
					listaIdsRemocao.add(natureza.getId());
				}
			}
			// Changes the caller's collection so that it holds only the deletable natures;
			// removeAll relies on the natures' equals.
			listaNaturezaOperacaoParaRemocao.removeAll(listaNaturezaVinculada);
			if (listaNaturezaOperacaoParaRemocao.isEmpty()) {
				logger.info(getBundle().getMensagemComParametro("msgTodosVinculados", naturezaOperacaoBundle));
			} else {
				// Deletion works on instances freshly loaded by id, not on those passed in;
				// reassigning the local variable leaves the caller's collection as it was after
				// removeAll.
				listaNaturezaOperacaoParaRemocao = naturezaOperacaoManager.findAllByIdIn(listaIdsRemocao);
				logger.info(getBundle().getMensagemComParametro(
						"msgRemovendoListaDados_", naturezaOperacaoBundle));
				naturezaOperacaoManager.removeCollection(listaNaturezaOperacaoParaRemocao);
				logger.info(getBundle().getMensagemComParametro(
						"msgDadosRemovidosComSucessoEntidade_", naturezaOperacaoBundle));
			}
			return listaNaturezaVinculada;
		} catch (Exception e) {
			String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", naturezaOperacaoBundle);
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	public NaturezaOperacao findComTodosRelacionamentos(Long id)
			throws MasterDataServiceException {
		try {
			logger.info(getBundle().getMensagemComParametro(
					"msgBuscandoPor_", naturezaOperacaoBundle, "ID", id));
			NaturezaOperacao naturezaOperacao = naturezaOperacaoManager.findComTodosRelacionamentos(id);
			logger.info(getBundle().getMensagemComParametro(
					"msgSucessoBuscarPor_", naturezaOperacaoBundle, "ID", id));
			return naturezaOperacao;
		} catch (ManagerException e) {
			String msgErro = getBundle().getMensagemComParametro(
					"msgErroBuscarPor_", naturezaOperacaoBundle, "ID", id);
			logger.error(msgErro, e);
			throw new MasterDataServiceException(msgErro, e);
		}
	}

	/**
	 * Reports whether a branch nature already uses this same-state CFOP. An empty result gives
	 * false. A new nature (null id) with any match gives true. A saved nature gives true only when
	 * the first match has a different id: editing id 5, a result of [5] gives false and [7] gives
	 * true.
	 */
	public boolean isCfopMesmoEstadoCadastrado(NaturezaOperacao naturezaOperacao, Long idFilial) {
		Map<String, Object> mapa = new HashMap<>();
		mapa.put("filial", idFilial);
		mapa.put("cfopMesmoEstado", naturezaOperacao.getCfopMesmoEstado());
		logger.info(getBundle().getMensagemComParametro(
				"msgBuscandoPorMapa_", naturezaOperacaoBundle, mapa));
		List<NaturezaOperacao> list = naturezaOperacaoManager.findByColumnsResultList(mapa);
		logger.info(getBundle().getMensagemComParametro(
				"msgSucessoBuscarPorMapa_", naturezaOperacaoBundle, mapa));
		if (list.isEmpty()) return false;
		if (naturezaOperacao.getId() != null) {
			// Only the first row is compared, so with several matches the answer depends on the
			// order the manager returns.
			if (list.get(0).getId().compareTo(naturezaOperacao.getId()) != 0) return true;
			else return false;
		}
		return true;
	}

	/**
	 * Same rule as isCfopMesmoEstadoCadastrado, applied to the different-state CFOP.
	 */
	public boolean isCfopEstadoDiferenteCadastrado(NaturezaOperacao naturezaOperacao, Long idFilial) {
		Map<String, Object> mapa = new HashMap<>();
		mapa.put("filial", idFilial);
		mapa.put("cfopEstadoDiferente", naturezaOperacao.getCfopEstadoDiferente());
		logger.info(getBundle().getMensagemComParametro(
				"msgBuscandoPorMapa_", naturezaOperacaoBundle, mapa));
		List<NaturezaOperacao> list = naturezaOperacaoManager.findByColumnsResultList(mapa);
		logger.info(getBundle().getMensagemComParametro(
				"msgSucessoBuscarPorMapa_", naturezaOperacaoBundle, mapa));
		if (list.isEmpty()) return false;
		if (naturezaOperacao.getId() != null) {
			if (list.get(0).getId().compareTo(naturezaOperacao.getId()) != 0) return true;
			else return false;
		}
		return true;
	}

	/**
	 * Same rule again, applied to the foreign-trade CFOP.
	 */
	public boolean isCfopExteriorCadastrado(NaturezaOperacao naturezaOperacao, Long idFilial) {
		Map<String, Object> mapa = new HashMap<>();
		mapa.put("filial", idFilial);
		mapa.put("cfopExterior", naturezaOperacao.getCfopExterior());
		logger.info(getBundle().getMensagemComParametro(
				"msgBuscandoPorMapa_", naturezaOperacaoBundle, mapa));
		List<NaturezaOperacao> list = naturezaOperacaoManager.findByColumnsResultList(mapa);
		logger.info(getBundle().getMensagemComParametro("msgSucessoBuscarPorMapa_", naturezaOperacaoBundle, mapa));
		if (list.isEmpty()) return false;
		if (naturezaOperacao.getId() != null) {
			if (list.get(0).getId().compareTo(naturezaOperacao.getId()) != 0) return true;
			else return false;
		}
		return true;
	}

	/**
	 * Upper-cases the first letter of each word and lower-cases the rest, with space and hyphen as
	 * word breaks, so "VENDA DE-MERCADORIA" becomes "Venda De-Mercadoria". A null description
	 * stays null.
	 */
	private String toCamelCase(String descricao) {
		char[] delimitadores = { ' ', '-' };
		return WordUtils.capitalizeFully(descricao, delimitadores);
	}

	/**
	 * Inserts the nature's tax calculation only when one is present and has no id; a null or
	 * already saved calculation is returned unchanged.
	 */
	private CalculoImposto insertCalculoImposto(NaturezaOperacao naturezaOperacao) throws ManagerException {
		CalculoImposto calculoImposto = naturezaOperacao.getCalculoImposto();
		if (calculoImposto != null && calculoImposto.getId() == null) {
			logger.info(getBundle().getMensagemComParametro(
					"msgSalvandoDadosEntidade_", nomeEntidadeCalculoImpostoBundle));
			calculoImposto = calculoImpostoManagerLocal.insert(calculoImposto);
			logger.info(getBundle().getMensagemComParametro(
					"msgSucessoSalvarBancoDados_", nomeEntidadeCalculoImpostoBundle));
		}
		return calculoImposto;
	}

	/**
	 * Replace the injected managers so the bean can be wired without container injection.
	 */
	public void setNaturezaOperacaoManager(NaturezaOperacaoManagerLocal naturezaOperacaoManager) {
		this.naturezaOperacaoManager = naturezaOperacaoManager;
	}

	public void setClienteManager(ClienteManagerLocal clienteManager) {
		this.clienteManager = clienteManager;
	}

	/**
	 * Instance field set at construction, so it is ready before init runs.
	 */
	private Logger logger = Logger.getLogger(NaturezaOperacaoBean.class);
}
