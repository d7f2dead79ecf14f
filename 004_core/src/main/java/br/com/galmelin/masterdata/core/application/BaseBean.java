/*
 * Provides subclasses with an injected message bundle and a fixed set of message keys and labels
 * that they pass to it when building log lines and exception text. A subclass such as EmpresaBean
 * pairs a key from here with an entity name and values in
 * getBundle().getMensagemComParametro(...). The keys fall into progress, success and error groups
 * for each kind of operation. The bundle is the only state here, and it is only usable once the
 * container has injected it.
 */
package br.com.galmelin.masterdata.core.application;

import br.com.galmelin.masterdata.core.utils.CoreBundleBeanMasterData;

import javax.ejb.EJB;

public class BaseBean {

    @EJB
    private CoreBundleBeanMasterData bundle;

    /**
     * Progress-message keys, logged before an operation starts, for example before an insert or an
     * update.
     */
    protected static final String SALVANDO_DADOS_ENTIDADE_ = "msgSalvandoDadosEntidade_"; //$NON-NLS-1$
    protected static final String SALVANDO_DADOS_ENTIDADE_COM_VINCULO_ = "msgSalvandoDadosEntidadeComVinculo_"; //$NON-NLS-1$
    protected static final String ALTERANDO_DADOS_ENTIDADE_ = "msgAlterandoDadosNaEntidade_"; //$NON-NLS-1$
    protected static final String ALTERANDO_DADOS_ENTIDADE_COM_VINCULO_ = "msgAlterandoDadosNaEntidadeComVinculo_"; //$NON-NLS-1$
    protected static final String REMOVENDO_LISTA_DADOS_ = "msgRemovendoListaDados_"; //$NON-NLS-1$
    protected static final String REMOVENDO_LISTA_COM_VINCULO = "msgRemovendoListaDadosComVinculo_"; //$NON-NLS-1$

    /**
     * Progress key for ordered listings; EmpresaBean passes it the entity name and the column
     * array, formatted with Arrays.toString.
     */
    protected static final String LISTANDO_TODOS_ORDENANDO_POR_ = "msgListandoTodosOrdenandoPor_"; //$NON-NLS-1$

    protected static final String LISTANDO_TODOS_VINCULADOS_ORDENANDO_POR_ = "msgListandoTodosVinculadosOrdenandoPor_"; //$NON-NLS-1$
    protected static final String LISTANDO_TODOS_VINCULADOS_ = "msgListandoTodosVinculados_"; //$NON-NLS-1$
    protected static final String LISTANDO_TODOS_DADOS_ = "msgFindAllBancoDados_"; //$NON-NLS-1$

    protected static final String LISTANDO_TODOS_DADOS_VINCULADOS = "msgFindAllVinculadosBancoDados_"; //$NON-NLS-1$
    protected static final String LISTANDO_DADOS_ = "msgFindBancoDados_"; //$NON-NLS-1$
    /**
     * Progress keys for single-column, two-column, linked-entity and map-based lookups;
     * EmpresaBean uses BUSCANDO_POR_MAPA_ both for a column map and for a column plus a list of
     * values.
     */
    protected static final String BUSCANDO_POR_ = "msgBuscandoPor_"; //$NON-NLS-1$
    protected static final String BUSCANDO_POR_2_CAMPOS_ = "msgBuscandoPor2Campos_"; //$NON-NLS-1$
    protected static final String BUSCANDO_COM_VINCULO_POR_ = "msgBuscandoPorComVinculos_"; //$NON-NLS-1$
    protected static final String BUSCANDO_POR_MAPA_ = "msgBuscandoPorMapa_"; //$NON-NLS-1$
    protected static final String RELACIONAMENTOS_ENTIDADES = "msgRelacionamentosCom_"; //$NON-NLS-1$
    protected static final String BUSCA_VINCULOS = "msgBuscandoVinculos_"; //$NON-NLS-1$

    protected static final String TODOS_VINCULADOS = "msgTodosVinculados"; //$NON-NLS-1$

    protected static final String BUSCANDO_PAIS_UF_MUNICIPIO = "msgBuscandoPaisUFMunicipio"; //$NON-NLS-1$

    /**
     * Progress keys for lookups that load related entities; EmpresaBean passes
     * BUSCANDO_RELACIONAMENTOS_POR the entity name, the ID label, the id and the filial entity
     * name.
     */
    protected static final String BUSCANDO_TODOS_RELACIONAMENTOS_POR = "msgBuscandoTodosRelacionamentoPor_"; //$NON-NLS-1$
    protected static final String BUSCANDO_RELACIONAMENTOS_POR = "msgBuscandoRelacionamentoPor_"; //$NON-NLS-1$

    /**
     * Success keys, logged after the delegated call returns without an exception.
     */
    protected static final String SUCESSO_SALVAR_DADOS_ = "msgSucessoSalvarBancoDados_"; //$NON-NLS-1$
    protected static final String SUCESSO_ALTERAR_DADOS_ = "msgSucessoAlterarDados_"; //$NON-NLS-1$
    protected static final String SUCESSO_DADOS_REMOVIDOS_ENTIDADE = "msgDadosRemovidosComSucessoEntidade_"; //$NON-NLS-1$

    protected static final String SUCESSO_LISTAR_TODOS_ORDENADO_POR_ = "msgSucessoListagemOrdenadaPor_"; //$NON-NLS-1$

    protected static final String SUCESSO_LISTAR_TODOS_VINCULADOS_ORDENADO_POR_ = "msgSucessoListagemVinculadosOrdenadaPor_"; //$NON-NLS-1$
    protected static final String SUCESSO_LISTAR_TODOS_VINCULADOS_ = "msgSucessoListagemVinculados_"; //$NON-NLS-1$
    protected static final String SUCESSO_LISTAR_TODOS_DADOS_ = "msgSucessoListarTodos_"; //$NON-NLS-1$
    protected static final String SUCESSO_BUSCAR_POR_ = "msgSucessoBuscarPor_"; //$NON-NLS-1$
    protected static final String SUCESSO_BUSCAR_POR_2_CAMPOS_ = "msgSucessoBuscarPor2Campos_"; //$NON-NLS-1$
    protected static final String SUCESSO_BUSCAR_POR_MAPA_ = "msgSucessoBuscarPorMapa_"; //$NON-NLS-1$
    protected static final String SUCESSO_BUSCAR_PAIS_UF_MUNICIPIO = "msgSucessoBuscarPaisUFMunicipio"; //$NON-NLS-1$

    /**
     * Error keys; subclasses log the resolved text and reuse the same text as the message of the
     * exception they throw.
     */
    protected static final String ERRO_SALVAR_DADOS_ENTIDADE_ = "msgErroSalvarDadosEntidade_"; //$NON-NLS-1$
    protected static final String ERRO_ALTERAR_DADOS_ENTIDADE_ = "msgErroAlterarDadosEntidade_"; //$NON-NLS-1$
    protected static final String ERRO_REMOVER_LISTA_DADOS_ENTIDADE_ = "msgErroRemoverListaDados"; //$NON-NLS-1$

    protected static final String ERRO_LISTAR_TODOS_ORDENADOR_POR_ = "msgErroListarTodosOrdenadosPor_"; //$NON-NLS-1$
    protected static final String ERRO_LISTAR_TODOS_ = "msgErroListarTodos_"; //$NON-NLS-1$
    protected static final String ERRO_LISTAR_TODOS_VINCULADOS = "msgErroListarTodosVinculados_"; //$NON-NLS-1$

    protected static final String ERRO_BUSCAR_POR_ = "msgErroBuscarPor_"; //$NON-NLS-1$
    protected static final String ERRO_BUSCAR_POR_2_CAMPOS_ = "msgErroBuscarPor2Campos_"; //$NON-NLS-1$
    protected static final String ERRO_BUSCAR_POR_MAPA_ = "msgErroBuscarPorMapa_"; //$NON-NLS-1$

    protected static final String ERRO_INESPERADO = "msgErroInesperado"; //$NON-NLS-1$

    protected static final String ERRO_VALIDAR_DOCUMENTO = "msgErroValidarDocumento"; //$NON-NLS-1$

    protected static final String ERRO_BUSCAR_PAIS_UF_MUNICIPIO = "msgErroBuscarPaisUFMunicipio"; //$NON-NLS-1$

    protected static final String ERRO_BUSCAR_TODOS_RELACIONAMENTOS_POR = "msgErroBuscarTodosRelacionamentoPor_"; //$NON-NLS-1$

    /**
     * Validation error keys for required columns, character counts and invalid codes.
     */
    protected static final String ERRO_COLUNA_OBRIGATORIA_ = "msgErroColunaObrigatoria_";
    protected static final String ERRO_QUANTIDADE_CARACTERES_ = "msgErroQuantidadeCaracteresInvalida_";
    protected static final String ERRO_CODIGO_INVALIDO_ = "msgErroCodigoInvalido_";

    /**
     * Used by EmpresaBean.insert when a unique attribute value is already stored; the exception
     * text gets the value as an extra parameter that the log line does not get.
     */
    protected static final String ERRO_ATRIBUTO_CADASTRADO_ = "atributoComValorCadastrado_";

    protected static final String ERRO_LISTAR_VINCULADOS_ = "msgErroListagemVinculados_";
    protected static final String ERRO_BUSCAR_ENTIDADE_NAO_UTILIZADA = "msgErroEntidadeNaoUtilizada";

    /**
     * Plain labels rather than bundle keys: they are passed as parameter values inside messages,
     * for example ID together with the id searched for.
     */
    protected static final String ID = "ID";
    protected static final String CPF = "CPF";
    protected static final String CNPJ = "CNPJ";
    protected static final String COD_FILIAL = "CODIGO DA FILIAL";

    protected static final String COD_EMPRESA = "CODIGO DA EMPRESA";

    /**
     * Keys for filter-based searches, used by EmpresaBean.filtraEmpresa with the entity name and
     * filtro.toString().
     */
    protected static final String BUSCANDO_POR_FILTRO_ = "msgBuscandoPorFiltro_";
    protected static final String SUCESSO_BUSCA_FILTRO_ = "msgSucessoBuscaFiltro_";
    protected static final String ERRO_BUSCA_FILTRO_ = "msgErroPorFiltro_";

    /**
     * Subclasses reach the bundle only through this getter, because the field is private.
     */
    public CoreBundleBeanMasterData getBundle() {
        return bundle;
    }

    public void setBundle(CoreBundleBeanMasterData bundle) {
        this.bundle = bundle;
    }

}
