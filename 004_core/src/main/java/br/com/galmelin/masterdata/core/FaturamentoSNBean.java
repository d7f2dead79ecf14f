package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.FaturamentoSNManagerLocal;
import br.com.galmelin.masterdata.domain.NaturezaOperacaoManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FaixaFaturamentoSN;
import br.com.galmelin.masterdata.entity.FaturamentoSN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Service for FaturamentoSN. Insert and update require the billing ranges to form one unbroken
 * sequence starting at 0.00. Removal skips entries whose ids naturezaOperacaoManager reports as
 * used.
 */
@Stateless(name = "faturamentoSNBean")
@Local(FaturamentoSNBeanLocal.class)
public class FaturamentoSNBean extends BaseBean implements
        FaturamentoSNBeanLocal
{
    @PostConstruct
    public void init()
    {
        // nomeEntidadeFaturamentoSNBundle and faturamentoSNBundle are loaded from the same bundle
        // key.
        this.nomeEntidadeFaturamentoSNBundle = getBundle().getMensagem(
                "entidadeFaturamentoSN");
        this.filialBundle = getBundle().getMensagem("entidadeFilial");
        this.faturamentoSNBundle = getBundle().getMensagem(
                "entidadeFaturamentoSN");
        this.naturezaOperacaoBundle = getBundle().getMensagem(
                "entidadeNaturezaOperacao");
    }

    @EJB(mappedName = "faturamentoSNManager/local")
    private FaturamentoSNManagerLocal faturamentoSNManager;

    @EJB(mappedName = "naturezaOperacaoManager/local")
    private NaturezaOperacaoManagerLocal naturezaOperacaoManager;
    
    private Logger LOGGER = Logger.getLogger(FaturamentoSNBean.class);

    public void setFaturamentoSNManagerLocal(
            FaturamentoSNManagerLocal faturamentoSNManager)
    {
        this.faturamentoSNManager = faturamentoSNManager;
    }

    public void setNaturezaOperacaoManagerLocal(
            NaturezaOperacaoManagerLocal naturezaOperacaoManager)
    {
        this.naturezaOperacaoManager = naturezaOperacaoManager;
    }

    @Override
    public FaturamentoSN insert(FaturamentoSN faturamentoSN)
            throws MasterDataServiceException
    {
        try
        {

            ValidationUtils.isObjectValid(faturamentoSN);

            // Validation sorts and empties the list it receives, so it gets a copy and the
            // entity's own collection stays intact.
            validaFaixaDeFaturamento(new ArrayList<FaixaFaturamentoSN>(
                    faturamentoSN.getListaFaturamentoSN()));

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgSalvandoDadosEntidade_",
                    nomeEntidadeFaturamentoSNBundle));

            faturamentoSN = faturamentoSNManager.insert(faturamentoSN);

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgSucessoSalvarBancoDados_",
                    nomeEntidadeFaturamentoSNBundle));

            return faturamentoSN;
        }catch (ManagerException e)
        {
            // Only ManagerException is translated here; a MasterDataServiceException from
            // validation propagates unchanged.
            String erro = getBundle().getMensagemComParametro(
                    "msgErroSalvarDadosEntidade_",
                    nomeEntidadeFaturamentoSNBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Método que atualiza o objeto na base da dados
     * 
     * @param faturamentoSN objeto a ser atualizado
     * @return o objeto atualizado
     * @throws MasterDataServiceException
     */
    @Override
    public FaturamentoSN update(FaturamentoSN faturamentoSN)
            throws MasterDataServiceException
    {
        try
        {
            ValidationUtils.isObjectValid(faturamentoSN);

            // A copy again, because validation consumes the list it is given.
            validaFaixaDeFaturamento(new ArrayList<FaixaFaturamentoSN>(
                    faturamentoSN.getListaFaturamentoSN()));

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgAlterandoDadosNaEntidade_",
                    nomeEntidadeFaturamentoSNBundle));

            faturamentoSN = faturamentoSNManager.update(faturamentoSN);

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgSucessoAlterarDados_",
                    nomeEntidadeFaturamentoSNBundle));

            return faturamentoSN;
        }catch (ManagerException e)
        {
            String erro = getBundle().getMensagemComParametro(
                    "msgErroAlterarDadosEntidade_",
                    nomeEntidadeFaturamentoSNBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    @Override
    public List<FaturamentoSN> removeCollection(
            Collection<FaturamentoSN> listaParaRemover)
            throws MasterDataServiceException
    {
        try
        {
            List<FaturamentoSN> listaFaturamentoVinculado = new ArrayList<FaturamentoSN>();

            // These are the ids of FaturamentoSN entries in use. Any entry with one of these ids
            // is kept and returned instead of removed.
            List<Long> listaIdFaturamentoVinculado = naturezaOperacaoManager
                    .listaFaturamentoUtilizados();

            List<Long> listaIdsRemocao = new ArrayList<Long>();

            for (FaturamentoSN faturamento : listaParaRemover)
            {
                LOGGER.info(getBundle().getMensagemComParametro(
                        "msgBuscandoVinculos_", faturamentoSNBundle,
                        "ID", faturamento.getId()));

                if (listaIdFaturamentoVinculado.contains(faturamento.getId()))
                {
                    LOGGER.info(getBundle().getMensagemComParametro(
                            "msgRelacionamentosCom_",
                            faturamentoSNBundle, "ID",
                            faturamento.getId(), naturezaOperacaoBundle));

                    listaFaturamentoVinculado.add(faturamento);
                }else
                {
                    listaIdsRemocao.add(faturamento.getId());
                }
            }

            // This modifies the caller's collection. An unmodifiable one throws here, and the
            // catch below wraps that exception.
            listaParaRemover.removeAll(listaFaturamentoVinculado);

            if (listaParaRemover.size() == 0)
            {
                // An empty input also ends here, so the manager is never asked to remove an empty
                // id list.
                LOGGER.info(getBundle().getMensagemComParametro(
                        "msgTodosVinculados", faturamentoSNBundle));
                return listaFaturamentoVinculado;
            }

            // The entities removed are the ones reloaded by id, not the instances the caller
            // passed.
            listaParaRemover = faturamentoSNManager
                    .findAllByIdIn(listaIdsRemocao);

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgRemovendoListaDados_",
                    nomeEntidadeFaturamentoSNBundle));

            faturamentoSNManager.removeCollection(listaParaRemover);

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgSucessoListarTodos_",
                    nomeEntidadeFaturamentoSNBundle));

            // The returned list holds only the entries left in place because they are in use.
            return listaFaturamentoVinculado;
        }catch (Exception e)
        {
            // Any exception, checked or runtime, is wrapped into MasterDataServiceException.
            String erro = getBundle().getMensagemComParametro(
                    "msgRemovendoListaDados_",
                    nomeEntidadeFaturamentoSNBundle);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    /**
     * Método que procura na base de dados por um objeto específico
     * 
     * @param id
     * @return o objeto encontrado, com suas faixas de faturamento
     * @throws MasterDataServiceException
     */
    @Override
    public FaturamentoSN findComFaixaDeFaturamento(Long id)
            throws MasterDataServiceException
    {
        try
        {

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgBuscandoPor_",
                    nomeEntidadeFaturamentoSNBundle, "ID", id));

            FaturamentoSN faturamentoSN = faturamentoSNManager
                    .findComFaturamento(id);

            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgSucessoBuscarPor_",
                    nomeEntidadeFaturamentoSNBundle, "ID", id));

            return faturamentoSN;
        }catch (ManagerException e)
        {
            String erro = getBundle().getMensagemComParametro(
                    "msgErroBuscarPor_",
                    nomeEntidadeFaturamentoSNBundle, "ID", id);
            LOGGER.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }
    }

    private String nomeEntidadeFaturamentoSNBundle;
    private String faturamentoSNBundle;
    private String naturezaOperacaoBundle;
    private String filialBundle;

    @Override
    public List<FaturamentoSN> findAllComFilial(Long filialId, Integer maxResult)
    {
        LOGGER.info(getBundle().getMensagemComParametro(
                "msgListandoTodosVinculados_",
                nomeEntidadeFaturamentoSNBundle, filialBundle, "ID",
                filialId));

        maxResult = null;

        List<FaturamentoSN> listaFaturamentoSN = faturamentoSNManager
                .findAllComFilial(filialId, maxResult);

        LOGGER.info(getBundle().getMensagemComParametro(
                "msgSucessoListagemVinculados_",
                nomeEntidadeFaturamentoSNBundle, filialBundle));

        return listaFaturamentoSN;
    }

    @Override
    public void validaFaixaDeFaturamento(List<FaixaFaturamentoSN> lista)
            throws MasterDataServiceException
    {
        // Starting at -0.01 forces the lowest range to begin at exactly 0.00. A failure throws
        // without a message.
        if (!this.isFaixaFaturamentoValida(BigDecimal.valueOf(-0.01), lista))
        {
            throw new MasterDataServiceException();
        }
    }

    /**
     * Recursive check. Each call sorts by faixaInicial, takes the lowest range off the list and
     * requires two things. The range must start exactly 0.01 above the previous final value, and
     * it must end strictly above its own start. Example: 0.00-1000.00 then 1000.01-5000.00 passes.
     * A second start of 1000.02 fails, and so does a range whose start equals its end. An empty
     * list passes. The list is consumed, and the recursion depth equals its size.
     */
    private boolean isFaixaFaturamentoValida(BigDecimal valorFinalAnterior,
            List<FaixaFaturamentoSN> lista)

    {
        this.ordenaListaFaixaFaturamentoSN(lista);

        if (lista.isEmpty())
        {
            return true;
        }

        FaixaFaturamentoSN faixa = lista.get(0);
        lista.remove(faixa);

        // compareTo ignores scale, so 0.01 and 0.010 match. A null faixaInicial or faixaFinal
        // throws NullPointerException.
        if (faixa.getFaixaInicial().subtract(valorFinalAnterior)
                .compareTo(BigDecimal.valueOf(0.01)) == 0
                && faixa.getFaixaInicial().compareTo(faixa.getFaixaFinal()) == -1)
        {
            return isFaixaFaturamentoValida(faixa.getFaixaFinal(), lista);
        }else
        {
            return false;
        }
    }

    @Override
    public void ordenaListaFaixaFaturamentoSN(
            List<FaixaFaturamentoSN> listaDeFaixaFaturamento)
    {
        // Sorts in place by faixaInicial only. Ranges with equal starts keep their relative order,
        // and a null start throws.
        Collections.sort(listaDeFaixaFaturamento,
                new Comparator<FaixaFaturamentoSN>()
                {
                    @Override
                    public int compare(FaixaFaturamentoSN o1,
                            FaixaFaturamentoSN o2)
                    {
                        return o1.getFaixaInicial().compareTo(
                                o2.getFaixaInicial());
                    }
                });
    }

    @Override
    public FaturamentoSN findColunas(Map<String, Object> valores)
    {
        LOGGER.info(getBundle().getMensagemComParametro(
                "msgBuscandoPorMapa_", faturamentoSNBundle,
                valores));

        List<FaturamentoSN> retorno = faturamentoSNManager
                .findByColumnsResultList(valores);

        // Zero matches and several matches both return null, so callers cannot tell them apart.
        if (retorno.size() == 1)
        {
            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgSucessoBuscarPorMapa_", faturamentoSNBundle,
                    valores));

            return retorno.get(0);
        }else
        {
            LOGGER.info(getBundle().getMensagemComParametro(
                    "msgErroBuscarPorMapa_", faturamentoSNBundle,
                    valores));

            return null;
        }
    }
}
