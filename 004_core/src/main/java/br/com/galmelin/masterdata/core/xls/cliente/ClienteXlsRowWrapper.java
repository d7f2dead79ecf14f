/*
 * Adds the SUFRAMA registration column (cell 17) to the basic-data row wrapper, reading it with
 * hyphens removed and its length checked, and writing it back to the row.
 */
package br.com.galmelin.masterdata.core.xls.cliente;

import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.dadosbasicos.DadosBasicosXlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;

public class ClienteXlsRowWrapper extends DadosBasicosXlsRowWrapper {
	
	public final static int CELL_NUM_INSCRICAO_SUFRAMA = 17; 
	private static final String INSCRICAO_SUFRAMA = "INSCRIÇÃO SUFRAMA";
		
	/**
	 * 
	 * @return a inscricao suframa, sem hifens
	 * @throws ConversionCellException Exception
	 */
	public String getInscricaoSuframa() throws ConversionCellException {
		log(INSCRICAO_SUFRAMA);
		// A missing cell is created so there is always a cell to read and to attach to a
		// conversion error.
		cell = row.getCell(CELL_NUM_INSCRICAO_SUFRAMA);
		if (cell == null) {
			cell = row.createCell(CELL_NUM_INSCRICAO_SUFRAMA);
		}
		String value = XlsUtils.getCellRowValue(cell);
		if(value != null){
			value = value.replaceAll("-", "");
			// Length is counted after removing hyphens: "1234-5678" gives 8 and passes, while
			// "123-45" gives 5 and is reported with the 8 to 9 range.
			if(  value.length() < 8 || value.length() > 9 ){
				throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_",INSCRICAO_SUFRAMA,8,9,value.length()), cell);
			}
		}
		// A null value skips the length check and is returned as null.
		return value;

	}

	/**
	 * 
	 * @param inscricaoSuframa o valor para setar na celula
	 */
	public void setInscricaoSuframa(String inscricaoSuframa) {
		XlsUtils.setCellRowValue(row, CELL_NUM_INSCRICAO_SUFRAMA , 1, inscricaoSuframa);
	}
	
	

}
