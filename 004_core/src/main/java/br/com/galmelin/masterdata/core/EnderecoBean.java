/*
 * Stateless bean that looks up an Endereco by ID together with its UF by delegating to the
 * injected manager, logging the lookup before and after the call. init runs after construction and
 * caches the entity name from the bundle, which every log message here uses. A ManagerException
 * from the manager is logged and rethrown wrapped in MasterDataServiceException.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.domain.EnderecoManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Endereco;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless(name = "enderecoBean")
@Local(EnderecoBeanLocal.class)
public class EnderecoBean extends BaseBean implements EnderecoBeanLocal
{
    /**
     * Bean responsável por fazer as validações de alto nível que comaçam
     * na entidade Endereco.
     */

    @EJB(mappedName = "enderecoManager/local")
    private EnderecoManagerLocal enderecoManager;

    /**
     * Static, so it is shared by all bean instances; each init call overwrites it with the same
     * bundle lookup.
     */
    private static String enderecoBundleName;

    @PostConstruct
    public void init()
    {
        enderecoBundleName = getBundle().getMensagem("entidadeEndereco");

    }

    public Endereco findByIdComUF(Long id) throws MasterDataServiceException
    {
        Endereco endereco;

        LOGGER.info(getBundle()
                .getMensagemComParametro("msgBuscandoPor_",
                        enderecoBundleName, "ID", id));
        try
        {
            endereco = this.enderecoManager.findByIdComUF(id);
        }catch (ManagerException e)
        {
            // The formatted message is only logged; the thrown exception carries just the cause.
            String erro = getBundle()
                    .getMensagemComParametro("msgErroListarTodos_",
                            enderecoBundleName);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(e);
        }
        LOGGER.info(getBundle().getMensagemComParametro(
                "msgSucessoBuscarPor_", enderecoBundleName,
                "ID", id));

        return endereco;
    }

    /**
     * Replaces the container-injected manager; passing null makes findByIdComUF fail at the
     * delegated call.
     */
    public void setEnderecoManager(EnderecoManagerLocal enderecoManager)
    {
        this.enderecoManager = enderecoManager;

    }

    private static final Logger LOGGER = Logger.getLogger(Endereco.class);

}
