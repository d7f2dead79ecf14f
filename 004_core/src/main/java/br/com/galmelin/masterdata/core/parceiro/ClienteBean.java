/*
 * Stateless EJB service for clients that wraps the client, rate-calculation and tax-calculation
 * managers. Most public methods log a localized start message, delegate to ClienteManagerLocal,
 * log a success message, and turn a ManagerException into a MasterDataServiceException whose
 * localized text is also logged. Entity display names are read from the bundle once in init and
 * reused in every message. Insert and update validate the client and its CPF/CNPJ before calling
 * the manager. Update first saves any new calculation children, then saves the client, so the
 * client points to stored children.
 */
package br.com.galmelin.masterdata.core.parceiro;

import br.com.galmelin.masterdata.core.ClienteBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.CpfCnpjValidator;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.aliquota.CalculoAliquotaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.domain.imposto.CalculoImpostoManagerLocal;
import br.com.galmelin.masterdata.domain.parceiro.ClienteManagerLocal;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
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
 * Contrato de operações para atender a entidade {@link Cliente}
 * 
 */
@Stateless(name = "clienteBean")
@Local(ClienteBeanLocal.class)
public class ClienteBean extends AbstractParceiroBean<Cliente> implements ClienteBeanLocal {

    private static final Logger LOGGER = Logger.getLogger(ClienteBean.class);

    /**
     * Display name of the branch entity; it is the second argument of the "linked records"
     * messages and is filled in init.
     */
    private String filialBundle;

    /**
     * These display names are set in init and then read by every log and error message in this
     * bean.
     */
    private String nomeEntidadeClienteBundle;
    private String nomeEntidadeCalculoAliquotaBundle;
    private String nomeEntidadeCalculoImpostoBundle;

    /**
     * Bundle keys for the not-found messages of findByCPF and findByCNPJ; each takes the searched
     * number as its only parameter.
     */
    private static final String MSG_CPF_NAO_ENCONTRADO = "msgCPFNaoEncontrado";
    private static final String MSG_CNPJ_NAO_ENCONTRADO = "msgCNPJNaoEncontrado";

    /**
     * The three managers come from the container by mapped name; the setters at the end of the
     * class can replace them.
     */
    @EJB(mappedName = "clienteManager/local")
    private ClienteManagerLocal clienteManagerLocal;

    @EJB(mappedName = "calculoAliquotaManager/local")
    private CalculoAliquotaManagerLocal calculoAliquotaManagerLocal;

    @EJB(mappedName = "calculoImpostoManager/local")
    private CalculoImpostoManagerLocal calculoImpostoManagerLocal;

    /**
     * Runs after injection and before any business call, so the names cached here are ready for
     * every method below; getBundle is inherited from AbstractParceiroBean.
     */
    @PostConstruct
    public void init() {
        nomeEntidadeClienteBundle = getBundle().getMensagem("entidadeCliente");
        nomeEntidadeCalculoAliquotaBundle = getBundle().getMensagem("entidadeCalculoAliquota");
        nomeEntidadeCalculoImpostoBundle = getBundle().getMensagem("entidadeCalculoImposto");

        filialBundle = getBundle().getMensagem("entidadeFilial");
    }

    /**
     * Passes the id list through unchanged and returns the manager's list as is; only a
     * ManagerException is wrapped.
     */
    public List<Cliente> findClientesComEnderecoCompleto(List<Long> listaDeIds) throws MasterDataServiceException {

        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_", nomeEntidadeClienteBundle));
            List<Cliente> retorno = clienteManagerLocal.findClientesComEnderecoCompleto(listaDeIds);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", nomeEntidadeClienteBundle));
            return retorno;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", nomeEntidadeClienteBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Insere os dados do Cliente informados na base do sistema
     * 
     * @param cliente
     */

    public Cliente insert(Cliente cliente) throws MasterDataServiceException {
        try {
            // The client must be non-null by the time getDadosBasicos is called on the next line.
            ValidationUtils.isObjectValid(cliente);

            CpfCnpjValidator.validaCPFCNPJ(cliente.getDadosBasicos());

            LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", nomeEntidadeClienteBundle));
            // The argument is replaced by what the manager returns, so the caller receives the
            // manager's instance rather than the object it passed in.
            cliente = clienteManagerLocal.insert(cliente);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", nomeEntidadeClienteBundle));
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", nomeEntidadeClienteBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

        return cliente;
    }

    public Cliente update(Cliente cliente) throws MasterDataServiceException {
        try {
            ValidationUtils.isObjectValid(cliente);

            CpfCnpjValidator.validaCPFCNPJ(cliente.getDadosBasicos());

            // Order matters here: the rate calculation is saved first, then the tax calculation,
            // and only then the client, so the client is updated with references to the stored
            // children.
            cliente.setCalculoAliquota(insertCalculoAliquota(cliente));
            cliente.setCalculoImposto(insertCalculoImposto(cliente));
            LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_", nomeEntidadeClienteBundle));
            cliente = clienteManagerLocal.update(cliente);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", nomeEntidadeClienteBundle));
        } catch (ManagerException e) {
            // Only this error message gets a platform line separator appended before it is logged
            // and wrapped.
            String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", nomeEntidadeClienteBundle).concat(System.getProperty("line.separator"));
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

        return cliente;

    }

    /**
     * Returns null when nothing is found, logging the not-found message instead of throwing. The
     * CPF is a Long, so a leading zero is lost in the logged text: 01234567890 appears as
     * 1234567890. A null cpf is logged as "null".
     */
    public Cliente findByCPF(Long cpf, Long idFilial) throws MasterDataServiceException {
        String stringCPF = String.valueOf(cpf);

        Cliente retorno = null;
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", nomeEntidadeClienteBundle, filialBundle, "CPF",
                    stringCPF));
            retorno = clienteManagerLocal.findByCPF(cpf, idFilial);

            if (retorno != null) {
                LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", nomeEntidadeClienteBundle, "CPF", stringCPF));
            } else {
                LOGGER.info(getBundle().getMensagemComParametro(MSG_CPF_NAO_ENCONTRADO, stringCPF));
            }

        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", nomeEntidadeClienteBundle, "CPF", stringCPF);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

        return retorno;
    }

    /**
     * Same flow as findByCPF with the CNPJ. A missing client gives a null return and the CNPJ
     * not-found message, not an exception.
     */
    public Cliente findByCNPJ(Long cnpj, Long idFilial) throws MasterDataServiceException {
        String stringCNPJ = String.valueOf(cnpj);
        Cliente retorno = null;
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorComVinculos_", nomeEntidadeClienteBundle, filialBundle, "CNPJ",
                    stringCNPJ));
            retorno = clienteManagerLocal.findByCNPJ(cnpj, idFilial);

            if (retorno != null) {
                LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_", nomeEntidadeClienteBundle, "CNPJ", stringCNPJ));
            } else {
                LOGGER.info(getBundle().getMensagemComParametro(MSG_CNPJ_NAO_ENCONTRADO, stringCNPJ));
            }

        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_", nomeEntidadeClienteBundle, "CNPJ", stringCNPJ);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
        return retorno;
    }

    /**
     * Removal by id: only the ids of the caller's objects are used. The matching clients are then
     * reloaded and removed through the manager.
     */
    public void removeCollection(Collection<Cliente> clientes) throws MasterDataServiceException {
        try {
            // For an empty collection this list stays empty and is still passed to findAllByIdIn.
            List<Long> listaIdsRemocao = new ArrayList<>();
            for (Cliente item : clientes) {
                listaIdsRemocao.add(item.getId());
            }

            // Reassigning the parameter means the manager removes the instances it loaded itself,
            // not the objects the caller passed in.
            clientes = clienteManagerLocal.findAllByIdIn(listaIdsRemocao);

            LOGGER.info(getBundle().getMensagemComParametro("msgRemovendoListaDados_", nomeEntidadeClienteBundle));
            clienteManagerLocal.removeCollection(clientes);

            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", nomeEntidadeClienteBundle));
        } catch (Exception e) {
            String erro = getBundle().getMensagemComParametro("msgRemovendoListaDados_", nomeEntidadeClienteBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Both the branch id and the record count are passed through unchanged; the branch id also
     * goes into the start message.
     */
    public List<Cliente> findAllComEndereco(Long idFilial, Integer qtdRegistro) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgFindAllVinculadosBancoDados_", nomeEntidadeClienteBundle, filialBundle,
                    "ID", idFilial));

            List<Cliente> retorno = clienteManagerLocal.findAllComEndereco(idFilial, qtdRegistro);

            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", nomeEntidadeClienteBundle, filialBundle));

            return retorno;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", nomeEntidadeClienteBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

    }

    /**
     * Retorna uma entidade cliente com todos os seus relacionamentos não lazy.
     */
    public Cliente findComRelacionamento(Long id) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoTodosRelacionamentoPor_", nomeEntidadeClienteBundle, "ID",
                    id));

            return clienteManagerLocal.findComRelacionamento(id);
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroBuscarTodosRelacionamentoPor_", nomeEntidadeClienteBundle, "ID",
                    id);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Método para inserir um novo cálculo de alíquota e armazená-lo em
     * {@link Cliente}
     *
     * @param cliente
     * @throws ManagerException
     */
    private CalculoAliquota insertCalculoAliquota(Cliente cliente) throws ManagerException {
        // The manager is called only when a calculation is present and has no id. For example, a
        // calculation with id 10 is returned as it is, and a null one returns null. A calculation
        // with a null id is replaced by the instance the insert returns. A ManagerException
        // propagates to update, which wraps it.
        CalculoAliquota calculoAliquota = cliente.getCalculoAliquota();

        if (calculoAliquota != null && calculoAliquota.getId() == null) {
            LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", nomeEntidadeCalculoAliquotaBundle));
            calculoAliquota = calculoAliquotaManagerLocal.insert(calculoAliquota);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", nomeEntidadeCalculoAliquotaBundle));
        }

        return calculoAliquota;
    }

    /**
     * Método para inserir um novo cálculo de imposto e armazená-lo em
     * {@link Cliente}
     *
     * @param cliente
     * @throws ManagerException
     */
    private CalculoImposto insertCalculoImposto(Cliente cliente) throws ManagerException {
        // Same rule as for the rate calculation: only a present calculation without an id is
        // inserted, and anything else is returned unchanged.
        CalculoImposto calculoImposto = cliente.getCalculoImposto();

        if (calculoImposto != null && calculoImposto.getId() == null) {
            LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", nomeEntidadeCalculoImpostoBundle));
            calculoImposto = calculoImpostoManagerLocal.insert(calculoImposto);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", nomeEntidadeCalculoImpostoBundle));
        }

        return calculoImposto;
    }

    /**
     * The filter's toString text appears in all three messages. A null filter therefore fails with
     * a NullPointerException before the manager is called, and that exception is not wrapped.
     */
    @Override
    public List<Cliente> filtrar(FiltroParceiroMasterData filtroParceiros) throws MasterDataServiceException {
        try {
            LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoParceirosFiltro_", nomeEntidadeClienteBundle, filtroParceiros.toString()));
            List<Cliente> lista = clienteManagerLocal.filtraParceiro(filtroParceiros);
            LOGGER.info(getBundle().getMensagemComParametro("msgSucessoParceirosFiltro_", nomeEntidadeClienteBundle, filtroParceiros.toString()));
            return lista;
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroParceirosFiltro_", nomeEntidadeClienteBundle, filtroParceiros.toString());
            LOGGER.info(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Logs only a start message, with no success message. The list goes to the manager unchanged.
     */
    @Override
    public void batchInsert(List<Cliente> listEntity) throws MasterDataServiceException {
        LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", nomeEntidadeClienteBundle));
        try {
            clienteManagerLocal.batchInsert(listEntity);
        } catch (ManagerException e) {
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", nomeEntidadeClienteBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

    }

    /**
     * No try block and no throws clause: nothing is wrapped here, and whatever the manager throws
     * reaches the caller as is.
     */
    @Override
    public List<Cliente> findAllPorFilial(Long idfilial) {
        LOGGER.info(getBundle().getMensagemComParametro("msgFindAllVinculadosBancoDados_", nomeEntidadeClienteBundle, filialBundle, "ID",
                idfilial));

        List<Cliente> retorno = clienteManagerLocal.findAllPorFilial(idfilial);

        LOGGER.info(getBundle().getMensagemComParametro("msgSucessoListagemVinculados_", nomeEntidadeClienteBundle, filialBundle));
        return retorno;
    }

    public void setCalculoAliquotaManagerLocal(CalculoAliquotaManagerLocal calculoAliquotaManagerLocal) {
        this.calculoAliquotaManagerLocal = calculoAliquotaManagerLocal;
    }

    public void setClienteManagerLocal(ClienteManagerLocal clienteManagerLocal) {
        this.clienteManagerLocal = clienteManagerLocal;
    }

    public void setCalculoImpostoManagerLocal(CalculoImpostoManagerLocal calculoImpostoManagerLocal) {
        this.calculoImpostoManagerLocal = calculoImpostoManagerLocal;
    }

}
