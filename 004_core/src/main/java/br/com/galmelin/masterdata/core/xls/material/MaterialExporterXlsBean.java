/*
 * Builds legacy .xls workbooks of materials from a bundled template sheet. exportar writes one row
 * per material. exportarErro first copies rejected spreadsheet rows back with their error text,
 * then appends rejected materials, giving those without an id a reason. Both public methods reset
 * the shared sheet and rownum fields. The row helpers then advance rownum, and getXlsBytes
 * serializes the workbook last, so one call must finish before another starts on the same
 * instance.
 */
package br.com.galmelin.masterdata.core.xls.material;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.XlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ExporterXlsException;
import br.com.galmelin.masterdata.entity.Material;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellUtil;

@Stateless(name = "materialExporterXlsBean")
@Local(ExporterXlsBeanLocal.class)
public class MaterialExporterXlsBean extends BaseBean implements ExporterXlsBeanLocal<Material> {

    /**
     * Sheet of the template workbook being filled; each public call sets it, and criarLinha and
     * getXlsBytes read it.
     */
    private Sheet sheet;

    /**
     * Next zero-based row index to create; every created row post-increments it, so rows land at
     * 30, 31, 32 and so on.
     */
    private int rownum;

    public byte[] exportar(List<Material> listaMateriais) throws ExporterXlsException, IOException {
        rownum = 30;
        sheet = criarPlanilha();
        criarLinhas(listaMateriais);
        return getXlsBytes();
    }

    public byte[] exportarErro(List<Material> listaMateriais, Map<XlsRowWrapper, String> map) throws ExporterXlsException, IOException {
        // When there are no rejected materials and no rejected rows there is nothing to report,
        // and the caller gets null instead of a workbook.
        if (listaMateriais.isEmpty() && map.size() < 1) {
            return null;
        }
        rownum = 30;
        sheet = criarPlanilha();
        for (Map.Entry<XlsRowWrapper, String> item : map.entrySet()) {
            // Rejected rows go first: with two map entries and one material, the entries fill rows
            // 30 and 31 and the material fills row 32. The map's iteration order sets the order of
            // the copied rows.
            Row row = sheet.createRow(rownum++);
            reCriarLinha(item.getKey(), row);
            // Column 13 follows the thirteen copied columns and holds the error message.
            XlsUtils.setCellRowValue(row, 13, 1, item.getValue());
        }
        criarLinhas(listaMateriais);
        return getXlsBytes();
    }

    private void reCriarLinha(XlsRowWrapper wrapper, Row row) {
        // The cast requires a MaterialXlsRowWrapper, and any other subtype throws
        // ClassCastException. Columns 0 to 12 are rewritten as text, so numeric cells from the
        // upload come back as strings.
        MaterialXlsRowWrapper materialWrapper = (MaterialXlsRowWrapper) wrapper;
        CellUtil.createCell(row, 0, getCellValueAsString((materialWrapper.getCell(0))));
        CellUtil.createCell(row, 1, getCellValueAsString((materialWrapper.getCell(1))));
        CellUtil.createCell(row, 2, getCellValueAsString((materialWrapper.getCell(2))));
        CellUtil.createCell(row, 3, getCellValueAsString((materialWrapper.getCell(3))));
        CellUtil.createCell(row, 4, getCellValueAsString((materialWrapper.getCell(4))));
        CellUtil.createCell(row, 5, getCellValueAsString((materialWrapper.getCell(5))));
        CellUtil.createCell(row, 6, getCellValueAsString((materialWrapper.getCell(6))));
        CellUtil.createCell(row, 7, getCellValueAsString((materialWrapper.getCell(7))));
        CellUtil.createCell(row, 8, getCellValueAsString((materialWrapper.getCell(8))));
        CellUtil.createCell(row, 9, getCellValueAsString((materialWrapper.getCell(9))));
        CellUtil.createCell(row, 10, getCellValueAsString((materialWrapper.getCell(10))));
        CellUtil.createCell(row, 11, getCellValueAsString((materialWrapper.getCell(11))));
        CellUtil.createCell(row, 12, getCellValueAsString((materialWrapper.getCell(12))));
    }

    /**
     * Numeric cells are truncated to whole numbers, so 7891234.9 becomes "7891234". Text cells are
     * returned as they are, and any other cell type yields an empty string.
     */
    private String getCellValueAsString(Cell cell) {
        if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
            Double value = cell.getNumericCellValue();
            if (value == null)
                return "";
            return Long.toString(value.longValue());
        }
        if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
            return cell.getStringCellValue();
        }
        return "";
    }

    /**
     * Loads a fresh workbook from the classpath template on each call and returns its first sheet,
     * so every export starts from the unmodified template.
     */
    private HSSFSheet criarPlanilha() throws IOException {
        InputStream is = getClass().getClassLoader().getResourceAsStream("br/com/galmelin/masterdata/core/modelos/Produtos e Servicos.xls");
        HSSFWorkbook workbook = new HSSFWorkbook(is);
        HSSFSheet hssfSheet = workbook.getSheetAt(0);
        return hssfSheet;
    }

    private void criarLinhas(List<Material> listaMateriais) {
        for (Material material : listaMateriais) {
            criarLinha(material);
        }
    }

    private void criarLinha(Material material) {
        Row row = sheet.createRow(rownum++);
        MaterialXlsRowWrapper wrapper = new MaterialXlsRowWrapper();
        wrapper.wrap(row);
        wrapper.setCodigoProduto(material.getCodigo());
        wrapper.setCEANUnitario(material.getCodigoEanUnitario());
        wrapper.setCEANGrupo(material.getCodigoEanGrupo());
        wrapper.setDescricaoProduto(material.getDescricao());
        // getNcm() and getUnidadeMedida() are dereferenced here and again in the id checks below,
        // so both must be non-null.
        wrapper.setCodigoNCM(material.getNcm().getCodigo());
        wrapper.setCodigoUnidadeMedida(material.getUnidadeMedida().getSigla());
        wrapper.setCodigoStatus(material.getStatus());
        wrapper.setOrigemMaterial(material.getOrigem());
        wrapper.setUtilizacaoMaterial(material.getUtilizacao());
        wrapper.setValorMaterial(material.getValorUnitario());
        wrapper.setPesoLiquido(material.getPesoLiquido());
        wrapper.setPesoBruto(material.getPesoBruto());
        wrapper.setProdutoEspecifico(material.getProdutoEspecifico());
        // Only materials without an id get a reason, and the first missing id wins. An NCM with no
        // id is reported even if the unit also lacks one, and when both have ids the material is
        // reported as already in the base.
        if (material.getId() == null) {
            if (material.getNcm().getId() == null) {
                XlsUtils.setCellRowValue(row, 13, 1, "NCM não cadastrado");
            } else if (material.getUnidadeMedida().getId() == null) {
                XlsUtils.setCellRowValue(row, 13, 1, "Unidade de medida não cadastrada");
            } else {
                XlsUtils.setCellRowValue(row, 13, 1, "Material já existe na base");
            }
        }
    }

    private byte[] getXlsBytes() throws ExporterXlsException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A write failure reaches the caller as ExporterXlsException rather than as the raw
            // IOException.
            sheet.getWorkbook().write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new ExporterXlsException(e);
        } finally {
            out.close();
        }
    }

}
