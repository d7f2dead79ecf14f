/*
 * Opens a spreadsheet from a stream, keeps its first sheet and maps data rows to wrapper objects.
 * getRows skips rows up to index skip, stops at the first row with no non-blank cell, and wraps
 * each row in between with a new instance of the given class.
 */
package br.com.galmelin.masterdata.core.utils;

import br.com.galmelin.masterdata.core.xls.XlsRowWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class XlsWrapper {

    private Logger logger = Logger.getLogger(XlsWrapper.class);

    private Sheet sheet;

    public XlsWrapper(InputStream inputStream) throws Exception {
        try {
            Workbook workbook = WorkbookFactory.create(inputStream);
            this.sheet = workbook.getSheetAt(0);
        } catch (Exception e) {
            this.logger.error("Erro ao abrir arquivo excel", e);
            throw e;
        }
    }

    /*
     * Le as linhas apos o cabecalho (indice skip) ate a primeira linha sem nenhuma celula preenchida.
     */
    public <T extends XlsRowWrapper> List<T> getRows(Class<T> wrapperKlass, int skip) {
        List<T> list = new ArrayList<T>();
        this.sheet.getPhysicalNumberOfRows();
        for (Row row : sheet) {
            if (row == null)
                break;

            if (row.getRowNum() <= skip) {
                continue;
            }

            if (!isFilled(row, skip))
                break;

            try {
                // The wrapper class needs an accessible no-argument constructor; any failure here
                // or in wrap ends the whole read with a RuntimeException.
                T wrapper = wrapperKlass.newInstance();
                wrapper.wrap(row);
                list.add(wrapper);
            } catch (Exception e) {
                this.logger.error(e);
                throw new RuntimeException(e);
            }

        }
        return list;
    }

    @SuppressWarnings("deprecation")
    private boolean isFilled(Row row, int skip) {
        // Width comes from the header row at index skip, which must exist; getLastCellNum is one
        // past the last index, so a header ending in column 4 gives 5 and columns 0 to 5 are
        // checked.
        int numeroColunas = this.sheet
                .getRow(skip)
                .getLastCellNum();
        for (int index = 0; index <= numeroColunas; index++) {
            if (row.getCell(index, Row.RETURN_BLANK_AS_NULL) != null)
                return true;
        }
        return false;
    }

}
