/*
 * Stateless EJB service for GrupoEmpresa records: listing, insert, update, lookup by column values
 * and bulk removal. Most methods delegate to GrupoEmpresaManagerLocal with info logs before and
 * after, and rewrap any ManagerException as MasterDataServiceException with a bundle message.
 * removeCollection has logic of its own: it splits the requested groups into those still
 * referenced, which are kept and returned, and the rest, which are reloaded by id and removed. The
 * group and branch display names used in messages are instance fields filled by init after
 * injection.
 */
package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.empresa.GrupoEmpresaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.GrupoEmpresa;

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
 * Esta classe é responsável pelos serviços da {@link GrupoEmpresa}
 * 
 */
@Stateless(name = "grupoEmpresaBean")
@Local(value = GrupoEmpresaBeanLocal.class)
public class GrupoEmpresaBean extends BaseBean implements GrupoEmpresaBeanLocal {

	private static final Logger		LOGGER							= Logger.getLogger(GrupoEmpresaBean.class);

	/**
	 * Label inserted into the ordering log and error messages; it is never sent to the manager.
	 */
	private static final String		CODIGO							= "Código";

	@EJB(mappedName = "grupoEmpresaManager/local")
	private GrupoEmpresaManagerLocal	grupoEmpresaManagerLocal;

	private String					nomeEntidadeGrupoEmpresaBundle;

	/**
	 * Used only to name branches in the linked-group log message of removeCollection.
	 */
	private String					nomeEntidadeFilialBundle;

	@PostConstruct
	
	public void init() {
		// The group and branch entity names are resolved here.
		nomeEntidadeGrupoEmpresaBundle	= getBundle().getMensagem("entidadeGrupoEmpresa");
		nomeEntidadeFilialBundle		= getBundle().getMensagem("entidadeFilial");
	}

	public List<GrupoEmpresa> findAll() throws MasterDataServiceException {
		try {
			LOGGER.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_",nomeEntidadeGrupoEmpresaBundle));

			List<GrupoEmpresa> retorno = grupoEmpresaManagerLocal.findAll();
			
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_",nomeEntidadeGrupoEmpresaBundle));
			
			return retorno;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroListarTodos_",nomeEntidadeGrupoEmpresaBundle);
			
			LOGGER.error(erro, e);
			
			throw new MasterDataServiceException(erro, e);
		}
	}

	public List<GrupoEmpresa> findAllOrderByCodigo() throws MasterDataServiceException {
		try {
			LOGGER.info(getBundle().getMensagemComParametro("msgListandoTodosOrdenandoPor_",nomeEntidadeGrupoEmpresaBundle,CODIGO));

			List<GrupoEmpresa> retorno = grupoEmpresaManagerLocal.findAllOrderByCodigo();
			
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_",nomeEntidadeGrupoEmpresaBundle));
			
			return retorno;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroListarTodosOrdenadosPor_",nomeEntidadeGrupoEmpresaBundle,CODIGO);
			
			LOGGER.error(erro, e);
			
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Remove os grupos sem vínculo e retorna os que estão vinculados e não foram removidos.
	 */
	public List<GrupoEmpresa> removeCollection(Collection<GrupoEmpresa> listaRemocao)throws MasterDataServiceException {
		try {
			// IDs of groups still in use. Membership is tested with List.contains, which compares
			// Long values by equals, not by reference.
			List<Long> listaIdGrupoEmpresaVinculado	= grupoEmpresaManagerLocal.listaGruposUtilizados();
			
			List<Long> listaIdsRemocao				= new ArrayList<Long>();
			
			List<GrupoEmpresa> listaVinculados		= new ArrayList<GrupoEmpresa>();
			// Example: requesting groups 1, 2 and 3 with in-use IDs [2] gives listaVinculados =
			// [group 2] and listaIdsRemocao = [1, 3]. Groups 1 and 3 are then removed and [group
			// 2] is returned.
			for (GrupoEmpresa grupoEmpresa : listaRemocao) {
				LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoVinculos_",nomeEntidadeGrupoEmpresaBundle,"ID:",grupoEmpresa.getId()));
				
				if (listaIdGrupoEmpresaVinculado.contains(grupoEmpresa.getId())) {
					
					LOGGER.info(getBundle().getMensagemComParametro("msgRelacionamentosCom_",nomeEntidadeGrupoEmpresaBundle,"ID:",grupoEmpresa.getId(),nomeEntidadeFilialBundle));
					
					listaVinculados.add(grupoEmpresa);
				} else{
					
					listaIdsRemocao.add(grupoEmpresa.getId());
				}
			}
			
			// This mutates the caller's collection, dropping the same instances that were
			// collected as linked. An unmodifiable collection fails here and is reported as a
			// removal error by the catch below.
			listaRemocao.removeAll(listaVinculados);
			// When every requested group is linked, nothing is deleted and the manager is not
			// called again.
			if (listaRemocao.isEmpty()) {
				
				LOGGER.info(getBundle().getMensagemComParametro("msgTodosVinculados",nomeEntidadeGrupoEmpresaBundle));
				return listaVinculados;
			}
			// The removal runs on the entities that findAllByIdIn returns for the unlinked ids,
			// not on the caller's objects; the parameter variable is reassigned to that list.
			listaRemocao = grupoEmpresaManagerLocal.findAllByIdIn(listaIdsRemocao);
			
			LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_",nomeEntidadeGrupoEmpresaBundle));
			
			grupoEmpresaManagerLocal.removeCollection(listaRemocao);
			
			LOGGER.info(getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_",nomeEntidadeGrupoEmpresaBundle));
			
			return listaVinculados;
		} catch (Exception e) {
			String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados",nomeEntidadeGrupoEmpresaBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	public GrupoEmpresa insert(GrupoEmpresa grupoEmpresa)throws MasterDataServiceException {
		try {
			// This call sits inside the try, but only ManagerException is caught, so anything else
			// thrown here reaches the caller unwrapped.
			ValidationUtils.isObjectValid(grupoEmpresa);
					
			LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_",nomeEntidadeGrupoEmpresaBundle));
					
			GrupoEmpresa retorno = grupoEmpresaManagerLocal.insert(grupoEmpresa);
			
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_",nomeEntidadeGrupoEmpresaBundle));
			
			return retorno;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_",nomeEntidadeGrupoEmpresaBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	public GrupoEmpresa update(GrupoEmpresa grupoEmpresa) throws MasterDataServiceException {
		try {
			ValidationUtils.isObjectValid(grupoEmpresa);
							
			LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_",nomeEntidadeGrupoEmpresaBundle));
					
			GrupoEmpresa retorno = grupoEmpresaManagerLocal.update(grupoEmpresa);
			
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_",nomeEntidadeGrupoEmpresaBundle));
			
			return retorno;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_",nomeEntidadeGrupoEmpresaBundle);
			
			LOGGER.error(erro, e);
			
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Returns the first element of the manager's result list for the given column map, or null
	 * when that list is empty. Manager failures are not wrapped here.
	 */
	public GrupoEmpresa findColunas(Map<String, Object> valores) throws MasterDataServiceException {

		LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorMapa_",nomeEntidadeGrupoEmpresaBundle,valores));
		
		List<GrupoEmpresa> retorno = grupoEmpresaManagerLocal.findByColumnsResultList(valores);
		
		LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPorMapa_",nomeEntidadeGrupoEmpresaBundle,valores));

		if (!retorno.isEmpty()) {
			return retorno.get(0);
		}
		return null;
	}

	public List<GrupoEmpresa> findAllAtivo() throws MasterDataServiceException {
		try {
			// Uses the same log and error texts as findAll, so the logs do not show that only
			// active groups were requested.
			LOGGER.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_",nomeEntidadeGrupoEmpresaBundle));

			List<GrupoEmpresa> retorno = grupoEmpresaManagerLocal.findAllAtivo();
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_",nomeEntidadeGrupoEmpresaBundle));
			return retorno;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroListarTodos_",nomeEntidadeGrupoEmpresaBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Lets the manager be set without container injection.
	 */
	public void setGrupoEmpresaManagerLocal(GrupoEmpresaManagerLocal grupoEmpresaManagerLocal) {
		this.grupoEmpresaManagerLocal = grupoEmpresaManagerLocal;
	}
}
