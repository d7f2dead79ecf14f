/*
 * Service-layer EJB for materials: each public method logs a start message built from the
 * localized labels loaded in init, delegates to the material manager, logs success and, for most
 * methods, turns a ManagerException into a MasterDataServiceException carrying the logged text.
 * Insert first stores a new tax calculation attached to the material through its own manager and
 * puts the stored instance back on the material before saving it; update does the same and also
 * handles a new rate calculation. The labels are instance fields filled by init, so they are null
 * until the container has run it.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.MaterialManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.CalculoAliquotaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.domain.imposto.CalculoImpostoManagerLocal;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.filtro.FiltroMasterData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * O Bean de manipulacao de {@link Material}
 */
@Stateless(name = "materialBean")
@Local(MaterialBeanLocal.class)
public class MaterialBean extends BaseBean implements MaterialBeanLocal {

	/**
	 * Performs every material read and write below; injected under this mapped name or supplied
	 * through setMaterialManagerLocal.
	 */
	@EJB(mappedName = "materialManager/local")
	private MaterialManagerLocal			materialManagerLocal;

	/**
	 * Used only by update, to store a rate calculation that has no id yet.
	 */
	@EJB(mappedName = "calculoAliquotaManager/local")
	private CalculoAliquotaManagerLocal		calculoAliquotaManagerLocal;

	/**
	 * Used by insert and update to store a tax calculation that has no id yet.
	 */
	@EJB(mappedName = "calculoImpostoManager/local")
	private CalculoImpostoManagerLocal		calculoImpostoManagerLocal;

	/** Define o label da entidade Material */
	private String							materialBundle;
	/** Define o label da entidade filial */
	private String							filialBundle;
	/** Define o label da entidade NCM */
	private String							nomeEntidadeNcmBundle;

	/** Define o label da entidade calculo aliquota */
	private String							calculoAliquotaBundle;

	/** Define o label da entidade calculo imposto */
	private String							calculoImpostoBundle;

	/**
	 * Message keys for filtraMateriais; each is resolved with the filter's toString() as its
	 * parameter.
	 */
	private static final String				BUSCANDO_MATERIAIS_FILTRO_	= "msgBuscandoMateriaisFiltro_";
	private static final String				SUCESSO_MATERIAIS_FILTRO_	= "msgSucessoMateriaisFiltro_";
	private static final String				ERRO_MATERIAIS_FILTRO_		= "msgErroMateriaisFiltro_";

	private static final Logger				LOGGER						= Logger.getLogger(MaterialBean.class);

	/**
	 * Inicializa os textos do bundle
	 */
	@PostConstruct
	public void init() {
		// These labels are passed into the log and error messages of every method, so they must be
		// loaded before any business call.
		materialBundle = getBundle().getMensagem("entidadeMaterial");
		nomeEntidadeNcmBundle = getBundle().getMensagem("entidadeNcm");
		calculoAliquotaBundle = getBundle().getMensagem("entidadeCalculoAliquota");
		calculoImpostoBundle = getBundle().getMensagem("entidadeCalculoImposto");
		filialBundle = getBundle().getMensagem("entidadeFilial");
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#
	 * findAllComNCMeUnidadeMedida(java.lang.Long, java.lang.Integer)
	 */
	public List<Material> findAllComNCMeUnidadeMedida(final Long idFilial, final Integer maxResult)
			throws MasterDataServiceException {
		try {
			// Only the branch id is logged; maxResult goes to the manager unchanged.
			LOGGER.info(getBundle().getMensagemComParametro("msgFindAllVinculadosBancoDados_",
					materialBundle, nomeEntidadeNcmBundle, "ID", idFilial));
			final List<Material> material = materialManagerLocal.findAllComNCMeUnidadeMedida(idFilial, maxResult);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_",
					materialBundle, nomeEntidadeNcmBundle, "ID", idFilial));
			return material;
		} catch (final ManagerException e) {
			final String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", materialBundle);
			LOGGER.error(erro, e);
			// The exception carries the same text that was just logged, so callers see the message
			// that appears in the log.
			throw new MasterDataServiceException(erro, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#findComRelacionamentos
	 * (java.lang.Long, java.lang.Long)
	 */
	public Material findComRelacionamentos(final Long id, final Long idFilial) throws MasterDataServiceException {
		try {
			LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPor_", materialBundle, "ID", id));
			final Material material = materialManagerLocal.findComRelacionamentos(id);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", materialBundle, "ID", id));
			return material;
		} catch (final ManagerException e) {
			final String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", materialBundle, "ID", id);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#insert(br.com.galmelin
	 * .masterdata.entity.Material)
	 */
	public Material insert(final Material material) throws MasterDataServiceException {
		try {
			// Validation comes first, ahead of any write performed in this method.
			ValidationUtils.isObjectValid(material);
			// When the tax calculation is present with a null id it is stored first and the
			// material is given the returned instance; an existing or null calculation is kept as
			// is. The rate calculation is not handled here, unlike in update.
			material.setCalculoImposto(insertCalculoImposto(material));
			// The material object itself, not its label, is the first message parameter here.
			LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidadeComVinculo_", material, filialBundle));
			final Material retorno = materialManagerLocal.insert(material);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", material));
			return retorno;
		} catch (final ManagerException e) {
			final String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", material);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#update(br.com.galmelin
	 * .masterdata.entity.Material)
	 */
	public Material update(Material material) throws MasterDataServiceException {
		try {
			ValidationUtils.isObjectValid(material);
			material.setCalculoImposto(insertCalculoImposto(material));
			// Same treatment for the rate calculation; both dependents are stored before the
			// material update, and a ManagerException from either one stops the update.
			material.setCalculoAliquota(insertCalculoAliquotaDoMaterial(material));
			LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidadeComVinculo_", material, filialBundle));
			// The instance returned by the manager replaces the parameter, so the success log and
			// the return value use it.
			material = materialManagerLocal.update(material);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", material));
			return material;
		} catch (final ManagerException e) {
			final String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", material);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#removeCollection(java
	 * .util.Collection)
	 */
	public void removeCollection(Collection<Material> materiais) throws MasterDataServiceException {
		try {
			// Only the ids of the given items are used; the materials are reloaded by id and the
			// reloaded instances are what the manager removes.
			final List<Long> listaIdsRemocao = new ArrayList<Long>();
			for (final Material item : materiais) {
				listaIdsRemocao.add(item.getId());
			}
			materiais = materialManagerLocal.findAllByIdIn(listaIdsRemocao);
			LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", materialBundle));
			materialManagerLocal.removeCollection(materiais);
			LOGGER.info(getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", materialBundle));
			return;
		} catch (final Exception e) {
			// Any exception, including a NullPointerException from a null collection or item, is
			// logged and wrapped here.
			final String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", materialBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#findColunas(java.util
	 * .Map)
	 */
	public Material findColunas(final Map<String, Object> valores) {
		LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorMapa_", materialBundle, valores));
		// The manager returns every material matching the column/value pairs in the map.
		final List<Material> retorno = materialManagerLocal.findByColumnsResultList(valores);
		// Only a single match counts as found: zero matches or two matches both reach the error
		// log below and return null, so callers must check for null.
		if (retorno.size() == 1) {
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPorMapa_", materialBundle, valores));
			return retorno.get(0);
		}
		LOGGER.info(getBundle().getMensagemComParametro("msgErroBuscarPorMapa_", materialBundle, valores));
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#findAllPorFilial(java
	 * .lang.Long)
	 */
	@Override
	public List<Material> findAllPorFilial(final Long idFilial) {
		// Unlike most methods here, manager failures are not caught and reach the caller
		// unchanged.
		LOGGER.info(getBundle().getMensagemComParametro("msgFindAllVinculadosBancoDados_", materialBundle, filialBundle, "ID", idFilial));
		final List<Material> retorno = materialManagerLocal.findAllPorFilial(idFilial);
		LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", materialBundle, filialBundle));
		return retorno;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#batchInsert(java.util
	 * .List)
	 */
	@Override
	public void batchInsert(final List<Material> lista) throws MasterDataServiceException {
		LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", materialBundle));
		// Every element is validated before the manager is called, so the batch write starts only
		// after the whole list has passed.
		for (final Material material : lista) {
			ValidationUtils.isObjectValid(material);
		}
		// Only the batch write is inside the try; anything thrown by validation leaves the method
		// without this wrapping.
		try {
			materialManagerLocal.batchInsert(lista);
		} catch (final ManagerException e) {
			final String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", materialBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.MaterialBeanLocal#filtraMateriais(br.com
	 * .galmelin.masterdata.filtro.FiltroMasterData)
	 */
	public List<Material> filtraMateriais(FiltroMasterData filtroMasterData) throws MasterDataServiceException {

		// The filter's toString() is called before the try, so a null filter fails here with a
		// NullPointerException before the manager is reached.
		LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_MATERIAIS_FILTRO_, filtroMasterData.toString()));

		try {
			List<Material> listaMateriais = materialManagerLocal.filtraMateriais(filtroMasterData);

			LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_MATERIAIS_FILTRO_, filtroMasterData.toString()));
			return listaMateriais;
		} catch (ManagerException e) {
			final String erro = getBundle().getMensagemComParametro(ERRO_MATERIAIS_FILTRO_, filtroMasterData.toString());
			LOGGER.info(erro, e);
			throw new MasterDataServiceException(erro, e);
		}

	}

	/**
	 * Insere o calculo aliquota do {@link Material} caso ele nao exista ainda
	 * 
	 * @param material
	 *            O {@link Material}
	 * @return Um {@link CalculoAliquota}
	 * @throws ManagerException
	 */
	private CalculoAliquota insertCalculoAliquotaDoMaterial(final Material material) throws ManagerException {
		// A rate calculation is inserted only when present and still without id; otherwise the
		// current value, possibly null, is returned and update sets it back unchanged.
		CalculoAliquota calculoAliquota = material.getCalculoAliquota();
		if (calculoAliquota != null && calculoAliquota.getId() == null) {
			LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", calculoAliquotaBundle));
			calculoAliquota = calculoAliquotaManagerLocal.insert(calculoAliquota);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", calculoAliquotaBundle));
		}
		return calculoAliquota;
	}

	/**
	 * Insere o calculo imposto do {@link Material} caso ele nao exista ainda
	 * 
	 * @param material
	 *            O {@link Material}
	 * @return Um {@link CalculoImposto}
	 * @throws ManagerException
	 *             Conforme contrato da camada de negocios
	 */
	private CalculoImposto insertCalculoImposto(final Material material) throws ManagerException {
		// Same rule as for the rate calculation: only a present calculation with a null id is
		// inserted, and the stored instance returned by the manager replaces it.
		CalculoImposto calculoImposto = material.getCalculoImposto();
		if (calculoImposto != null && calculoImposto.getId() == null) {
			LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", calculoImpostoBundle));
			calculoImposto = calculoImpostoManagerLocal.insert(calculoImposto);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", calculoImpostoBundle));
		}
		return calculoImposto;
	}

	/**
	 * Seta o {@link MaterialManagerLocal}
	 * 
	 * @param materialManagerLocal
	 *            O {@link MaterialManagerLocal}
	 */
	public void setMaterialManagerLocal(final MaterialManagerLocal materialManagerLocal) {
		// Lets code that builds the bean directly supply the manager that the container would
		// otherwise inject through @EJB.
		this.materialManagerLocal = materialManagerLocal;
	}

	/**
	 * Seta o {@link CalculoAliquotaManagerLocal}
	 * 
	 * @param calculoAliquotaManagerLocal
	 *            O {@link CalculoAliquotaManagerLocal}
	 */
	public void setCalculoAliquotaManagerLocal(final CalculoAliquotaManagerLocal calculoAliquotaManagerLocal) {
		this.calculoAliquotaManagerLocal = calculoAliquotaManagerLocal;
	}

	/**
	 * Seta o {@link CalculoImpostoManagerLocal}
	 * 
	 * @param calculoImpostoManagerLocal
	 *            O {@link CalculoImpostoManagerLocal}
	 */
	public void setCalculoImpostoManagerLocal(final CalculoImpostoManagerLocal calculoImpostoManagerLocal) {
		this.calculoImpostoManagerLocal = calculoImpostoManagerLocal;
	}
}
