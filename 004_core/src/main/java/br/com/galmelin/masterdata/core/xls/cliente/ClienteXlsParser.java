/*
 * Turns an uploaded client spreadsheet stream into a list of client row wrappers, reading from row
 * index 16 onward. Any failure is logged and rethrown as XlsParserException, and the stream is
 * closed on both the success and the failure path.
 */
package br.com.galmelin.masterdata.core.xls.cliente;

import br.com.galmelin.masterdata.core.utils.XlsWrapper;
import br.com.galmelin.masterdata.core.xls.XlsParser;
import br.com.galmelin.masterdata.core.xls.exception.XlsParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

public class ClienteXlsParser implements XlsParser<ClienteXlsRowWrapper> {
	private static Logger logger = Logger.getLogger(ClienteXlsParser.class);
	/**
	 * Passed to getRows as the first row to read, so moving the client data in the sheet means
	 * changing this index.
	 */
	private static final int CONSTANTE_INICIO_DADOS_CLIENTE = 16;
	
	@Override
	public List<ClienteXlsRowWrapper> parse(InputStream in)
			throws XlsParserException {
		try { 

			logger.info("Convertendo arquivo xls em objeto.");

			XlsWrapper xlsWrapper = new XlsWrapper(in);

			List<ClienteXlsRowWrapper> clienteXlsRowWrappers = xlsWrapper.getRows(
					ClienteXlsRowWrapper.class, CONSTANTE_INICIO_DADOS_CLIENTE);

			logger.info("objeto xls gerado com sucesso.");

			return clienteXlsRowWrappers;

		} catch (Exception e) {
			logger.error("Erro ao gerar objeto xls", e);
			throw new XlsParserException(e);
		} finally {
			try {
				// The close sits in finally so the stream is released even when parsing fails; a
				// close error is only logged so it cannot replace the parse result or exception.
				in.close();
			} catch (IOException e) {
				logger.warn("Erro ao fechar o InputStream");
			}
		}
	}

}
