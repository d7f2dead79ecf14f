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

}
