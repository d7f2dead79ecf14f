package br.com.galmelin.masterdata.core.xls.exception;

/**
 * Classe que representa a {@link Exception} do interpretador de planilhas.
 * 
 *
 */
public class XlsParserException extends Exception {

	private static final long serialVersionUID = 1L;

	public XlsParserException(String message) {
		super(message);
	}

	public XlsParserException(Throwable cause) {
		super(cause);
	}

	public XlsParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
