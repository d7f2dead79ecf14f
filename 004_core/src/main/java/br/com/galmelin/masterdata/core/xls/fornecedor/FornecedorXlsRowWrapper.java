/*
 * Adds two things to the basic-data row wrapper: the SUFRAMA registration in column 17, read and
 * written as text, and a check that the CEP is present.
 */
package br.com.galmelin.masterdata.core.xls.fornecedor;

import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.dadosbasicos.DadosBasicosXlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;

public class FornecedorXlsRowWrapper extends DadosBasicosXlsRowWrapper {


    private static final String INSCRICAO_SUFRAMA = "inscricaoSuframa";

    /**
     * Count Iniciando em 0, não se esqueca.
     * 
     */

    private static final int CELL_NUM_INSCRICAO_SUFRAMA   = 17;
    

    /**
     * Creates the cell when it is absent, so there is always a cell to pass to
     * throwConversionException. Hyphens are removed before the length check: "1234-5678" gives
     * "12345678", length 8, which is accepted; "123-45" gives "12345", length 5, which is
     * rejected. A null value is returned without any check.
     */
    public String getInscricaoSuframa() throws ConversionCellException {

        log(INSCRICAO_SUFRAMA);

        cell = row.getCell(CELL_NUM_INSCRICAO_SUFRAMA);

        if (cell == null) {
            cell = row.createCell(CELL_NUM_INSCRICAO_SUFRAMA);
        }

        String value = XlsUtils.getCellRowValue(cell);

        if (!(value == null)) {
            value = value.replaceAll("-", "");

            if (!(value.length() >= 8 && value.length() <= 9)) {
                throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", INSCRICAO_SUFRAMA, 8, 9, value.length()) , cell);
            }

        }

        return value;


    }
    
    /**
     * Points cell at column 14 first, so the error for a blank CEP refers to that column. The
     * method returns true or throws, never false.
     */
    public boolean isValidCEP() throws ConversionCellException {
    	cell = getCell(14);

    	if (StringUtils.isBlank(getCEP())) {
        	throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", "CEP") , cell);
        }
        
        return true;
    }

    public void setInscricaoSuframa(String inscSuframa) {
        XlsUtils.setCellRowValue(row, FornecedorXlsRowWrapper.CELL_NUM_INSCRICAO_SUFRAMA, HSSFCell.CELL_TYPE_STRING, inscSuframa);
    }

}
