/*
 * Base for row wrappers: wrap stores the row that subclasses read and write, getCell returns an
 * existing or newly created cell so callers never get null, and conversion errors are reported
 * with a bundle message.
 */
package br.com.galmelin.masterdata.core.xls;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public abstract class AbstractXlsRowWrapper extends BaseBean implements XlsRowWrapper {

	protected Row row;
	
	private static final String MSG = "msgLinhaColuna";
	public static final String CONVERTENDO_ = "Convertendo ";
	public static final String LINHA_ = " - linha: ";
    
    @Override
    public void wrap(Row row) {
        this.row = row;
    }

    /**
     * Caso a célula não exista createCell será executado para que não seja null.
     * 
     * @param indexCollum
     * @return
     */
    public Cell getCell(int indexCollum) {
    	
        Cell cell = row.getCell(indexCollum);        
        if (cell == null)
        	cell = row.createCell(indexCollum);        
        return cell;
    }

    protected void throwConversionException(String message, Cell cell) {
    	// Column and row are shown 1-based: a cell at column index 2 of row index 9 is reported as
    	// column 3, row 10.
    	throw new ConversionCellException(getBundle().
			getMensagemComParametro(MSG, message, cell.getColumnIndex() + 1, row.getRowNum() + 1));
    }
}
