/*
 * Stateless service facade for supplier (Fornecedor) records, built on FornecedorManagerLocal.
 * Most public methods follow one pattern: log a localized start message, delegate to the manager,
 * log success, and rethrow any ManagerException as a MasterDataServiceException carrying the same
 * localized error text. The entity labels used in every message are resolved once in init, after
 * the container injects the managers. insert and update validate the object and its CPF/CNPJ data
 * before calling the manager. update also stores new tax-rate and tax-calculation children first,
 * and removeList reloads suppliers by id before deleting them.
 */
package br.com.galmelin.masterdata.core.parceiro;

import br.com.galmelin.masterdata.core.FornecedorBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.CpfCnpjValidator;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.aliquota.CalculoAliquotaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.domain.imposto.CalculoImpostoManagerLocal;
import br.com.galmelin.masterdata.domain.parceiro.FornecedorManagerLocal;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.Fornecedor;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Being stateless, an instance keeps no caller data between calls; its only instance state is the
 * three injected managers and the four labels set in init.
 */
@Stateless(name="fornecedorBean")
@Local(FornecedorBeanLocal.class)
public class FornecedorBean extends AbstractParceiroBean<Fornecedor> implements FornecedorBeanLocal {
    
    /**
     * Injected by JNDI mapped name; the public setters at the end of the class can replace these
     * references when the bean is built without container injection.
     */
    @EJB(mappedName="fornecedorManager/local")
    private FornecedorManagerLocal fornecedorManagerLocal;
    
    @EJB(mappedName="calculoAliquotaManager/local")
    private CalculoAliquotaManagerLocal calculoAliquotaManagerLocal;
    
    @EJB(mappedName="calculoImpostoManager/local")
    private CalculoImpostoManagerLocal calculoImpostoManagerLocal;
    
    /**
     * Runs after injection and before any business call. Every log and error message below passes
     * these labels as parameters, so they must be resolved here first.
     */
    @PostConstruct
    public void init(){
        fornecedorBundle = getBundle().getMensagem("entidadeFornecedor");        
        calculoAliquotaBundle = getBundle().getMensagem("entidadeCalculoAliquota");
        calculoImpostoBundle = getBundle().getMensagem("entidadeCalculoImposto");
        filialBundle = getBundle().getMensagem("entidadeFilial");
    }

    /**
     * Forwards the id list unchanged and returns whatever list the manager produces; on failure
     * the caller gets only the wrapped exception, never a partial result.
     */
    public List<Fornecedor> findFornecedoresComEnderecoCompleto(List<Long> listaIds) throws MasterDataServiceException {
        List<Fornecedor> retorno = null;
        try{
            LOGGER.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_", fornecedorBundle));
            retorno = fornecedorManagerLocal.findFornecedoresComEnderecoCompleto(listaIds);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", fornecedorBundle));
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", fornecedorBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        return retorno;
    }

    /**
     * Finding nothing is not an error: the not-found message is logged and null is returned.
     * String.valueOf on a null Long yields "null" rather than throwing, so message building never
     * fails on a missing cpf.
     */
    public Fornecedor findByCPF(Long cpf, Long idFilial) throws MasterDataServiceException {
        Fornecedor retorno = null;
        String stringCPF = String.valueOf(cpf);
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", fornecedorBundle, filialBundle, CPF, cpf));
            retorno = fornecedorManagerLocal.findByCPF(cpf, idFilial);
            
            if(retorno != null){
                LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", fornecedorBundle, CPF, stringCPF));
            }else{
                LOGGER.info(getBundle().getMensagemComParametro(MSG_CPF_NAO_ENCONTRADO, stringCPF));
            }
            
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", fornecedorBundle, CPF, stringCPF);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        return retorno;
    }
    
    /**
     * Same flow as findByCPF, keyed by CNPJ and using the CNPJ not-found message when the manager
     * returns null.
     */
    public Fornecedor findByCNPJ(Long cnpj, Long idFilial) throws MasterDataServiceException {
        Fornecedor retorno = null;
        String stringCNPJ = String.valueOf(cnpj);
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", fornecedorBundle, filialBundle, CNPJ, cnpj));
            retorno = fornecedorManagerLocal.findByCNPJ(cnpj, idFilial);
            
            if(retorno != null){
                LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", fornecedorBundle, CNPJ, stringCNPJ));
            }else{
                LOGGER.info(getBundle().getMensagemComParametro(MSG_CNPJ_NAO_ENCONTRADO, stringCNPJ));
            }
            
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", fornecedorBundle, CNPJ, stringCNPJ);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        return retorno;
    }

    /**
     * The validations run before anything is logged or saved, so an invalid supplier never reaches
     * the manager. Only ManagerException is wrapped here; anything the validators throw propagates
     * as it is. The returned supplier is the one the manager gives back, which may differ from the
     * argument.
     */
    public Fornecedor insert(Fornecedor fornecedor) throws MasterDataServiceException {
        try {
            ValidationUtils.isObjectValid(fornecedor);
            CpfCnpjValidator.validaCPFCNPJ(fornecedor.getDadosBasicos());
            LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", fornecedorBundle));
            fornecedor = fornecedorManagerLocal.insert(fornecedor);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", fornecedorBundle));
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", fornecedorBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        
        return fornecedor;
    }

    /**
     * Order matters: validate first, then insert any new child calculations, then update the
     * supplier, so the supplier is saved pointing at children that already have ids. A
     * ManagerException from a child insert stops the method before the supplier update.
     */
    public Fornecedor update(Fornecedor fornecedor) throws MasterDataServiceException {
        try {
            ValidationUtils.isObjectValid(fornecedor);
            CpfCnpjValidator.validaCPFCNPJ(fornecedor.getDadosBasicos());
            // Example: if the attached CalculoAliquota has a null id, the stored copy from the
            // manager replaces it on the supplier. If its id is 7, or it is null, the same
            // reference is set back unchanged.
            fornecedor.setCalculoAliquota(insertCalculoAliquotaDoFornecedor(fornecedor));            
            
            fornecedor.setCalculoImposto(insertCalculoImposto(fornecedor));
            
            LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_", fornecedorBundle));
            fornecedor = fornecedorManagerLocal.update(fornecedor);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", fornecedorBundle));
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", fornecedorBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }

        return fornecedor;
    }
    
    /**
     * Any failure is wrapped because the catch is on Exception, including a NullPointerException
     * from a null list or a null element. An empty list sends an empty id list to the manager.
     */
    public void removeList(List<Fornecedor> fornecedores) throws MasterDataServiceException {
        LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", fornecedorBundle));
        try {
            List<Long> listaIdsRemocao = new ArrayList<Long>();
            
            for (Fornecedor item : fornecedores) {
                listaIdsRemocao.add(item.getId());
            }
                     
            // Only the ids of the caller's objects are used; removeCollection receives the
            // instances the manager returns for those ids, not the caller's objects.
            fornecedores = fornecedorManagerLocal.findAllByIdIn(listaIdsRemocao);
            
            fornecedorManagerLocal.removeCollection(fornecedores);
            
            LOGGER.info(getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", fornecedorBundle));
        } catch (Exception e) {
            String erro = getBundle().getMensagemComParametro("msgErroRemoverListaDados", fornecedorBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
    }

    /**
     * idFilial and qtdRegistro are forwarded as they are. Unlike findAll, manager failures here
     * are wrapped.
     */
    public List<Fornecedor> findAllComEndereco(Long idFilial, Integer qtdRegistro) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_", fornecedorBundle));
            List<Fornecedor> lista = fornecedorManagerLocal.findAllComEndereco(idFilial, qtdRegistro);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", fornecedorBundle));
            return lista;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", fornecedorBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
    }
    
    /**
     * The id goes into both the start and error messages, so a failed lookup can be traced to the
     * requested supplier.
     */
    public Fornecedor findComRelacionamento(Long id) throws MasterDataServiceException {
        Fornecedor fornecedor = null;
        try{
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoTodosRelacionamentoPor_", fornecedorBundle, ID, id));
            fornecedor = fornecedorManagerLocal.findComRelacionamento(id);
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarTodosRelacionamentoPor_", fornecedorBundle, ID, id);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        
        return fornecedor;
    }

    /**
     * The filter's toString text is built into every message. A null filter therefore throws
     * NullPointerException at the first log call, before the manager is reached, and that
     * exception is not wrapped.
     */
    @Override
    public List<Fornecedor> filtrar(FiltroParceiroMasterData filtroParceiros)throws MasterDataServiceException{
        try{
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoParceirosFiltro_",fornecedorBundle,filtroParceiros.toString()));    
            List<Fornecedor> lista = fornecedorManagerLocal.filtraParceiro(filtroParceiros);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoParceirosFiltro_",fornecedorBundle,filtroParceiros.toString()));
            return lista;
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroParceirosFiltro_",fornecedorBundle,filtroParceiros.toString());
            LOGGER.info(erro , e);
            throw new MasterDataServiceException(erro,e);
        }
    }
    
    /**
     * Inserts the supplier's tax-rate object only when it exists and has no id yet; otherwise
     * returns the current reference, which may be null. A ManagerException is left for update's
     * catch.
     */
    private CalculoAliquota insertCalculoAliquotaDoFornecedor(Fornecedor fornecedor) throws ManagerException {
        CalculoAliquota calculoAliquota = fornecedor.getCalculoAliquota();
        if(calculoAliquota != null && calculoAliquota.getId() == null){
            LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", calculoAliquotaBundle));
            calculoAliquota = calculoAliquotaManagerLocal.insert(calculoAliquota);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", calculoAliquotaBundle));
        }
        return calculoAliquota;
    }
    
    /**
     * Same rule as the tax-rate helper: only a present CalculoImposto with a null id is inserted,
     * and the stored copy is returned in its place.
     */
    private CalculoImposto insertCalculoImposto(Fornecedor fornecedor) throws ManagerException {
        CalculoImposto calculoImposto = fornecedor.getCalculoImposto();
        
        if(calculoImposto != null && calculoImposto.getId() == null){
            LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", calculoImpostoBundle));
            calculoImposto = calculoImpostoManagerLocal.insert(calculoImposto);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", calculoImpostoBundle));
        }
        
        return calculoImposto;
    }
    
    /**
     * The id is used as a branch (filial) id. There is no catch and no checked exception, so any
     * failure from the manager reaches the caller as it was thrown.
     */
    @Override
    public List<Fornecedor> findAll(Long id) {
        LOGGER.info(getBundle().getMensagemComParametro("msgFindAllVinculadosBancoDados_", fornecedorBundle, filialBundle, ID, id));
        List<Fornecedor> retorno = fornecedorManagerLocal.findAllPorFilial(id);
        LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", fornecedorBundle, filialBundle));
        return retorno;
    }

    /**
     * Unlike insert, this path applies no object or CPF/CNPJ validation before handing the list to
     * the manager.
     */
    @Override
    public void batchInsert(List<Fornecedor> lista) throws MasterDataServiceException {
        LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", fornecedorBundle));
        try {
            fornecedorManagerLocal.batchInsert(lista);
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", fornecedorBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        
    }
    
    /**
     * Setter for the tax-rate manager, so update's child insert can use a supplied manager instead
     * of the injected one.
     */
    public void setCalculoAliquotaManagerLocal(CalculoAliquotaManagerLocal calculoAliquotaManagerLocal) {
        this.calculoAliquotaManagerLocal = calculoAliquotaManagerLocal;
    }
    
    public void setFornecedorManagerLocal(FornecedorManagerLocal fornecedorManagerLocal) {
        this.fornecedorManagerLocal = fornecedorManagerLocal;
    }
    
    public void setCalculoImpostoManagerLocal(CalculoImpostoManagerLocal calculoImpostoManagerLocal) {
        this.calculoImpostoManagerLocal = calculoImpostoManagerLocal;
    }
    
    /**
     * CPF, CNPJ and ID below are the field labels inserted as message parameters. The two MSG keys
     * pick the not-found texts used when a lookup returns null.
     */
    private static final Logger LOGGER = Logger.getLogger(FornecedorBean.class);
    private String fornecedorBundle;
    private String filialBundle;
    private String calculoAliquotaBundle;
    private String calculoImpostoBundle;
    private static final String MSG_CPF_NAO_ENCONTRADO = "msgCPFNaoEncontrado";
    private static final String MSG_CNPJ_NAO_ENCONTRADO = "msgCNPJNaoEncontrado";
    private static final String CPF = "CPF";
    private static final String CNPJ = "CNPJ";
    private static final String ID = "ID";
}
