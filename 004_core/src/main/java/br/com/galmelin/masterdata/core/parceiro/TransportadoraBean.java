/*
 * Stateless service facade for carrier (Transportadora) records, delegating to
 * TransportadoraManagerLocal. Most methods log a localized start message, call the manager, log
 * success, and rethrow a ManagerException as a MasterDataServiceException carrying the localized
 * error text. The entity and branch labels used in those messages are resolved in init after
 * injection. insert and update validate the object and its CPF/CNPJ data before the manager call.
 * removeCollection reloads carriers by id before deleting them.
 */
package br.com.galmelin.masterdata.core.parceiro;

import br.com.galmelin.masterdata.core.TransportadoraBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.CpfCnpjValidator;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.domain.parceiro.TransportadoraManagerLocal;
import br.com.galmelin.masterdata.entity.Transportadora;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless: the only instance state is the injected manager, the carrier label and the logger,
 * while the branch label is held in a static field.
 */
@Stateless(name="transportadoraBean")
@Local(TransportadoraBeanLocal.class)
public class TransportadoraBean extends AbstractParceiroBean<Transportadora> implements TransportadoraBeanLocal {
        
    @EJB(mappedName="transportadoraManager/local")
    private TransportadoraManagerLocal transportadorManagerLocal;
    /**
     * Static, so this one value is shared by every instance of the bean; each instance's init
     * writes it again with the result of the same lookup.
     */
    private static String filialBundle;
    private String transportadoraBundle;
    
    /**
     * Runs after injection; both labels must be set before any method builds a message.
     */
    @PostConstruct
    public void init(){
        transportadoraBundle = getBundle().getMensagem("entidadeTransportadora");
        filialBundle = getBundle().getMensagem("entidadeFilial");
    }

    /**
     * Forwards the id list as it is and returns the manager's list; a ManagerException is logged
     * and rethrown wrapped.
     */
    public List<Transportadora> findTransportadorasComEnderecoCompleto(List<Long> listaDeIds) throws MasterDataServiceException {
        List<Transportadora> retorno = null;
        try{
            logger.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_", transportadoraBundle));
            retorno = transportadorManagerLocal.findTransportadoraComEnderecoCompleto(listaDeIds);
            logger.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", transportadoraBundle));
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", transportadoraBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        return retorno;
    }

    /**
     * Validation runs before the manager call, so an invalid carrier is never sent for saving.
     * Only ManagerException is wrapped; validator exceptions propagate as they are.
     */
    public Transportadora insert(Transportadora transportador) throws MasterDataServiceException {
        try {
            ValidationUtils.isObjectValid(transportador);
            CpfCnpjValidator.validaCPFCNPJ(transportador.getDadosBasicos());
            logger.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidadeComVinculo_", transportadoraBundle, filialBundle));
            Transportadora novoTransportador = transportadorManagerLocal.insert(transportador);
            logger.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", transportadoraBundle));
            return novoTransportador;
        } catch (ManagerException e) {
            // The error text ends with the platform line separator, for example a trailing "\n" on
            // Unix, and is used that way both in the log and in the thrown exception.
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", transportadoraBundle).concat(System.getProperty("line.separator"));
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Same validate-then-delegate flow as insert. Unlike the supplier bean's update, no child
     * records are inserted before the update.
     */
    public Transportadora update(Transportadora transportador) throws MasterDataServiceException {
        try {
            ValidationUtils.isObjectValid(transportador);
            CpfCnpjValidator.validaCPFCNPJ(transportador.getDadosBasicos());
            logger.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidadeComVinculo_", transportadoraBundle, filialBundle));
            Transportadora transportadorAtualizado = transportadorManagerLocal.update(transportador);
            logger.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", transportadoraBundle));
            return transportadorAtualizado;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", transportadoraBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
            
        }
    }

    /**
     * A null result is not an error: the not-found message is logged and null is returned.
     * String.valueOf keeps message building from failing on a null cpf.
     */
    public Transportadora findByCPF(Long cpf, Long idFilial) throws MasterDataServiceException {
        Transportadora retorno = null;
        String stringCPF = String.valueOf(cpf);
        try {
            logger.info(getBundle().getMensagemComParametro("msgBuscandoPor_", transportadoraBundle, "CPF", stringCPF));
            retorno = transportadorManagerLocal.findByCPF(cpf, idFilial);
            if(retorno != null){
                logger.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", transportadoraBundle, "CPF", stringCPF));
            }else{
                 logger.info(getBundle().getMensagemComParametro(MSG_CPF_NAO_ENCONTRADO, stringCPF));
            }
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", transportadoraBundle, "CPF", stringCPF);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        
        return retorno;
    }

    /**
     * Mirrors findByCPF, keyed by CNPJ.
     */
    public Transportadora findByCNPJ(Long cnpj, Long idFilial) throws MasterDataServiceException {
        Transportadora retorno = null;
        String stringCNPJ = String.valueOf(cnpj);
        try {
            logger.info(getBundle().getMensagemComParametro("msgBuscandoPor_", transportadoraBundle, "CNPJ", stringCNPJ));
            retorno = transportadorManagerLocal.findByCNPJ(cnpj, idFilial);
            if(retorno != null){
                logger.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", transportadoraBundle, "CNPJ", stringCNPJ));
            }else{
                 logger.info(getBundle().getMensagemComParametro(MSG_CNPJ_NAO_ENCONTRADO, stringCNPJ));
            }
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", transportadoraBundle, "CNPJ", stringCNPJ);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        
        return retorno;
    }
    
    /**
     * Collects the ids, reloads the carriers through the manager, then removes those reloaded
     * instances. Because the lookup happens before the start log, a lookup failure is logged only
     * as the error. The catch covers any Exception, so a null collection or a null element also
     * surfaces as MasterDataServiceException.
     */
    public void removeCollection(Collection<Transportadora> transportadoras) throws MasterDataServiceException{
        try {
            List<Long> listaIdsRemocao = new ArrayList<Long>();
            for (Transportadora item : transportadoras) {
                listaIdsRemocao.add(item.getId());
            }
            transportadoras = transportadorManagerLocal.findAllByIdIn(listaIdsRemocao);
            logger.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", transportadoraBundle));
            transportadorManagerLocal.removeCollection(transportadoras);
            logger.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", transportadoraBundle));
        }catch (Exception e) {
            String erro = getBundle().getMensagemComParametro("msgRemovendoListaDados_", transportadoraBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
    }
    
    public void setTransportadorManagerLocal(TransportadoraManagerLocal transportadorManagerLocal) {
        this.transportadorManagerLocal = transportadorManagerLocal;
    }
    
    /**
     * There is no null check, so the success message is logged even when the manager finds no
     * carrier, and null is then returned.
     */
    public Transportadora findComEndereco(Long id) throws MasterDataServiceException {
        Transportadora retorno = null;
        try{
            logger.info(getBundle().getMensagemComParametro("msgBuscandoPor_", transportadoraBundle, "ID", id));
            retorno = transportadorManagerLocal.findComEndereco(id);
            logger.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", transportadoraBundle, "ID", id));
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", transportadoraBundle, "ID", String.valueOf(id));
            logger.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        return retorno;
    }

    /**
     * The branch id is used for both the message and the query. There is no catch, so manager
     * failures reach the caller as they were thrown.
     */
    @Override
    public List<Transportadora> findAllPorFilial(Long idFilial) {
        logger.info(getBundle().getMensagemComParametro("msgFindAllVinculadosBancoDados_", transportadoraBundle, filialBundle, "ID", idFilial));
        List<Transportadora> retorno = transportadorManagerLocal.findAllPorFilial(idFilial);
        logger.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", transportadoraBundle, filialBundle));
        return retorno;
    }

    /**
     * Hands the list straight to the manager with no per-item validation, unlike insert.
     */
    @Override
    public void batchInsert(List<Transportadora> lista) throws MasterDataServiceException {
        logger.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", transportadoraBundle));
        try {
            transportadorManagerLocal.batchInsert(lista);
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", transportadoraBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
        
    }

    /**
     * Forwards the branch id and qtdRegistro as they are; a manager failure is logged and rethrown
     * wrapped.
     */
    public List<Transportadora> findAllComEndereco(Long idFilial, Integer qtdRegistro) throws MasterDataServiceException {
        try {
            logger.info(getBundle().getMensagemComParametro("msgFindAllVinculadosBancoDados_", transportadoraBundle, filialBundle,"ID", idFilial));
            List<Transportadora> retorno = transportadorManagerLocal.findAllComEndereco(idFilial, qtdRegistro);
            logger.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", transportadoraBundle));
            return retorno;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", transportadoraBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro,e);
        }
    }
    
    /**
     * The filter's toString text goes into each message, so a null filter throws
     * NullPointerException at the first log call, before the manager is reached.
     */
    @Override
    public List<Transportadora> filtrar(FiltroParceiroMasterData filtroParceiros)throws MasterDataServiceException{
        try{
            logger.info(getBundle().getMensagemComParametro("msgBuscandoParceirosFiltro_",transportadoraBundle,filtroParceiros.toString()));
            List<Transportadora> lista = transportadorManagerLocal.filtraParceiro(filtroParceiros);
            logger.info(getBundle().getMensagemComParametro("msgSucessoParceirosFiltro_",transportadoraBundle,filtroParceiros.toString()));
            return lista;
        }catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroParceirosFiltro_",transportadoraBundle,filtroParceiros.toString());
            logger.error(erro , e);
            throw new MasterDataServiceException(erro,e);
        }
    }
    
    /**
     * This is an instance field, but log4j returns the same logger for the same class name, so
     * every instance writes to one logger.
     */
    private Logger logger = Logger.getLogger(TransportadoraBean.class);
    /**
     * Message keys for the not-found texts logged when findByCPF or findByCNPJ returns null.
     */
    private static final String MSG_CPF_NAO_ENCONTRADO = "msgCPFNaoEncontrado";
    private static final String MSG_CNPJ_NAO_ENCONTRADO = "msgCNPJNaoEncontrado";
}
