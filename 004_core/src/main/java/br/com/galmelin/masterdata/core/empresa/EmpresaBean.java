/*
 * Serves company (Empresa) records as a stateless local EJB by handing each query and the insert
 * to EmpresaManagerLocal. Around each call it writes info logs built from BaseBean keys. Several
 * methods catch ManagerException, log the resolved text and rethrow it as
 * MasterDataServiceException carrying that text. init runs once after injection and caches the
 * display names of the Empresa and Filial entities, which are then used as the first parameter of
 * almost every message. insert refuses a record whose cnpjRaiz or codigoEmpresa already exists,
 * checking with findAllByColumns before delegating.
 */
package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.EmpresaManagerLocal;
import br.com.galmelin.masterdata.domain.empresa.ConsultaFilialVO;
import br.com.galmelin.masterdata.domain.empresa.RespostaConsultaFilialVO;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.filtro.FiltroEmpresaMasterData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.NoResultException;

import org.apache.log4j.Logger;

/**
 * Registered under the bean name empresaBean and exposed only through the EmpresaBeanLocal
 * interface.
 */
@Stateless(name = "empresaBean")
@Local({EmpresaBeanLocal.class})
public class EmpresaBean extends BaseBean implements EmpresaBeanLocal {

    // Resolved by mapped name rather than by type; the container injects it before init runs.
    @EJB(mappedName = "empresaManager/local")
    private EmpresaManagerLocal empresaManagerLocal;

    // Entity display names read from the bundle once in init; they stay null until init has run.
    private String empresaBundle;
    private String filialBundle;

    // Runs after the bundle and the manager are injected, so getBundle() is non-null here. Every
    // business method relies on this having happened first.
    @PostConstruct
    public void init() {

        empresaBundle = getBundle().getMensagem("entidadeEmpresa");//$NON-NLS-1$
        filialBundle = getBundle().getMensagem("entidadeFilial");//$NON-NLS-1$
    }

    // Has no catch block, so anything the manager throws reaches the caller unchanged. Example:
    // colunas {"nome","cnpjRaiz"} is logged as "[nome, cnpjRaiz]".
    public List<Empresa> findAllAscOrderBy(String... colunas) throws MasterDataServiceException {
        LOGGER.info(getBundle().getMensagemComParametro(LISTANDO_TODOS_ORDENANDO_POR_, empresaBundle, Arrays.toString(colunas)));
        List<Empresa> listaEmpresa = empresaManagerLocal.findAllAscOrderBy(colunas);
        LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_LISTAR_TODOS_DADOS_, empresaBundle));
        return listaEmpresa;
    }

    // Expects exactly one match. A ManagerException from the manager is logged at error level and
    // wrapped.
    public Empresa findByColumns(Map<String, Object> valores) throws MasterDataServiceException {
        LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_POR_MAPA_, empresaBundle, valores));

        try {
            Empresa empresa = empresaManagerLocal.findByColumnsSingleResult(valores);
            LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_BUSCAR_POR_MAPA_, empresaBundle, valores));

            return empresa;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro(ERRO_BUSCAR_POR_MAPA_, empresaBundle, valores);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

    }

    // Returns the manager's list as it is; insert treats null and empty alike as "no match".
    public List<Empresa> findAllByColumns(Map<String, Object> valores) throws MasterDataServiceException {
        LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_POR_MAPA_, empresaBundle, valores));

        List<Empresa> listaEmpresa = empresaManagerLocal.findByColumnsResultList(valores);
        LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_BUSCAR_POR_MAPA_, empresaBundle, valores));

        return listaEmpresa;

    }

    // Validates the object, checks the two unique attributes one after the other, and only then
    // saves. The first conflict found throws and stops the method.
    public Empresa insert(Empresa empresa) throws MasterDataServiceException {

        // Runs before any query, so the uniqueness checks only see an object that has passed
        // validation.
        ValidationUtils.isObjectValid(empresa);

        // One map is reused for both lookups; each holds a single attribute name mapped to the
        // value to match.
        Map<String, Object> valores = new HashMap<String, Object>();
        valores.put(cnpjRaiz, empresa.getCnpjRaiz());

        LOGGER.info(
                getBundle().getMensagemComParametro(MSG_VALIDANDO_DADOS_ENTIDADE_, cnpjRaiz, empresa.getCnpjRaiz(), empresaBundle));

        List<Empresa> listaEmpresa = findAllByColumns(valores);

        // Example: if "12345678" is already stored as a cnpjRaiz, inserting another company with
        // that root throws here, and codigoEmpresa is never checked.
        if ((listaEmpresa != null) && !listaEmpresa.isEmpty()) {
            LOGGER.info(getBundle().getMensagemComParametro(ERRO_ATRIBUTO_CADASTRADO_, empresaBundle));
            throw new MasterDataServiceException(
                    getBundle().getMensagemComParametro(ERRO_ATRIBUTO_CADASTRADO_, empresaBundle, empresa.getCnpjRaiz()));
        }

        // Without clearing, the second lookup would still carry the cnpjRaiz key along with
        // codigoEmpresa.
        valores.clear();

        valores.put(codigoEmpresa, empresa.getCodigoEmpresa());

        LOGGER.info(getBundle().getMensagemComParametro(MSG_VALIDANDO_DADOS_ENTIDADE_, codigoEmpresa, empresa.getCodigoEmpresa(),
                empresaBundle));

        listaEmpresa = findAllByColumns(valores);

        if ((listaEmpresa != null) && !listaEmpresa.isEmpty()) {
            LOGGER.info(getBundle().getMensagemComParametro(ERRO_ATRIBUTO_CADASTRADO_, empresaBundle));
            throw new MasterDataServiceException(getBundle().getMensagemComParametro(ERRO_ATRIBUTO_CADASTRADO_, empresaBundle,
                    empresa.getCodigoEmpresa()));
        }

        try {

            LOGGER.info(getBundle().getMensagemComParametro(SALVANDO_DADOS_ENTIDADE_, empresaBundle));

            // Returns the instance the manager gives back instead of the argument, so the caller
            // gets what the manager produced.
            empresa = empresaManagerLocal.insert(empresa);
            LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_SALVAR_DADOS_, empresaBundle));

            return empresa;

        } catch (ManagerException e) {

            String erro = getBundle().getMensagemComParametro(ERRO_SALVAR_DADOS_ENTIDADE_, empresaBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);

        }

    }

    // Loads a company together with its related branch and state data by id; the progress message
    // names both entity types.
    public Empresa findEmpresaComFiliaiseUf(Long id) throws MasterDataServiceException {
        try {
            LOGGER.info(
                    getBundle().getMensagemComParametro(BUSCANDO_RELACIONAMENTOS_POR, empresaBundle, ID, id, filialBundle));

            Empresa empresa = empresaManagerLocal.findEmpresaComFiliaiseUf(id);

            LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_BUSCAR_POR_, empresaBundle, ID, id));

            return empresa;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro(ERRO_BUSCAR_POR_, empresaBundle, ID, id);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    // Unlike its neighbours it declares no checked exception and has no error handling or
    // wrapping.
    public List<Empresa> findAllByColumnsIn(String coluna, List<String> valores) {

        LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_POR_MAPA_, empresaBundle, coluna, valores));

        List<Empresa> listaEmpresa = empresaManagerLocal.findAllByColumnsIn(coluna, valores);

        LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_BUSCAR_POR_MAPA_, empresaBundle, coluna, valores));

        return listaEmpresa;
    }

    // Trims the CNPJ to its root before querying. A null cnpj fails at length() with a
    // NullPointerException, which neither catch block handles.
    public Empresa findEmpSimplificadaPorCodFilialCNPJ(String codFilial, String cnpj) throws MasterDataServiceException {

        try {

            // Logs only the attribute names here; the actual values appear in the success or error
            // message.
            LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_POR_2_CAMPOS_, empresaBundle, cnpjRaiz, COD_FILIAL));
            // CNPJ root: at most the first 8 characters
            int size = cnpj.length();
            String raizCnpj = cnpj.substring(0, 8 < size ? 8 : size);
            Empresa listaEmpresa = empresaManagerLocal.findEmpSimplificadaPorCNPJCodFilial(raizCnpj, codFilial);

            LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_BUSCAR_POR_, empresaBundle, cnpjRaiz, cnpj, COD_FILIAL, codFilial));
            return listaEmpresa;
        } catch (NoResultException nre) {
            String erro = getBundle().getMensagemComParametro(ERRO_BUSCAR_POR_2_CAMPOS_, empresaBundle, cnpjRaiz, cnpj, COD_FILIAL, codFilial);
            LOGGER.info(erro);
            return new Empresa();
        } catch (ManagerException e) {

            String erro = getBundle().getMensagemComParametro(ERRO_BUSCAR_POR_2_CAMPOS_, empresaBundle, cnpjRaiz, cnpj, COD_FILIAL, codFilial);
            LOGGER.info(erro);
            throw new MasterDataServiceException(erro, e);
        }

    }

    // Logs the full CNPJ by joining root and suffix; a null sufixo makes concat throw before the
    // query. No success message is logged.
    @Override
    public List<Empresa> findEmpresaSimplificadaPorCNPJ(String raiz, String sufixo) throws MasterDataServiceException {

        try {

            LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_POR_, empresaBundle, CNPJ, raiz.concat(sufixo)));
            List<Empresa> listaEmpresa = empresaManagerLocal.findEmpresaSimplificadaPorCNPJ(raiz, sufixo);

            return listaEmpresa;
        } catch (ManagerException e) {

            String erro = getBundle().getMensagemComParametro(ERRO_BUSCAR_POR_2_CAMPOS_, empresaBundle, cnpjRaiz, raiz,cnpjSufixo,sufixo);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);

        }
    }

    // Calls filtro.toString() before the try, so a null filter throws a NullPointerException that
    // is not wrapped.
    @Override
    public List<Empresa> filtraEmpresa(FiltroEmpresaMasterData filtro) throws MasterDataServiceException {

        LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_POR_FILTRO_, empresaBundle, filtro.toString()));

        try {

            List<Empresa> listaEmpresas = empresaManagerLocal.filtraEmpresa(filtro);

            LOGGER.info(getBundle().getMensagemComParametro(SUCESSO_BUSCA_FILTRO_, empresaBundle));

            return listaEmpresas;
        } catch (ManagerException e) {

            String erro = getBundle().getMensagemComParametro(ERRO_BUSCA_FILTRO_, empresaBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

    }

    // Returns the manager's Boolean directly, with no success log.
    @Override
    public Boolean verificaEmpresaAtiva(String cnpjRaizValor, String codFilial) throws MasterDataServiceException {

        LOGGER.info(getBundle().getMensagemComParametro(BUSCANDO_POR_2_CAMPOS_, empresaBundle, cnpjRaiz, COD_FILIAL));

        try {
            return empresaManagerLocal.findEmpresaAtivoInativo(cnpjRaizValor, codFilial);
        } catch (ManagerException e) {

            String erro = getBundle().getMensagemComParametro(ERRO_BUSCAR_POR_2_CAMPOS_, empresaBundle, cnpjRaiz, cnpjRaizValor, codigoFilial, codFilial);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);

        }

    }

    // Pure delegation, with no logging or exception handling.
    public List<RespostaConsultaFilialVO> findFiliaisAtivoInativo(List<ConsultaFilialVO> consultaVo) {
        return empresaManagerLocal.findFiliaisAtivoInativo(consultaVo);
    }

    // Wraps a ManagerException without building a message and without logging it.
    @Override
    public List<Empresa> findAllByRaizCnpjAscOrderBy(Set<String> listaCnpjRaiz, String orderBy) throws MasterDataServiceException {
       
        try {
            
            return empresaManagerLocal.findAllByRaizCnpjAscOrderBy(listaCnpjRaiz, orderBy);
            
        } catch (ManagerException e) {
            
            throw new MasterDataServiceException(e);
            
        }
        
    }

    /**
     * @param empresaManagerLocal the empresaManagerLocal to set
     */
    public void setEmpresaManagerLocal(EmpresaManagerLocal empresaManagerLocal) {
        // Replaces the injected manager; every later call in this bean goes through the new
        // instance.
        this.empresaManagerLocal = empresaManagerLocal;
    }

    // Attribute names used both as lookup-map keys in insert and as parameters in messages. They
    // are set when the object is constructed, so they are ready before init.
    private String cnpjRaiz = "cnpjRaiz";
    private String cnpjSufixo = "cnpjSufixo";
    private String codigoEmpresa = "codigoEmpresa";

    private String codigoFilial = "codigoFilial";

    private static final String BUSCANDO_DADOS_DE_EMPRESA = "msgBuscandoPorFiltro_";
    // Used by insert with the attribute name, its value and the entity name, logged before each
    // uniqueness check.
    protected static final String MSG_VALIDANDO_DADOS_ENTIDADE_ = "msgValidandoDadosEntidade_";

    // Shared by all instances of the pooled bean; log4j handles output and log levels.
    private static final Logger LOGGER = Logger.getLogger(EmpresaBean.class);
}
