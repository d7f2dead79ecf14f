package br.com.galmelin.masterdata.core.xls;

import br.com.galmelin.masterdata.core.xls.exception.XlsParserException;

import java.io.InputStream;
import java.util.List;

/**
 * 
 * Parser XLS genérico.
 * 
 * 
 * @param <T>
 */
public interface XlsParser<T extends XlsRowWrapper> {

    /**
     * Efetua o parsing do arquivo XLS.
     * 
     * @param inputStream
     * @return
     * @throws XlsParserException 
     */
    public List<T> parse(InputStream inputStream) throws XlsParserException;

}
