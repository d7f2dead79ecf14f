/*
 * Fills the supplier spreadsheet template with rows and returns the workbook as .xls bytes.
 * exportar writes one row per supplier. exportarErro first rewrites the rows that failed import,
 * each with its error text in column 18, then appends the suppliers given as a list. Both methods
 * reset the shared sheet and rownum fields before any write, so each call starts from a fresh copy
 * of the template. criarLinha and reCriarLinha each take the next row by incrementing rownum, and
 * getXlsBytes runs last because it serializes whatever the sheet holds.
 */
package br.com.galmelin.masterdata.core.xls.fornecedor;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.XlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ExporterXlsException;
import br.com.galmelin.masterdata.entity.Fornecedor;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellUtil;

@Stateless(name = "fornecedorExporterXlsBean")
@Local(ExporterXlsBeanLocal.class)
public class FornecedorExporterXlsBean extends BaseBean implements ExporterXlsBeanLocal<Fornecedor> {

    /**
     * Shared by every write step of one call and replaced at the start of each export, so a call
     * never sees rows added by an earlier one.
     */
    private Sheet  sheet;
    /**
     * Zero-based index of the next row to create. Starting at 17 leaves rows 0 to 16 of the
     * template as loaded.
     */
    private int    rownum;

   
    public byte[] exportar(List<Fornecedor> listaFornecedor) throws ExporterXlsException, IOException {

        // Reset before the sheet is loaded, so a reused bean instance does not continue from the
        // last row of a previous export.
        this.rownum = 17;
        sheet = criarPlanilha();
        criarLinhas(listaFornecedor);
        return getXlsBytes();
    }

    @Override
    public byte[] exportarErro(List<Fornecedor> objects, Map<XlsRowWrapper, String> map) throws ExporterXlsException, IOException {
        
       // With no rows of either kind, no workbook is built and the caller gets null rather than an
       // empty sheet.
       if(objects.isEmpty() && map.size() < 1)return null;
       
       this.rownum = 17;
       sheet = criarPlanilha();
       // Rows come out in the iteration order of the map passed in, which for a HashMap need not
       // match the order of the upload.
       for(java.util.Map.Entry<XlsRowWrapper, String> item : map.entrySet()){
           
           Row row = sheet.createRow(rownum++);
           reCriarLinha(item.getKey(), row);
           
           // Columns 0 to 17 hold the copied data, so the message goes into the first column after
           // them.
           XlsUtils.setCellRowValue(row, 18, 1 ,  item.getValue());
           
       }
       // Listed suppliers are written after all error rows, on the following row indexes.
       criarLinhas(objects);
       return getXlsBytes();
       
    }
    
    
    /**
     * Copies columns 0 to 17 of an uploaded row into the new row as text through getCellValue, so
     * the user gets each value back in the column it came from. The calls are not in column order,
     * but each one targets its own index, so their order does not change the output.
     */
    private void reCriarLinha(XlsRowWrapper wrapper, Row row) {
       
        FornecedorXlsRowWrapper fornecedorWrapper = (FornecedorXlsRowWrapper)wrapper;
        
        //Obs.: sempre que o valor vir nulo, vai null pointer

        CellUtil.createCell(row, 0, getCellValue(fornecedorWrapper.getCell(0)));
        CellUtil.createCell(row, 1, getCellValue(fornecedorWrapper.getCell(1)));
        CellUtil.createCell(row, 3, getCellValue(fornecedorWrapper.getCell(3)));
        CellUtil.createCell(row, 2, getCellValue(fornecedorWrapper.getCell(2)));
        CellUtil.createCell(row, 4, getCellValue(fornecedorWrapper.getCell(4)));
        CellUtil.createCell(row, 6, getCellValue(fornecedorWrapper.getCell(6)));
        CellUtil.createCell(row, 7, getCellValue(fornecedorWrapper.getCell(7)));

        CellUtil.createCell(row, 8, getCellValue(fornecedorWrapper.getCell(8)));
        CellUtil.createCell(row, 9, getCellValue(fornecedorWrapper.getCell(9)));
        CellUtil.createCell(row, 10,  getCellValue(fornecedorWrapper.getCell(10)));
        CellUtil.createCell(row, 11,  getCellValue( fornecedorWrapper.getCell(11)));
        CellUtil.createCell(row, 12, getCellValue(fornecedorWrapper.getCell(12)));
        CellUtil.createCell(row, 13, getCellValue(fornecedorWrapper.getCell(13)));
        CellUtil.createCell(row, 14,getCellValue( fornecedorWrapper.getCell(14)));
        CellUtil.createCell(row, 15, getCellValue(fornecedorWrapper.getCell(15)));
        CellUtil.createCell(row, 5, getCellValue(fornecedorWrapper.getCell(5)));
        CellUtil.createCell(row, 16, getCellValue(fornecedorWrapper.getCell(16)));
        CellUtil.createCell(row, 17, getCellValue(fornecedorWrapper.getCell(17)));
                        

    }
    
   /**
    * Numeric cells are cut to a long: 12.7 gives "12", so 14-digit ids keep every digit.
    * Formula, boolean and blank cells give "".
    */
   private  String getCellValue(Cell cell) {
        
        if(cell.getCellType() == Cell.CELL_TYPE_NUMERIC){
              Double value = cell.getNumericCellValue();
              if(value == null) return "";
              return Long.toString(value.longValue());  
        }else if(cell.getCellType() == Cell.CELL_TYPE_STRING){
           return cell.getStringCellValue();
        }
        return "";
    }
    
    /**
     * Each call builds a new workbook from the classpath template and works on its first sheet, so
     * one export's rows never reach another.
     */
    private HSSFSheet criarPlanilha() throws IOException {

        InputStream is = getClass().getClassLoader().getResourceAsStream("br/com/galmelin/masterdata/core/modelos/parceiroFornecedor.xls");//leitor de arquivos
        HSSFWorkbook workbook = new HSSFWorkbook(is);//le no formato ja montado
        HSSFSheet hssfSheet = workbook.getSheetAt(0);
       
        return hssfSheet;
    }

    /**
     * Rows are written in list order.
     */
    private void criarLinhas(List<Fornecedor> listaFornecedores) {
        for (Fornecedor fornecedor : listaFornecedores) {
            criarLinha(fornecedor);
        }
    }

    /**
     * Fills one new row through the same wrapper class the importer uses to read rows.
     */
    private void criarLinha(Fornecedor fornecedor) {

        Row row = sheet.createRow(rownum++);
        FornecedorXlsRowWrapper wrapper = new FornecedorXlsRowWrapper();
        wrapper.wrap(row);

        wrapper.setStatus(fornecedor.getDadosBasicos().getStatus());
        wrapper.setNomeFantasia(fornecedor.getDadosBasicos().getNomeFantasia());

        TipoPessoaEnum tipoPessoa = fornecedor.getDadosBasicos().getTipoDePessoa();
        wrapper.setTipoPessoa(tipoPessoa);

        // The person type picks the source of the name column: the personal name for FISICA, the
        // company name for JURIDICA. Any other value, null included, leaves that column unset.
        if (TipoPessoaEnum.FISICA.equals(tipoPessoa)) {
            wrapper.setRazaoSocialNome(fornecedor.getDadosBasicos().getNome());
            
        } else if (TipoPessoaEnum.JURIDICA.equals(tipoPessoa)) {
            wrapper.setRazaoSocialNome(fornecedor.getDadosBasicos().getRazaoSocial());
        }

        // CPF wins when both are set. Numbers are zero-padded on the left to 11 digits for a CPF
        // and 14 for a CNPJ, so a CPF stored as 1234567890 is written as "01234567890".
        if (fornecedor.getDadosBasicos().getCpf() != null) {
            wrapper.setCPFCNPJ(StringUtils.leftPad(fornecedor.getDadosBasicos().getCpf().toString(), 11, "0"));
        } else if (fornecedor.getDadosBasicos().getCnpj() != null) {
            wrapper.setCPFCNPJ(StringUtils.leftPad(fornecedor.getDadosBasicos().getCnpj().toString(), 14, "0"));
        } else {
            wrapper.setCPFCNPJ("");
           
        }

        wrapper.setInscricaoEstadual(fornecedor.getDadosBasicos().getInscricaoEstadual());

        wrapper.setEmail(fornecedor.getDadosBasicos().getEmail());

        wrapper.setLogradouro(fornecedor.getEndereco().getLogradouro());
        wrapper.setNumero(fornecedor.getEndereco().getNumero());
        wrapper.setComplemento(fornecedor.getEndereco().getComplemento());
        wrapper.setCodigoBacenPais(fornecedor.getEndereco().getPais());
        wrapper.setCodigoUf(fornecedor.getEndereco().getUf());
        wrapper.setCodigoMunicipio(fornecedor.getEndereco().getMunicipio());
        wrapper.setBairro(fornecedor.getEndereco().getBairro());
        wrapper.setCEP(fornecedor.getEndereco().getCep());
        wrapper.setIsento(fornecedor.getDadosBasicos().isIsentoIcms());

        wrapper.setTelefone(fornecedor.getEndereco().getTelefone());
        wrapper.setInscricaoSuframa(fornecedor.getInscricaoSuframa());



        // Only suppliers without an id get this message in column 18; all others leave that column
        // empty.
        if (fornecedor.getId() == null) {

            XlsUtils.setCellRowValue(row, 18, 1, "Fornecedor já existe na base");


        }

    }

    /**
     * Writes the whole workbook into memory. An IOException while writing is rethrown as
     * ExporterXlsException, and the stream is closed on both paths.
     */
    private byte[] getXlsBytes() throws ExporterXlsException, IOException {

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            sheet.getWorkbook().write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new ExporterXlsException(e);
        } finally {
            out.close();
        }
    }
}
