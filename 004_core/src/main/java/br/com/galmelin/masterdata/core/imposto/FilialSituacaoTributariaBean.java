/*
 * Stateless EJB service for FilialSituacaoTributaria links, delegating each operation to the
 * injected manager. Log and error texts come from bundle messages filled with the entity names
 * loaded in init. removeCollection depends on the finder in the same class: it deletes only the
 * records the finder returns for the given ids and branch. It does not delete the ids as passed.
 * ManagerException is converted to MasterDataServiceException, in insert without a custom message.
 */
package br.com.galmelin.masterdata.core.imposto;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.domain.FilialSituacaoTributariaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless(name = "filialSituacaoTributariaBean")
@Local(FilialSituacaoTributariaBeanLocal.class)
public class FilialSituacaoTributariaBean extends BaseBean implements FilialSituacaoTributariaBeanLocal {

	private static final Logger LOGGER = Logger.getLogger(FilialSituacaoTributariaBean.class);

	@EJB(mappedName = "filialSituacaoTributariaManager/local")
	private FilialSituacaoTributariaManagerLocal filialSituacaoTributariaManager;

	/**
	 * Both names are read once in init and used as placeholders in the log and error texts, this
	 * one for the main entity and the next for the linked branch entity.
	 */
	private String nomeEntidadeBundle;
	private String nomeEntidadeVinculada;

	@PostConstruct
	public void init() {
		nomeEntidadeBundle = getBundle().getMensagem("entidadeFilialSituacaoTributaria");
		nomeEntidadeVinculada = getBundle().getMensagem("entidadeFilial");
	}

	@Override
	public List<FilialSituacaoTributaria> findAllComFilial(Long idFilial) {
		List<FilialSituacaoTributaria> listaFilialSituacaoTributaria = filialSituacaoTributariaManager.findAllComFilial(idFilial);
		return listaFilialSituacaoTributaria;
	}
	
	@Override
	public void inserirListaFilialSituacaoTributaria(List<FilialSituacaoTributaria> filialSituacaoTributaria) throws MasterDataServiceException {
		try {
			filialSituacaoTributariaManager.inserirListaFilialSituacaoTributaria(filialSituacaoTributaria);
			
		} catch (ManagerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new MasterDataServiceException(e);
		}
	}
	
	@Override
	public List<FilialSituacaoTributaria> removeCollection(List<Long> listaIdFilialSituacaoTributaria,Long idFilial) throws MasterDataServiceException {
		try {
			List<FilialSituacaoTributaria> listaFilialSituacaoTributaria = findSituacaoTributariaNaoUtilizadosPorFilial(listaIdFilialSituacaoTributaria,idFilial);
			LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", nomeEntidadeBundle));
			filialSituacaoTributariaManager.removeCollection(listaFilialSituacaoTributaria);
			LOGGER.info(getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", nomeEntidadeBundle));
			return listaFilialSituacaoTributaria;

		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", nomeEntidadeBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	public List<FilialSituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(List<Long> listaIdSituacaoTributaria, Long idFilial) throws MasterDataServiceException {

		try {
			// The message parameters go in this order: entity name, "ID", the id list, linked
			// entity name, "ID", branch id.
			LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", nomeEntidadeBundle, "ID", listaIdSituacaoTributaria, nomeEntidadeVinculada, "ID", idFilial));
			List<FilialSituacaoTributaria> retorno = filialSituacaoTributariaManager.findSituacaoTributariaNaoUtilizadosPorFilial(listaIdSituacaoTributaria, idFilial);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", nomeEntidadeBundle, nomeEntidadeVinculada));
			return retorno;
			
		} catch (ManagerException e) {
			// The error text includes the requested id list, so the log shows which ids the lookup
			// failed for.
			String erro = getBundle().getMensagemComParametro("msgErroEntidadeNaoUtilizada", nomeEntidadeBundle, listaIdSituacaoTributaria);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	public void setFilialSituacaoTributariaManager(FilialSituacaoTributariaManagerLocal filialSituacaoTributariaManager) {
		this.filialSituacaoTributariaManager = filialSituacaoTributariaManager;
	}
}
