/*
 * Reads an uploaded .xls stream through XlsWrapper into a list of FornecedorXlsRowWrapper,
 * starting from row index 16. Any error is logged and rethrown as XlsParserException. The stream
 * is closed in every case, and a failure to close is only logged as a warning.
 */
package br.com.galmelin.masterdata.core.xls.fornecedor;

import br.com.galmelin.masterdata.core.utils.XlsWrapper;
import br.com.galmelin.masterdata.core.xls.XlsParser;
import br.com.galmelin.masterdata.core.xls.exception.XlsParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

public class FornecedorXlsParser implements XlsParser<FornecedorXlsRowWrapper> {
    
    
    private static Logger logger = Logger.getLogger(FornecedorXlsParser.class);
    /**
     * Passed to XlsWrapper.getRows as the index of the first data row.
     */
    private static final int    INICIO_DADOS_FORNECEDOR = 16;

    @Override
    public List<FornecedorXlsRowWrapper> parse(InputStream in) throws XlsParserException {
        
        try{
              logger.info("Convertendo arquivo xls em objeto.");
              XlsWrapper xlsWrapper = new XlsWrapper(in);
              List<FornecedorXlsRowWrapper> fornecedorXlsRowWrappers = xlsWrapper.getRows(FornecedorXlsRowWrapper.class, INICIO_DADOS_FORNECEDOR);
              logger.info("objeto xls gerado com sucesso.");
              return fornecedorXlsRowWrappers;
        }catch (Exception e) {
             logger.error("Erro ao gerar objeto xls", e);
             
            throw new XlsParserException(e);
            
        }finally{
            try {
                // Closing the stream here means callers must not reuse it after parse.
                in.close();
            } catch (IOException e) { 
                logger.warn("Erro ao fechar o InputStream");
            }
        }
    }
}
