/*
 * Stateless service for NCM records that validates, title-cases and persists them and saves a new
 * rate calculation before an update. It deletes only the NCMs that no material references, and it
 * sets the current rates on the lists its lookups return. Localized entity names from init and the
 * string constants below serve only as log and error message parameters. Methods with a try block
 * wrap failures in MasterDataServiceException; the lookups without one let anything thrown reach
 * the caller unchanged.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.filtro.aliquota.ncm.FiltroAliquotaVigente;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.MaterialManagerLocal;
import br.com.galmelin.masterdata.domain.NCMManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaImportacaoManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaIpiManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.CalculoAliquotaNcmManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.filtro.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;

@Stateless(name = "ncmBean")
@Local(NcmBeanLocal.class)
public class NcmBean extends BaseBean implements NcmBeanLocal {

	@EJB(mappedName = "ncmManager/local")
	private NCMManagerLocal ncmManagerLocal;

	@EJB(mappedName = "materialManager/local")
	private MaterialManagerLocal materialManagerLocal;

	@EJB(mappedName = "aliquotaIpiManager/local")
	private AliquotaIpiManagerLocal aliquotaIpiManager;

	@EJB(mappedName = "aliquotaImportacaoManager/local")
	private AliquotaImportacaoManagerLocal aliquotaImportacaoManager;

	@EJB(mappedName = "calculoAliquotaNcmManager/local")
	private CalculoAliquotaNcmManagerLocal calculoAliquotaNcmManagerLocal;

	private String ncmBundle;

	private String filialBundle;

	private String materialBundle;

	private String calculoAliquotaBundle;

	/**
	 * Message parameters that name the fields or columns a lookup used.
	 */
	private static final String CODIGO = "codigo";

	private static final String STATUS = "status";

	private static final String ATIVO = "ativo";

	private static final String FILIAL = "filial";

	private static final String ID = "ID";

	/**
	 * Fills the message-name fields once after injection, before any business method uses them.
	 */
	@PostConstruct
	public void init() {
		ncmBundle = getBundle().getMensagem("entidadeNcm");
		filialBundle = getBundle().getMensagem("entidadeFilial");
		materialBundle = getBundle().getMensagem("entidadeMaterial");
		calculoAliquotaBundle = getBundle().getMensagem("entidadeCalculoAliquotaNcm");
	}

	/**
	 * Returns the instance the manager gives back rather than the argument; the argument's
	 * description is already title-cased when it is passed on.
	 */
	public NCM insert(NCM ncm) throws MasterDataServiceException {
		try {
			ValidationUtils.isObjectValid(ncm);
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgSalvandoDadosEntidade_", ncmBundle));
			ncm.setDescricao(toCamelCase(ncm.getDescricao()));
			NCM novoNcm = ncmManagerLocal.insert(ncm);
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgSucessoSalvarBancoDados_", ncmBundle));
			return novoNcm;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro(
					"msgErroSalvarDadosEntidade_", ncmBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Keeps and returns the NCMs that some material references and deletes the rest. The usage
	 * query covers only the ids being removed. For example, requesting 10 and 11 with 11 in use
	 * deletes 10 and returns NCM 11. Any exception is wrapped.
	 */
	public List<NCM> removeCollection(Collection<NCM> listaParaRemocao) throws MasterDataServiceException {
		try {
			List<NCM> ncmComVinculo = new ArrayList<NCM>();
			List<Long> listaIdsParaRemocao = new ArrayList<Long>();
			for (NCM item : listaParaRemocao) {
				listaIdsParaRemocao.add(item.getId());
			}
			// A single query over all candidate ids returns those that a material uses.
			List<Long> listaIdNCMVinculado = materialManagerLocal.listaNCMUtilizados(listaIdsParaRemocao);
			List<Long> listaIdsRemocao = new ArrayList<Long>();
			for (NCM ncm : listaParaRemocao) {
				LOGGER.info(getBundle().getMensagemComParametro(
						"msgBuscandoVinculos_", ncmBundle, ID, ncm.getId()));
				if (listaIdNCMVinculado.contains(ncm.getId())) {
					LOGGER.info(getBundle().getMensagemComParametro(
							"msgRelacionamentosCom_", ncmBundle, "ID:", ncm.getId(), materialBundle));
					ncmComVinculo.add(ncm);
				} else {
					listaIdsRemocao.add(ncm.getId());
				}
			}
			// Leaves only the deletable NCMs in the caller's collection; removeAll relies on NCM
			// equals.
			listaParaRemocao.removeAll(ncmComVinculo);
			if (listaParaRemocao.isEmpty()) {
				LOGGER.info(getBundle().getMensagemComParametro("msgTodosVinculados", ncmBundle));
				return ncmComVinculo;
			} else {
				// Deletes entities reloaded by id rather than the instances that were passed in.
				listaParaRemocao = ncmManagerLocal.findAllByIdIn(listaIdsRemocao);
				LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", ncmBundle));
				ncmManagerLocal.removeCollection(listaParaRemocao);
				LOGGER.info(getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", ncmBundle));
				return ncmComVinculo;
			}
		} catch (Exception e) {
			String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", ncmBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	private String toCamelCase(String descricao) {
		char[] delimitadores = { ' ', '-' };
		return WordUtils.capitalizeFully(descricao, delimitadores);
	}

	/**
	 * Saves a new rate calculation before merging, so the merged NCM refers to a saved row; the
	 * description is title-cased after that step.
	 */
	public NCM update(NCM ncm) throws MasterDataServiceException {
		try {
			ValidationUtils.isObjectValid(ncm);
			ncm.setCalculoAliquotaNcm(insertCalculoAliquotaDoNcm(ncm));
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgAlterandoDadosNaEntidade_", ncmBundle));
			ncm.setDescricao(toCamelCase(ncm.getDescricao()));
			NCM ncmAlterado = ncmManagerLocal.update(ncm);
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgSucessoAlterarDados_", ncmBundle));
			return ncmAlterado;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro(
					"msgErroAlterarDadosEntidade_", ncmBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Returns the NCM only when the column filter matches exactly one row. No match or several
	 * matches both return null and log the error message; for example, a filter matching two NCMs
	 * gives null.
	 */
	public NCM findColunas(Map<String, Object> valores) {
		NCM retorno;
		LOGGER.info(getBundle().getMensagemComParametro(
				"msgBuscandoPorMapa_", ncmBundle, valores));
		List<NCM> resultados = ncmManagerLocal.findByColumnsResultList(valores);
		if (resultados.size() == 1) {
			retorno = resultados.get(0);
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgSucessoBuscarPorMapa_", ncmBundle, valores));
		} 
		else {
			retorno = null;
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgErroBuscarPorMapa_", ncmBundle, valores));
		}
		return retorno;
	}

	/**
	 * Has no try block, so anything the manager throws reaches the caller as it is.
	 */
	public List<NCM> findAllAtivoComFilial(Long id) {
		LOGGER.info(getBundle().getMensagemComParametro(
				"msgBuscandoPorComVinculos_", ncmBundle, FILIAL, ATIVO, filialBundle, ID, id));
		List<NCM> listaNcm = ncmManagerLocal.findAllAtivoComFilial(id);
		LOGGER.info(getBundle().getMensagemComParametro(
				"msgSucessoBuscarPor_", ncmBundle, FILIAL, ATIVO));
		return listaNcm;
	}

	public NCM findComAliquotas(Long id) throws MasterDataServiceException {
		try {
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgBuscandoPor_", ncmBundle, ID, id));
			NCM ncm = ncmManagerLocal.findComAliquotas(id);
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgSucessoBuscarPor_", ncmBundle, ID, id));
			return ncm;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro(
					"msgErroBuscarPor_", ncmBundle, "status", ATIVO);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}

	}

	/**
	 * Inserts the NCM's rate calculation only when one is present and has no id; otherwise returns
	 * it unchanged.
	 */
	private CalculoAliquotaNCM insertCalculoAliquotaDoNcm(NCM ncm) throws ManagerException {
		CalculoAliquotaNCM calculoAliquota = ncm.getCalculoAliquotaNcm();
		if (calculoAliquota != null && calculoAliquota.getId() == null) {
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgSalvandoDadosEntidade_", calculoAliquotaBundle));
			calculoAliquota = calculoAliquotaNcmManagerLocal.insert(calculoAliquota);
			LOGGER.info(getBundle().getMensagemComParametro(
					"msgSucessoSalvarBancoDados_", calculoAliquotaBundle));
		}
		return calculoAliquota;
	}

	/**
	 * Passes maxResult to the manager unchanged, then sets the current rates on the loaded NCMs
	 * before returning them.
	 */
	public List<NCM> findNCMComFilialSelecionada(Long id, Integer maxResult) {
		LOGGER.info(getBundle().getMensagemComParametro(
				"msgListandoTodosVinculadosOrdenandoPor_", ncmBundle, filialBundle, CODIGO));
		List<NCM> listaNcm = ncmManagerLocal.findAllComFilialSelecionada(id, maxResult); 
		verificaAliquotaVigente(listaNcm);
		LOGGER.info(getBundle().getMensagemComParametro(
				"msgSucessoBuscarPor_", ncmBundle, ID, id));
		return listaNcm;
	}

	@Override
	public List<NCM> findPorCodigo(Long idFilial, List<String> codigos) {
		LOGGER.info(getBundle().getMensagemComParametro(
				"msgListandoTodosVinculados_", ncmBundle, filialBundle, CODIGO, idFilial));
		List<NCM> listaNcm = ncmManagerLocal.findNCMPorCodigo(idFilial, codigos);
		verificaAliquotaVigente(listaNcm);
		LOGGER.info(getBundle().getMensagemComParametro(
				"msgSucessoBuscarPor_", ncmBundle, CODIGO, ArrayUtils.toString(codigos)));
		return listaNcm;
	}

	/**
	 * Takes the current moment, adjusted by DateUtils.highDateTime, as the reference date and
	 * hands it with the list to FiltroAliquotaVigente. The filter returns nothing, so its effect
	 * lands on the NCM objects themselves. A null list is skipped.
	 */
	private void verificaAliquotaVigente(List<NCM> listaNcm) {
		Date dataAtual = new Date();
		dataAtual = DateUtils.highDateTime(dataAtual);
		if (listaNcm != null) {
			FiltroAliquotaVigente filtro = new FiltroAliquotaVigente();
			filtro.setarAliquotasVigentes(dataAtual, listaNcm);
		}
	}

	/**
	 * Replace the injected managers so the bean can be wired without container injection.
	 */
	public void setNcmManagerLocal(NCMManagerLocal ncmManagerLocal) {
		this.ncmManagerLocal = ncmManagerLocal;
	}

	public void setMaterialManagerLocal(MaterialManagerLocal materialManagerLocal) {
		this.materialManagerLocal = materialManagerLocal;
	}

	public void setCalculoAliquotaNcmManagerLocal(CalculoAliquotaNcmManagerLocal calculoAliquotaNcmManagerLocal) {
		this.calculoAliquotaNcmManagerLocal = calculoAliquotaNcmManagerLocal;
	}

	public void setAliquotaImportacaoManagerLocal(AliquotaImportacaoManagerLocal aliquotaImportacaoManagerLocal) {
		this.aliquotaImportacaoManager = aliquotaImportacaoManagerLocal;
	}

	public void setAliquotaIpiManagerLocal(AliquotaIpiManagerLocal aliquotaIpiManagerLocal) {
		this.aliquotaIpiManager = aliquotaIpiManagerLocal;
	}

	/**
	 * Static logger shared by every instance of the bean.
	 */
	private static final Logger LOGGER = Logger.getLogger(NcmBean.class);
}
