package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.DocumentoUtils;
import br.com.galmelin.masterdata.param.CEPVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * Esta classe tem como finalidade utilizar o serviço web dos correios para
 * obter informações gerais de um cep.
 * </p>
 */
@Stateless(name = "cepWebServiceBean")
@Local( CepWebServiceBeanLocal.class )
public class CepWebServiceBean extends BaseBean implements
        CepWebServiceBeanLocal
{

    private Logger logger = Logger.getLogger(CepWebServiceBean.class);

    //tags para recuperar do properties
    private static final String MSG_CONFIG_PROXY = "msgObtendoConfiguracoesProxy";

    private static final String MSG_OBTENDO_CODIGO_FONTE = "msgObtendoCodigoFonteCorreios";

    private static final String MSG_SUCESSO_OBTER_      = "msgSucessoObter_";
    private static final String MSG_ERRO_OBTER_CODIGO_FONTE   = "msgErroObterCodigoFonte";
    private static final String MSG_ERRO_REQUISICAO_WS   = "msgErroRequisicaoWebService";
    private static final String MSG_ERRO_CEP = "msgErroCep";
    private static final String MSG_ERRO_PROXY   = "msgErroProxy";

    private static final String MSG_LIMPANDO_FONTE = "msgLimpandoCodigoFonte";

    //strings usadas nas mensagens de log
    private static final String CEP_ = "CEP: ";
    private static final String CEP_GENERICO_ = "CEP genérico: ";
    private static final String CEP_NAO_ENCONTRADO = "CEP NAO ENCONTRADO";

    //strings para configuração do proxy
    private static final String USER_PROXY = "http.proxyUser";
    private static final String PASS_USER_PROXY = "http.proxyPassword";
    private static final String HOST_PROXY = "https.proxyHost";
    private static final String PORT_PROXY = "https.proxyPort";

    /**
     * Metodo para obter os dados da consulta ao CEP utilizando o webservice dos
     * correios
     * 
     * @param cep String que representa o CEP a ser consultado
     */
    @Override
    public CEPVO buscaDadosCEP(String cep)
            throws MasterDataServiceException
    {

        // A new client is built on every call, so the proxy settings are read again each time and
        // nothing is shared between requests.
        HttpClient client = new HttpClient();

        //seta as informações para uso do proxy, caso sejam necessárias
        this.logger.info(getBundle()
                .getMensagem(MSG_CONFIG_PROXY));

        // Credentials go out with the first request instead of after a challenge. This matters
        // only when the proxy branch below sets them.
        client.getParams()
                .setAuthenticationPreemptive(true);

        HostConfiguration config = client.getHostConfiguration();

        //Obtem as informações para uso do proxy
        String hostProxy = System.getProperty(HOST_PROXY);
        // Host and port come from the https.* properties, while user and password come from the
        // http.* ones.
        String portProxy = System.getProperty(PORT_PROXY);
        String username = System.getProperty(USER_PROXY);
        String password = System.getProperty(PASS_USER_PROXY);

        //somente se todas configuraões estiverem OK.
        if(hostProxy != null && portProxy != null && username!=null && password!=null)
        {

            // The proxy is used only when all four properties are present; if any one is missing,
            // the request goes out directly. The port must parse as an int, otherwise
            // NumberFormatException escapes this method unwrapped.
            config.setProxy(hostProxy, Integer.parseInt(portProxy));

            // AuthScope.ANY offers these credentials to any host, port and realm that challenges.
            client.getState()
                    .setProxyCredentials(
                            AuthScope.ANY,
                            new UsernamePasswordCredentials(username, password));

            this.logger.info(getBundle()
                    .getMensagemComParametro(MSG_SUCESSO_OBTER_, "Proxy"));

        }else
        {
            this.logger.info(getBundle()
                    .getMensagem(MSG_ERRO_PROXY));
        }

        this.logger.info(getBundle()
                .getMensagem(MSG_OBTENDO_CODIGO_FONTE));

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("http://www.buscacep.correios.com.br/servicos/dnec/consultaLogradouroAction.do?");
        stringBuilder.append(EncodingUtil.formUrlEncode(
                new NameValuePair[] { new NameValuePair("CEP", cep) }, "UTF-8"));
        stringBuilder.append("&Metodo=listaLogradouro&TipoConsulta=cep");

        HttpMethod method = new GetMethod(stringBuilder.toString());

        String codigoFonte = null;
        try
        {

            // Executa o processo de recuperar o conteudo da página do Correios
            client.executeMethod(method);

            // Any status other than 200, redirects included, is treated as a failed request.
            if ( method.getStatusCode() != HttpStatus.SC_OK )
            {
                this.logger.error(getBundle()
                        .getMensagem(MSG_ERRO_REQUISICAO_WS));
                throw new MasterDataServiceException(
                        getBundle().getMensagem(MSG_ERRO_REQUISICAO_WS));
            }

            //obtem o verdadeira conteudo
            codigoFonte = method.getResponseBodyAsString();

            // The body is already held in codigoFonte, so ending the method here loses nothing the
            // parsing below needs.
            method.abort();

            // verifica se obteve o codigo fonte da página
            if ( StringUtils.isBlank(codigoFonte) )
            {
                this.logger.error(getBundle()
                        .getMensagem(MSG_ERRO_OBTER_CODIGO_FONTE));
                throw new MasterDataServiceException(
                        getBundle().getMensagem(MSG_ERRO_OBTER_CODIGO_FONTE));
            }

            this.logger.info(getBundle()
                    .getMensagemComParametro(MSG_SUCESSO_OBTER_, "Codigo Fonte"));

        }catch (HttpException e)
        {
            String erro = getBundle().getMensagem(MSG_ERRO_REQUISICAO_WS);
            this.logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }catch (IOException e)
        {
            String erro = getBundle().getMensagem(MSG_ERRO_REQUISICAO_WS);
            this.logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }finally
        {
            method.releaseConnection();
        }

        //verifica se consegui executar a consulta ou se o CEP não foi encontrado na base.
        if(codigoFonte.contains(CEP_NAO_ENCONTRADO))
        {
            // The not-found marker is matched case-sensitively against the whole page, before any
            // trimming. codigoFonte cannot be null here, because a blank body already threw.
            String erro = getBundle().getMensagemComParametro(MSG_ERRO_CEP, cep);
            this.logger.error(erro);
            throw new MasterDataServiceException(erro);
        }

        this.logger.info(getBundle()
                .getMensagem(MSG_LIMPANDO_FONTE));

        // obtem somente a parte do codigo fonte que me interesa.
        int index = StringUtils
                        .indexOfIgnoreCase(
                                codigoFonte,
                                "<tr bgcolor=\"#ECF3F6\" onclick=\"javascript:detalharCep('1','");
        // Keeps the page from the first result row on. If that row is missing, index is -1 and
        // substring keeps only the last character. The cut below then leaves an empty string, the
        // list stays empty and the unexpected-error branch is taken.
        codigoFonte = StringUtils.substring(codigoFonte, index);

        // obtem a segunda parte de interesse.
        int index2 = StringUtils.indexOfIgnoreCase(codigoFonte, "</tr>");
        // Cuts at the first closing row tag, so only the first result row is parsed even when the
        // page lists several.
        codigoFonte = StringUtils.substring(codigoFonte, 0, index2);

        //Faz o split das tags que eu vô remover
        Pattern p = Pattern.compile("<.*?>");
        // The lazy pattern matches each tag on its own, so the split keeps only the text between
        // tags. Example: "<td>abc</td><td>x</td>" gives "", "abc", "", "x".
        String[] textoLimpo = codigoFonte.split(p.pattern());

        // remove as tags encontradas e coloca em uma lista
        List<String> lista = new ArrayList<String>();
        for ( String string : textoLimpo )
        {
            // Blank pieces are dropped, so the list size counts only filled cells, and that count
            // picks the branch below.
            if ( !StringUtils.isBlank(string) )
            {
                lista.add(DocumentoUtils.removeAccents(string));
            }
        }

        //objeto que será montado e retornado
        CEPVO vo = null;

        // situação para quando o retorno foi um CEP genérico
        if ( lista.size() == 3 )
        {
            // A generic CEP row has three cells. The municipality cell comes first, and the first
            // two CEPVO arguments are null.
            String municipio = processaMunicipio(lista.get(0));

            vo = new CEPVO(null, null, municipio, lista.get(1),
                    lista.get(2));

            this.logger.info(getBundle()
                    .getMensagemComParametro(MSG_SUCESSO_OBTER_, CEP_GENERICO_.concat(cep)));

            // situação para quando obteve um CEP simples
        }else if ( lista.size() == 5 )
        {

            // A full row has five cells, with the municipality cell in third position.
            String municipio = processaMunicipio(lista.get(2));

            vo = new CEPVO(lista.get(0), lista.get(1), municipio, lista.get(3),
                    lista.get(4));

            this.logger.info(getBundle()
                    .getMensagemComParametro(MSG_SUCESSO_OBTER_, CEP_.concat(cep)));

        }else
        {
            //Erro sem mapeamento: informa o erro
            this.logger.error(getBundle().getMensagem("msgErroInesperado"));

            // Any other cell count, zero included, ends the lookup with this exception.
            throw new MasterDataServiceException(getBundle().getMensagem("msgErroInesperado"));
        }

        return vo;
    }

    /**
     * <p>Método para limpar o nome do municipio obtido da página, que será colocado no vo.
     * <p>Retorna o texto entre parênteses, se houver, em maiúsculas.
     * 
     * @param municipio texto do municipio obtido da página
     * @return nome do municipio em maiúsculas
     */
    private String processaMunicipio(String municipio)
    {
        // Only the first "(" and the first ")" are used. Example: "Centro (Sao Paulo)" gives "SAO
        // PAULO", and an unclosed "x (abc" gives "ABC".
        String nomeMunicipio;

        //se encontrou, encontra a posição inicial
        if(municipio.contains("("))
        {
            int inicio = municipio.indexOf("(")+1;

            //procura a posição final
            if(municipio.contains(")"))
            {
                int fim = municipio.indexOf(")");

                nomeMunicipio = municipio.substring(inicio, fim).toUpperCase();

            }else
            {
                nomeMunicipio = municipio.substring(inicio).toUpperCase();
            }

            //se nao entrou no if aqui ou lá, não encontrou.
        }else
        {
            nomeMunicipio = municipio.toUpperCase();
        }
        return nomeMunicipio;
    }
}
