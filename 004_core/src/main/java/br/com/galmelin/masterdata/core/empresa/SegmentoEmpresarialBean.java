/*
 * Exposes listing, insertion, update and bulk removal of SegmentoEmpresarial as a stateless EJB
 * that delegates persistence to an injected manager. Each operation logs its start and outcome
 * with bundle messages, using entity names that init resolves once after construction.
 * ManagerException from the manager is logged and rethrown as MasterDataServiceException with the
 * original message and cause. Bulk removal first asks the manager which segment IDs are in use. It
 * deletes only the unused ones and hands the in-use ones back to the caller.
 */
package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.SegmentoEmpresarialManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.SegmentoEmpresarial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * EJB para lidar com as regras de negócio referentes a entidade SegmentoEmpresarial
 * 
 * @see SegmentoEmpresarial
 *
 */
@Stateless(name="segmentoEmpresarialBean")
@Local(SegmentoEmpresarialBeanLocal.class)
public class SegmentoEmpresarialBean extends BaseBean implements SegmentoEmpresarialBeanLocal {

	private static final Logger LOGGER =  Logger.getLogger(SegmentoEmpresarialBean.class);
	
	@EJB(mappedName="segmentoEmpresarialManager/local")
	private SegmentoEmpresarialManagerLocal segEmpresarialManager;
	
	/**
	 * Display name used as a parameter in every log message; it is filled by init, so it is null
	 * if the bean is built without the container calling init.
	 */
	private String nomeEntidadeSegmentoEmpresarial;

	/**
	 * Display name of the related entity, used only when removal reports a segment that is still
	 * linked.
	 */
	private String nomeEntidadeFilial;
	
	@PostConstruct
	public void init() {
		nomeEntidadeSegmentoEmpresarial = getBundle().getMensagem("entidadeSegmentoEmpresarial");

		nomeEntidadeFilial = getBundle().getMensagem("entidadeFilial");
	}
	
	/**
	 *@see br.com.galmelin.masterdata.core.empresa.SegmentoEmpresarialBeanLocal#findAllAscOrderById()
	 */
	@Override
	public List<SegmentoEmpresarial> findAllAscOrderById() throws MasterDataServiceException {

		// The "ID" text is only a label in the log; the actual sort property is the "id" string
		// passed to the manager below.
		LOGGER.info( getBundle().getMensagemComParametro("msgListandoTodosOrdenandoPor_", this.nomeEntidadeSegmentoEmpresarial, "ID"));
		List<SegmentoEmpresarial> retorno = null;
		try {
			retorno = segEmpresarialManager.findAllAscOrderBy(new String[] { "id" });
			LOGGER.info( getBundle().getMensagemComParametro("msgSucessoListarTodos_", this.nomeEntidadeSegmentoEmpresarial));
			return retorno;
		} catch (ManagerException e) {
			LOGGER.error(getBundle().getMensagemComParametro("msgErroListarTodos_", this.nomeEntidadeSegmentoEmpresarial) );
			// Only ManagerException is translated here; any other exception reaches the caller
			// unwrapped.
			throw new MasterDataServiceException(e.getMessage(), e);
		}
	}
	
	/**
	 *@see br.com.galmelin.masterdata.core.empresa.SegmentoEmpresarialBeanLocal#insert(SegmentoEmpresarial)
	 */
	@Override	
	public SegmentoEmpresarial insert(SegmentoEmpresarial segmentoEmpresarial) throws MasterDataServiceException {

		LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", this.nomeEntidadeSegmentoEmpresarial));
		SegmentoEmpresarial retorno = null;
		try {
			// Validation runs before the manager is called, so an object it rejects never reaches
			// persistence.
			ValidationUtils.isObjectValid(segmentoEmpresarial);
			retorno = segEmpresarialManager.insert(segmentoEmpresarial);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", this.nomeEntidadeSegmentoEmpresarial));
			return retorno;
		} catch (ManagerException e) {
			LOGGER.error(getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", this.nomeEntidadeSegmentoEmpresarial));
			throw new MasterDataServiceException(e.getMessage(), e);
		}

	}
	
	/**
	 *@see br.com.galmelin.masterdata.core.empresa.SegmentoEmpresarialBeanLocal#update(SegmentoEmpresarial)
	 */
	@Override	
	public SegmentoEmpresarial update(SegmentoEmpresarial segmentoEmpresarial) throws MasterDataServiceException {

		LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_", this.nomeEntidadeSegmentoEmpresarial));
		SegmentoEmpresarial retorno = null;
		try {
			ValidationUtils.isObjectValid(segmentoEmpresarial);
			retorno = segEmpresarialManager.update(segmentoEmpresarial);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", this.nomeEntidadeSegmentoEmpresarial));
			return retorno;
		} catch (ManagerException e) {
			// Same translation as insert: the manager's message is kept as the service exception
			// message, with the ManagerException attached as the cause.
			LOGGER.error(getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", this.nomeEntidadeSegmentoEmpresarial));
			throw new MasterDataServiceException(e.getMessage(), e);
		}

	}
	
	/**
	 *@see br.com.galmelin.masterdata.core.empresa.SegmentoEmpresarialBeanLocal#removeCollection(Collection)
	 */
	@Override
	public List<SegmentoEmpresarial> removeCollection(Collection<SegmentoEmpresarial> listaRemocao) throws MasterDataServiceException {
		try {
			List<SegmentoEmpresarial> segComVinculo = new ArrayList<SegmentoEmpresarial>();
			// The list of in-use IDs is fetched once, so each item costs only a list lookup rather
			// than a query.
			List<Long> listaSegUtilizados = segEmpresarialManager.listaSegmentoEmpresarialUtilizados();
			List<Long> listaIdsRemocao = new ArrayList<Long>();
			for (SegmentoEmpresarial item : listaRemocao) {
				LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoVinculos_", this.nomeEntidadeSegmentoEmpresarial,
					"ID:",	item.getId()));

				// Example: items with IDs 1, 2 and 3 and in-use list [2] put item 2 in
				// segComVinculo and leave IDs [1, 3] for removal.
				if (listaSegUtilizados.contains(item.getId())) {
					LOGGER.info(getBundle().getMensagemComParametro("msgRelacionamentosCom_", this.nomeEntidadeSegmentoEmpresarial,
					"ID:", item.getId(), this.nomeEntidadeFilial));
					segComVinculo.add(item);
				} else {
					listaIdsRemocao.add(item.getId());
				}
			}

			// This changes the collection the caller passed in, so the caller's collection must
			// support removeAll.
			listaRemocao.removeAll(segComVinculo);
			if (listaRemocao.size() == 0) {
				LOGGER.info( getBundle().getMensagemComParametro("msgTodosVinculados", this.nomeEntidadeSegmentoEmpresarial) );
				// When every item is linked, nothing is deleted and the manager is not called
				// again; the caller gets back all the items it sent.
				return segComVinculo;
			} else {
				// The entities to delete are reloaded from the manager by ID, so removal works on
				// the manager's own instances rather than on the objects the caller passed.
				listaRemocao = segEmpresarialManager.findAllByIdIn(listaIdsRemocao);
			}

			LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", this.nomeEntidadeSegmentoEmpresarial));
			segEmpresarialManager.removeCollection( listaRemocao );
			LOGGER.info( getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", this.nomeEntidadeSegmentoEmpresarial) );

			// The return value is the list of segments that were kept because of links; an empty
			// list means every requested segment was removed.
			return segComVinculo;
			
		} catch (Exception e) {
			String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", this.nomeEntidadeSegmentoEmpresarial);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Replaces the manager that the container injected.
	 */
	public void setSegmentoEmpresarialManager(SegmentoEmpresarialManagerLocal segEmpresarialManager) {
		this.segEmpresarialManager = segEmpresarialManager;
	}

}
