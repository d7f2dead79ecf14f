/*
 * Stateless EJB that fronts SituacaoTributariaManagerLocal with validation, localized logging and
 * exception translation for tax-situation records. Most operations log a start message, delegate
 * to the manager and log success. A ManagerException (or, in removeCollection, any Exception) is
 * logged and rethrown as MasterDataServiceException with a bundle-built message. Several finders
 * also store their result in listaSituacaoTributaria, which getListaDeSituacaoTributaria returns
 * even when reloading fails. init() must have run before any message is built, because it fills
 * both entity labels.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.SituacaoTributariaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless(name = "situacaoTributariaBean")
@Local(SituacaoTributariaBeanLocal.class)
public class SituacaoTributariaBean extends BaseBean implements SituacaoTributariaBeanLocal {

    private Logger logger = Logger.getLogger(SituacaoTributariaBean.class);
    /**
     * Label of this entity, used as the first parameter of every message.
     */
    private String nomeEntidadeBundle;
    /**
     * Label of the linked branch entity, used only by the messages of the branch-related finders.
     */
    private String nomeEntidadeVinculada;
    /**
     * Readable text for log and error messages only; the actual sort fields are passed separately
     * in findAllAscOrderBy.
     */
    private static final String ORDENADO_POR = "Grupo de Imposto e CST";

    @EJB(mappedName = "situacaoTributariaManager/local")
    private SituacaoTributariaManagerLocal situacaoTributariaManagerLocal;
    /**
     * Overwritten by findAllAscOrderBy, getListaDeSituacaoTributaria and
     * findSituacaoTributariaFilialSelecionada; it holds the result of whichever of them ran last
     * on this instance.
     */
    private List<SituacaoTributaria> listaSituacaoTributaria;

    /**
     * Resolves both labels once, after injection, so each message call does not look them up
     * again.
     */
    @PostConstruct
    public void init() {
        nomeEntidadeBundle = getBundle().getMensagem("entidadeSituacaoTributaria");
        nomeEntidadeVinculada = getBundle().getMensagem("entidadeFilial");
    }

    public SituacaoTributaria insert(SituacaoTributaria situacaoTributaria) throws MasterDataServiceException {
        try {
            // Validation runs before anything is logged or sent to the manager; only
            // ManagerException is caught below, so an exception thrown here reaches the caller
            // unwrapped.
            ValidationUtils.isObjectValid(situacaoTributaria);
            logger.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", nomeEntidadeBundle));
            situacaoTributariaManagerLocal.insert(situacaoTributaria);
            logger.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", nomeEntidadeBundle));
            // Returns the same object it received, not anything the manager's insert produced.
            return situacaoTributaria;
        } catch (ManagerException e) {
            // Unlike the other error messages, this one ends with the platform line separator.
            final String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", nomeEntidadeBundle).concat(System.getProperty("line.separator"));
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    public SituacaoTributaria update(SituacaoTributaria situacaoTributaria) throws MasterDataServiceException {
        try {
            // Same validation order as insert: an invalid object never reaches the manager.
            ValidationUtils.isObjectValid(situacaoTributaria);
            logger.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_", nomeEntidadeBundle));
            situacaoTributariaManagerLocal.update(situacaoTributaria);
            logger.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", nomeEntidadeBundle));
            return situacaoTributaria;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", nomeEntidadeBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    public List<SituacaoTributaria> findAll() throws MasterDataServiceException {
        try {
            logger.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_", nomeEntidadeBundle));
            List<SituacaoTributaria> retorno = situacaoTributariaManagerLocal.findAll();
            logger.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", nomeEntidadeBundle));
            return retorno;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", nomeEntidadeBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }
    
    /**
     * Collects the ids of the given items, reloads them through findAllByIdIn and removes the
     * reloaded list. Example: items with ids 4 and 9 become the list [4, 9], and the manager
     * removes what it returns for those ids. An empty input yields an empty id list that is still
     * passed to the manager.
     */
    public void removeCollection(Collection<SituacaoTributaria> listaSituacaoTributaria) throws MasterDataServiceException {
		try {
			List<Long> listaIdsRemocao = new ArrayList<Long>();

			for (SituacaoTributaria item : listaSituacaoTributaria) {
				listaIdsRemocao.add(item.getId());
			}

			// Reassigns the parameter, so the passed objects themselves are never handed to
			// removeCollection; only the manager's reloaded ones are.
			listaSituacaoTributaria = situacaoTributariaManagerLocal.findAllByIdIn(listaIdsRemocao);

			logger.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", nomeEntidadeBundle));
			situacaoTributariaManagerLocal.removeCollection(listaSituacaoTributaria);
			logger.info(getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", nomeEntidadeBundle));
		} catch (Exception e) {
			String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", nomeEntidadeBundle);
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}
    
    public List<SituacaoTributaria> findAllAscOrderBy() throws MasterDataServiceException {
        try {
            logger.info(getBundle().getMensagemComParametro("msgListandoTodosOrdenandoPor_", nomeEntidadeBundle,
                ORDENADO_POR));

            // Sorts by grupoImposto first and codigoSituacaoTributaria second, the order described
            // by ORDENADO_POR.
            listaSituacaoTributaria = situacaoTributariaManagerLocal.findAllAscOrderBy(new String[] {
                "grupoImposto", "codigoSituacaoTributaria" });
            logger.info(getBundle().getMensagemComParametro("msgSucessoListagemOrdenadaPor_", nomeEntidadeBundle,
                ORDENADO_POR));
            return listaSituacaoTributaria;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodosOrdenadosPor_", nomeEntidadeBundle,
                ORDENADO_POR);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }
    
    /**
     * Reloads through findAllAscOrderBy. On failure it logs a fixed message without the cause and
     * returns the list the field already held, which is null if no earlier load succeeded on this
     * instance.
     */
    public List<SituacaoTributaria> getListaDeSituacaoTributaria() {
        try {
            listaSituacaoTributaria = findAllAscOrderBy();
        } catch (MasterDataServiceException e) {
            logger.error("Erro no carregamento das Situações Tributárias");
        }
        return listaSituacaoTributaria;
    }

    /**
     * Has no try block and declares no checked exception, so anything the manager throws reaches
     * the caller unwrapped.
     */
    public List<SituacaoTributaria> findSituacaoTributariaFilialSelecionada(Long id) {
        logger.info(getBundle().getMensagemComParametro("msgListandoTodosVinculadosOrdenandoPor_",
            nomeEntidadeBundle,
            nomeEntidadeVinculada,
            ORDENADO_POR));
        listaSituacaoTributaria = situacaoTributariaManagerLocal.findSituacaoTributariaFilialSelecionada(id);
        logger.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculadosOrdenadaPor_",
            nomeEntidadeBundle,
            nomeEntidadeVinculada,
            ORDENADO_POR));
        return listaSituacaoTributaria;
    }

    /**
     * The message gets the id list as text plus the branch id, so both appear in the log.
     */
    public List<SituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(List<Long> listaIds, Long idFilial)
            throws MasterDataServiceException {
        try {
            logger.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", nomeEntidadeBundle, "ID", listaIds.toString(), nomeEntidadeVinculada, "ID", idFilial));
            List<SituacaoTributaria> retorno = situacaoTributariaManagerLocal.findSituacaoTributariaNaoUtilizadosPorFilial(listaIds, idFilial);
            logger.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", nomeEntidadeBundle, nomeEntidadeVinculada));
            return retorno;
        } catch (ManagerException e) {
            // Passes the raw id list as the message parameter rather than its toString form.
            String erro = getBundle().getMensagemComParametro("msgErroEntidadeNaoUtilizada", nomeEntidadeBundle, listaIds);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
     }

    public void setSituacaoTributariaManagerLocal(SituacaoTributariaManagerLocal situacaoTributariaManager) {
        this.situacaoTributariaManagerLocal = situacaoTributariaManager;
    }
}
