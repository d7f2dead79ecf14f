/*
 * Stateless EJB for units of measure that delegates storage to UnidadeMedidaManagerLocal and asks
 * MaterialManagerLocal which units are in use before removing any. insert and update validate,
 * then normalize sigla to upper case and descricao to capitalized words before saving.
 * removeCollection splits the request into units still referenced and units free to delete,
 * deletes only the latter and returns the former. Most methods log start and success and wrap
 * failures in MasterDataServiceException; findPorSiglas lets exceptions pass unwrapped. Labels
 * used in messages come from init(), which must have run first.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.MaterialManagerLocal;
import br.com.galmelin.masterdata.domain.UnidadeMedidaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.UnidadeMedida;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;

@Stateless(name = "unidadeMedidaBean")
@Local(UnidadeMedidaBeanLocal.class)
public class UnidadeMedidaBean extends BaseBean implements UnidadeMedidaBeanLocal {

    private static final Logger LOGGER = Logger.getLogger(UnidadeMedidaBean.class);
    /**
     * Entity label for messages, set in init().
     */
    private String unidadeMedidaBundle;
    /**
     * Label of the linked branch entity, set in init() and used in messages only.
     */
    private String filialBundle;
    private static final String ATIVO = "ATIVO";
    /**
     * Property name passed as the sort key in findAllOrderBy; SIGLA holds the same text for use in
     * messages.
     */
    private static final String ORDENADO_POR = "sigla";
    private static final String STATUS = "status";
    private static final String SIGLA = "sigla";

    @EJB(mappedName = "unidadeMedidaManager/local")
    private UnidadeMedidaManagerLocal unidadeMedidaManagerLocal;

    /**
     * Used only by removeCollection to find which of the requested units are still referenced.
     */
    @EJB(mappedName = "materialManager/local")
    private MaterialManagerLocal materialManagerLocal;

    /**
     * Resolves both labels after injection; before that they are null.
     */
    @PostConstruct
    public void init() {
        unidadeMedidaBundle = getBundle().getMensagem("entidadeUnidadeMedida");
        filialBundle = getBundle().getMensagem("entidadeFilial");
    }

    public UnidadeMedida insert(UnidadeMedida unidadeMedida)
            throws MasterDataServiceException {

        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidadeComVinculo_", unidadeMedidaBundle, filialBundle));
            // Validation runs before the sigla and descricao are changed, so an object that fails
            // validation is left untouched.
            ValidationUtils.isObjectValid(unidadeMedida);
            // Normalizes the code, for example "kg" becomes "KG"; the passed object itself is
            // modified.
            unidadeMedida.setSigla(unidadeMedida.getSigla().toUpperCase());
            // Example: "metro QUADRADO" becomes "Metro Quadrado" via toCamelCase.
            unidadeMedida.setDescricao(this.toCamelCase(unidadeMedida.getDescricao()));
            // Returns the manager's result, which may differ from the passed object.
            final UnidadeMedida retorno = unidadeMedidaManagerLocal.insert(unidadeMedida);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", unidadeMedidaBundle));
            return retorno;
        } catch (final ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", unidadeMedidaBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

    }

    public UnidadeMedida update(UnidadeMedida unidadeMedida) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidadeComVinculo_", unidadeMedidaBundle, filialBundle));
            // Same validation and normalization as insert, so stored values are formatted alike
            // for both paths.
            ValidationUtils.isObjectValid(unidadeMedida);
            unidadeMedida.setSigla(unidadeMedida.getSigla().toUpperCase());
            unidadeMedida.setDescricao(this.toCamelCase(unidadeMedida.getDescricao()));
            final UnidadeMedida retorno = unidadeMedidaManagerLocal.update(unidadeMedida);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", unidadeMedidaBundle));
            return retorno;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", unidadeMedidaBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Returns the units that could not be removed because they are in use. Example: ids 1, 2 and 3
     * requested, material uses 2; units 1 and 3 are deleted and [unit 2] is returned. If every
     * unit is in use, nothing is deleted and all are returned; an empty input returns an empty
     * list after one in-use lookup.
     */
    public List<UnidadeMedida> removeCollection(Collection<UnidadeMedida> listaParaRemocao) throws MasterDataServiceException {
        try {

            List<UnidadeMedida> unidadeMedidaComVinculo = new ArrayList<UnidadeMedida>();
            List<Long> listaIdRemocao = new ArrayList<Long>();

            for (UnidadeMedida item : listaParaRemocao) {
                listaIdRemocao.add(item.getId());
            }

            // One query for all requested ids instead of one per unit.
            List<Long> listaIdUnidadeMedidaVinculada = materialManagerLocal.listaUnidadeMedidaUtilizadas(listaIdRemocao);
            List<Long> listaIdUnidadeMedidaRemocao = new ArrayList<Long>();

            for (UnidadeMedida unidadeMedida : listaParaRemocao) {
                if (listaIdUnidadeMedidaVinculada.contains(unidadeMedida.getId())) {
                    unidadeMedidaComVinculo.add(unidadeMedida);
                } else {
                    listaIdUnidadeMedidaRemocao.add(unidadeMedida.getId());
                }
            }

            // Modifies the caller's collection: afterwards it holds only the units that were not
            // in use.
            listaParaRemocao.removeAll(unidadeMedidaComVinculo);

            // Stops before calling findAllByIdIn and removeCollection when nothing is left to
            // delete.
            if (listaParaRemocao.isEmpty()) {
                LOGGER.info(getBundle().getMensagemComParametro("msgTodosVinculados",unidadeMedidaBundle));
                return unidadeMedidaComVinculo;
            }

            // Deletes the units reloaded by id rather than the passed objects; the collection the
            // caller sees keeps its post-filter contents.
            listaParaRemocao = unidadeMedidaManagerLocal.findAllByIdIn(listaIdUnidadeMedidaRemocao);
            LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDadosComVinculo_",unidadeMedidaBundle, filialBundle));
            unidadeMedidaManagerLocal.removeCollection(listaParaRemocao);
            LOGGER.info(getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", unidadeMedidaBundle));

            return unidadeMedidaComVinculo;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", unidadeMedidaBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Looks up one unit whose columns match the map; the map is also placed in each message so the
     * criteria show in the log.
     */
    public UnidadeMedida findColunas(Map<String, Object> valores) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorMapa_",unidadeMedidaBundle, valores));
            final UnidadeMedida retorno = unidadeMedidaManagerLocal.findByColumnsSingleResult(valores);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPorMapa_",unidadeMedidaBundle, valores));
            return retorno;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPorMapa_",unidadeMedidaBundle, valores);
            LOGGER.info(erro);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Sorts by sigla within the given branch, with maxResult passed through to the manager as the
     * result limit.
     */
    public List<UnidadeMedida> findAllOrderBy(Long filialId, Integer maxResult) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgListandoTodosVinculadosOrdenandoPor_", unidadeMedidaBundle, filialBundle, SIGLA ));
            final List<UnidadeMedida> retorno = unidadeMedidaManagerLocal.findAllAscOrderBy(filialId, maxResult, new String[] { ORDENADO_POR });
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemOrdenadaPor_", unidadeMedidaBundle, SIGLA ));
            return retorno;
        } catch (Exception e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodosOrdenadosPor_", unidadeMedidaBundle, SIGLA);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * The start message names the status field and the ATIVO value alongside the branch id; the
     * error message omits the branch.
     */
    public List<UnidadeMedida> findAllAtivo(Long filialId) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", unidadeMedidaBundle, STATUS, ATIVO, filialBundle, "ID", filialId ));
            final List<UnidadeMedida> lista = unidadeMedidaManagerLocal.findAllAtivo(filialId);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_",unidadeMedidaBundle,filialBundle));
            return lista;
        } catch (Exception e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", unidadeMedidaBundle, STATUS, ATIVO );
            LOGGER.warn(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

    }

    @Override
    public List<UnidadeMedida> findPorSiglas(Long idFilial, List<String> siglas) {
        LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", unidadeMedidaBundle, SIGLA, ArrayUtils.toString(siglas), filialBundle, "ID", idFilial));
        final List<UnidadeMedida> result = unidadeMedidaManagerLocal.findPorSiglas(idFilial, siglas);
        LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", unidadeMedidaBundle,  filialBundle));
        return result;
    }

    /**
     * Capitalizes the first letter after each space or hyphen and lowercases the rest; for example
     * "quilo-GRAMA" becomes "Quilo-Grama".
     */
    private String toCamelCase(final String descricao) {
        final char[] delimitadores = {' ', '-'};
        return WordUtils.capitalizeFully(descricao, delimitadores);
    }

    /**
     * Lets the manager be supplied directly when no container injection takes place.
     */
    public void setUnidadeMedidaManagerLocal(UnidadeMedidaManagerLocal unidadeMedidaManagerLocal) {
        this.unidadeMedidaManagerLocal = unidadeMedidaManagerLocal;
    }

    /**
     * Allows the in-use lookup used by removeCollection to be supplied without injection.
     */
    public void setMaterialManagerLocal(MaterialManagerLocal materialManagerLocal) {
        this.materialManagerLocal = materialManagerLocal;
    }
}
