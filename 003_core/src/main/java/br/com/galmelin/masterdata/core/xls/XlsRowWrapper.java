package br.com.galmelin.masterdata.core.xls;

import org.apache.poi.ss.usermodel.Row;

/**
 * Interface para Interpretador de linhas (DataRow).
 * 
 * 
 *
 */
public interface XlsRowWrapper {

	/**
	 * Interpreta a linha informada.
	 * 
	 * @param row
	 */
	public void wrap(Row row);

	/**
	 * Informa se a linha interpretada tem ao menos uma coluna preenchida.
	 * 
	 * @return true se alguma coluna tem valor
	 */
	public boolean isFilledRow();

}
