/*
 * Reads an .xls stream into MaterialXlsRowWrapper rows through XlsWrapper, starting at a fixed row
 * index, and closes the stream afterwards.
 */
package br.com.galmelin.masterdata.core.xls.material;

import br.com.galmelin.masterdata.core.utils.XlsWrapper;
import br.com.galmelin.masterdata.core.xls.XlsParser;
import br.com.galmelin.masterdata.core.xls.exception.XlsParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

public class MaterialXlsParser implements XlsParser<MaterialXlsRowWrapper> {

    private static Logger logger = Logger.getLogger(MaterialXlsParser.class);

    /**
     * Starting row index handed to XlsWrapper.getRows.
     */
    private static final int INICIO_DADOS_MATERIAL = 29;

    @Override
    public List<MaterialXlsRowWrapper> parse(InputStream in) throws XlsParserException {
        try {
            logger.info("Convertendo arquivo xls em objeto.");
            XlsWrapper xlsWrapper = new XlsWrapper(in);
            List<MaterialXlsRowWrapper> materialXlsRowWrappers = xlsWrapper.getRows(MaterialXlsRowWrapper.class, INICIO_DADOS_MATERIAL);
            logger.info("objeto xls gerado com sucesso.");
            return materialXlsRowWrappers;
        } catch (Exception e) {
            logger.error("Erro ao gerar objeto xls", e);
            throw new XlsParserException(e);
        } finally {
            // The stream is closed on success and on failure alike, so callers cannot read it
            // again; a failing close is only logged.
            try {
                in.close();
            } catch (IOException e) {
                logger.warn("Erro ao fechar o InputStream");
            }
        }
    }
}
