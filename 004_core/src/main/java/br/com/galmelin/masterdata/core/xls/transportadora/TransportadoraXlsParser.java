/*
 * Reads every carrier row, starting at zero-based row index 16, into TransportadoraXlsRowWrapper
 * objects through XlsWrapper, and closes the input stream afterwards.
 */
package br.com.galmelin.masterdata.core.xls.transportadora;

import br.com.galmelin.masterdata.core.utils.XlsWrapper;
import br.com.galmelin.masterdata.core.xls.XlsParser;
import br.com.galmelin.masterdata.core.xls.exception.XlsParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

public class TransportadoraXlsParser implements XlsParser<TransportadoraXlsRowWrapper> {

	private static Logger logger = Logger.getLogger(TransportadoraXlsParser.class);
	private static final int INICIO_DADOS_TRANSPORTADORA = 16;

	@Override
	public List<TransportadoraXlsRowWrapper> parse(InputStream in) throws XlsParserException {
		try {
			logger.info("Convertendo arquivo xls em objeto.");
			XlsWrapper xlsWrapper = new XlsWrapper(in);
			List<TransportadoraXlsRowWrapper> clienteXlsRowWrappers = xlsWrapper.getRows(TransportadoraXlsRowWrapper.class, INICIO_DADOS_TRANSPORTADORA);
			logger.info("objeto xls gerado com sucesso.");
			return clienteXlsRowWrappers;
		} catch (Exception e) {
			logger.error("Erro ao gerar objeto xls", e);
			// Every failure is logged and then becomes XlsParserException.
			throw new XlsParserException(e);
		} finally {
			try {
				// The stream is closed here even on failure. A close error is only logged, so it
				// cannot replace the parse result or exception.
				in.close();
			} catch (IOException e) {
				logger.warn("Erro ao fechar o InputStream");
			}
		}
	}

}
