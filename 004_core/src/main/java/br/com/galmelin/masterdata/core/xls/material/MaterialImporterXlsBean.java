/*
 * Imports materials for a Filial from an uploaded .xls stream. MaterialXlsParser turns the stream
 * into row wrappers, and each filled row becomes a Material; rows that fail to convert or repeat a
 * code are set aside with their messages. The NCM codes and unit siglas gathered along the way are
 * each looked up in one batch. Materials with unknown references, or that already exist for the
 * Filial, are rejected. The rejects go to the material exporter to build an error workbook, and
 * the rest are batch inserted. The lookup maps and code lists are instance fields that are filled
 * and cleared within each import call.
 */
package br.com.galmelin.masterdata.core.xls.material;

import br.com.galmelin.masterdata.core.MaterialBeanLocal;
import br.com.galmelin.masterdata.core.NcmBeanLocal;
import br.com.galmelin.masterdata.core.UnidadeMedidaBeanLocal;
import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.ImporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.XlsParser;
import br.com.galmelin.masterdata.core.xls.XlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;
import br.com.galmelin.masterdata.core.xls.exception.ExporterXlsException;
import br.com.galmelin.masterdata.core.xls.exception.ImporterXlsException;
import br.com.galmelin.masterdata.core.xls.exception.XlsParserException;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.entity.UnidadeMedida;
import br.com.galmelin.masterdata.enums.StatusEnum;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless(name = "materialImporterXlsBean")
@Local(value = ImporterXlsBeanLocal.class)
public class MaterialImporterXlsBean extends BaseBean implements ImporterXlsBeanLocal {

    @EJB(mappedName = "materialBean/local")
    private MaterialBeanLocal materialBeanLocal;

    @EJB(mappedName = "unidadeMedidaBean/local")
    private UnidadeMedidaBeanLocal unidadeMedidaBean;

    @EJB(mappedName = "ncmBean/local")
    private NcmBeanLocal ncmBean;

    @EJB(mappedName = "materialExporterXlsBean/local")
    private ExporterXlsBeanLocal<Material> materialExporterBeanLocal;

    /**
     * Persisted NCMs from the batch lookup, each stored as both key and value; filled after all
     * rows are built and cleared in the finally block of converterRowParaMaterial.
     */
    private HashMap<Object, Object> mapNcm;

    /**
     * Distinct NCM codes in first-seen order; buildMaterial collects them, and they are cleared at
     * the start of each conversion.
     */
    private List<String> listaCodigosNcm = new ArrayList<String>();

    /**
     * Latest lookup result of ncmExist; it is read only inside that method.
     */
    private NCM ncm;

    private HashMap<Object, Object> mapUnidadeMedida;

    private List<String> listaSiglasUnidadeMedida = new ArrayList<String>();

    private UnidadeMedida unidadeMedida;

    private XlsParser<MaterialXlsRowWrapper> materialXlsParser;

    private static final String MATERIAL_INATIVO = "Material Importado Inativo";

    private static final String NCM = "ncm";

    private static final String UNIDADEMEDIDA = "unidadeMedida";

    private static final String CODIGO = "Código";

    protected static final String ITEM_NAO_ENCONTRADO_ = "itemNaoCadastrado_";

    protected static final String ATRIBUTO_JA_CADASTRADO_ = "atributoComValorCadastrado_";

    protected static final String PLANILHA_INVALIDA = "planilhaInvalida";

    private static final String ATRIBUTO_USADO = "atributoExistente";

    public MaterialImporterXlsBean() {
        mapNcm = new HashMap<Object, Object>();
        mapUnidadeMedida = new HashMap<Object, Object>();
    }

    public byte[] importar(InputStream conteudoXls, Filial filial) throws ImporterXlsException {
        // A new parser is made on each call. Parse failures, cell conversion failures and service
        // errors all reach the caller as ImporterXlsException carrying the original message.
        materialXlsParser = new MaterialXlsParser();
        try {
            List<MaterialXlsRowWrapper> materialRows = materialXlsParser.parse(conteudoXls);
            return converterRowParaMaterial(materialRows, filial);
        } catch (MasterDataServiceException e) {
            throw new ImporterXlsException(e.getMessage(), e);
        } catch (XlsParserException e) {
            throw new ImporterXlsException(e.getMessage(), e);
        } catch (ConversionCellException e) {
            throw new ImporterXlsException(e.getMessage(), e);
        }
    }

    private byte[] converterRowParaMaterial(List<MaterialXlsRowWrapper> materialRows, Filial filial) throws MasterDataServiceException, ConversionCellException, ImporterXlsException {
        listaCodigosNcm.clear();
        listaSiglasUnidadeMedida.clear();
        List<Material> listaValidos = new ArrayList<Material>();
        Map<XlsRowWrapper, String> mapInvalidos = new HashMap<XlsRowWrapper, String>();
        boolean planilhaValidada = false;
        HashSet<String> codigoUsados = new HashSet<String>();
        for (MaterialXlsRowWrapper row : materialRows) {
            row.setBundle(getBundle());
            // Reading stops at the first row that is not filled, so any rows after a gap are
            // ignored.
            if (!row.isFilledRow()) {
                break;
            }
            // Set as soon as any filled row is seen, even if that row is later rejected; a sheet
            // whose first data row is empty fails with the planilhaInvalida message.
            planilhaValidada = true;
            try {
                Material material = buildMaterial(row, filial);
                // Codes must be unique within the file. The first occurrence is kept, and each
                // later row with the same code is rejected with the atributoExistente message.
                if (codigoUsados.contains(material.getCodigo())) {
                    throw new MasterDataServiceException(getBundle().getMensagemComParametro(ATRIBUTO_USADO, CODIGO));
                }
                codigoUsados.add(material.getCodigo());
                listaValidos.add(material);
            } catch (ConversionCellException e) {
                mapInvalidos.put(row, e.getMessage());
            } catch (MasterDataServiceException e) {
                mapInvalidos.put(row, e.getMessage());
            }
        }
        if (!planilhaValidada) {
            throw new ImporterXlsException(getBundle().getMensagem(PLANILHA_INVALIDA));
        }
        // One query per reference type covers the whole file, and the query is skipped when no
        // code was collected.
        if (!listaCodigosNcm.isEmpty()) {
            addAll(ncmBean.findPorCodigo(filial.getId(), listaCodigosNcm), mapNcm);
        }
        if (!listaSiglasUnidadeMedida.isEmpty()) {
            addAll(unidadeMedidaBean.findPorSiglas(filial.getId(), listaSiglasUnidadeMedida), mapUnidadeMedida);
        }
        List<Material> listaInvalidos = new ArrayList<Material>();
        // Iterates over a copy so that removing failures from listaValidos does not disturb the
        // loop. A material whose NCM is found but whose unit is not keeps the persisted NCM and
        // its unsaved unit, and the exporter then reports it as a missing unit.
        List<Material> listaVerificaçao = new ArrayList<Material>(listaValidos);
        for (Material materialDaLista : listaVerificaçao) {
            try {
                isValidMaterial(materialDaLista);
            } catch (MasterDataServiceException e) {
                listaValidos.remove(materialDaLista);
                listaInvalidos.add(materialDaLista);
            }
        }
        HashSet<Material> listaBase = new HashSet<Material>();
        // Rejects materials already stored for the Filial, as judged by Material's equals and
        // hashCode through the HashSet.
        listaBase = new HashSet(materialBeanLocal.findAllPorFilial(filial.getId()));
        if (!listaBase.isEmpty()) {
            List<Material> listaVerificacao = new ArrayList<Material>(listaValidos);
            for (Material material : listaVerificacao) {
                if (listaBase.contains(material)) {
                    listaInvalidos.add(material);
                    listaValidos.remove(material);
                }
            }
        }
        byte[] xlsErroBytes = null;
        try {
            // The error workbook is built before inserting, so if exporting fails nothing is
            // inserted. The result is null when no row or material was rejected.
            xlsErroBytes = materialExporterBeanLocal.exportarErro(listaInvalidos, mapInvalidos);
        } catch (ExporterXlsException e) {
            throw new ImporterXlsException(e);
        } catch (IOException e) {
            throw new ImporterXlsException(e);
        } finally {
            // Clearing here keeps the instance fields from carrying lookups into the next import,
            // even when the export throws.
            mapInvalidos.clear();
            listaInvalidos.clear();
            mapNcm.clear();
            mapUnidadeMedida.clear();
        }
        if (!listaValidos.isEmpty()) {
            // All valid materials go in one batchInsert. A failure there is rethrown as
            // ImporterXlsException after the error workbook has already been built.
            insert(listaValidos);
        }
        return xlsErroBytes;
    }

    private void insert(List<Material> lista) throws ImporterXlsException {
        try {
            materialBeanLocal.batchInsert(lista);
        } catch (MasterDataServiceException e) {
            throw new ImporterXlsException(e);
        }
    }

    /**
     * Copies the row's fields into a new Material. The unit and NCM are unsaved placeholders that
     * hold only their code and Filial until isValidMaterial swaps in the persisted ones. Any
     * getter on the row may throw ConversionCellException, which leaves the row rejected.
     */
    private Material buildMaterial(MaterialXlsRowWrapper row, Filial filial) throws ConversionCellException {
        Material material = new Material();

        material.setCodigo(row.getCodigoProduto());
        material.setDescricao(row.getDescricaoProduto());
        material.setOrigem(row.getOrigemMaterial());
        material.setUtilizacao(row.getUtilizacaoMaterial());
        material.setValorUnitario(row.getValorMaterial());
        material.setPesoLiquido(row.getPesoLiquido());
        material.setPesoBruto(row.getPesoBruto());
        material.setStatus(row.getCodigoStatus());
        material.setCodigoEanGrupo(row.getCEANGrupo());
        material.setCodigoEanUnitario(row.getCEANUnitario());
        material.setProdutoEspecifico(row.getProdutoEspecifico());
        material.setFilial(filial);
        String sigla = row.getCodigoUnidadeMedida();
        material.setUnidadeMedida(buildUnidadeMedida(sigla, filial));
        // The contains check keeps one entry per sigla, so a sigla used on many rows is queried
        // once.
        if (!listaSiglasUnidadeMedida.contains(sigla)) {
            listaSiglasUnidadeMedida.add(sigla);
        }
        String codigo = row.getCodigoNCM();
        material.setNcm(buildNCM(codigo, filial));
        if (!listaCodigosNcm.contains(codigo)) {
            listaCodigosNcm.add(codigo);
        }
        if (StatusEnum.INATIVO.equals(material.getStatus())) {
            material.setJustificativa(MATERIAL_INATIVO);
        }
        return material;
    }

    private UnidadeMedida buildUnidadeMedida(String siglaUnidadeMedida, Filial filial) {
        UnidadeMedida unidadeMedida = new UnidadeMedida();
        unidadeMedida.setSigla(siglaUnidadeMedida);
        unidadeMedida.setFilial(filial);
        return unidadeMedida;
    }

    private NCM buildNCM(String codigoNcm, Filial filial) {
        NCM ncm = new NCM();
        ncm.setCodigo(codigoNcm);
        ncm.setFilial(filial);
        return ncm;
    }

    public void ncmExist(Material material) throws MasterDataServiceException {
        // The lookup finds the persisted NCM only if the placeholder equals it. On a miss the
        // message names the NCM code; on a hit the material's reference is replaced by the
        // persisted entity.
        ncm = (NCM) mapNcm.get(material.getNcm());
        if (ncm == null) {
            throw new MasterDataServiceException(getBundle().getMensagemComParametro(ITEM_NAO_ENCONTRADO_, NCM, material.getNcm().getCodigo()));
        } else {
            material.setNcm(ncm);
        }
    }

    public void unidadeMedidaExist(Material material) throws MasterDataServiceException {
        // Same lookup for the unit, keyed by the placeholder and reported by sigla when missing.
        unidadeMedida = (UnidadeMedida) mapUnidadeMedida.get(material.getUnidadeMedida());
        if (unidadeMedida == null) {
            throw new MasterDataServiceException(getBundle().getMensagemComParametro(ITEM_NAO_ENCONTRADO_, UNIDADEMEDIDA, material.getUnidadeMedida().getSigla()));
        } else {
            material.setUnidadeMedida(unidadeMedida);
        }
    }

    /**
     * Checks the NCM before the unit, so a material missing both is rejected for the NCM. It
     * either returns true or throws, never returning false.
     */
    public boolean isValidMaterial(Material material) throws MasterDataServiceException {
        ncmExist(material);
        unidadeMedidaExist(material);
        return true;
    }

    // Each element is stored as its own key, so an equal transient entity finds the persisted one
    public boolean addAll(Collection<? extends Object> c, Map<Object, Object> map) {
        // Returns whether any element was new to the map; a null collection leaves the map
        // unchanged and returns false.
        boolean modified = false;
        if (c != null) {
            Iterator<? extends Object> e = c.iterator();
            while (e.hasNext()) {
                if (add(e.next(), map)) {
                    modified = true;
                }
            }
        }
        return modified;
    }

    private boolean add(Object e, Map<Object, Object> map) {
        // put returns null when the key was absent, so a repeated element counts as no change.
        return map.put(e, e) == null;
    }

    /**
     * These setters replace the container-injected references, so the bean can be wired by hand.
     */
    public void setUnidadeMedidaBeanLocal(UnidadeMedidaBeanLocal unidadeMedidaBean) {
        this.unidadeMedidaBean = unidadeMedidaBean;
    }

    public void setNcmBeanLocal(NcmBeanLocal ncmBean) {
        this.ncmBean = ncmBean;
    }

    public void setMaterialBeanLocal(MaterialBeanLocal materialBeanLocal) {
        this.materialBeanLocal = materialBeanLocal;
    }

    public void setMaterialExporterBeanLocal(ExporterXlsBeanLocal<Material> materialExporterBeanLocal) {
        this.materialExporterBeanLocal = materialExporterBeanLocal;
    }

}
