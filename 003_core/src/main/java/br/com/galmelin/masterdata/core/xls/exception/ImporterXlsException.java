/*
 * Checked exception for import failures, so callers must catch or declare it; every constructor
 * hands its arguments unchanged to Exception.
 */
package br.com.galmelin.masterdata.core.xls.exception;

/**
 * Classe que representa a {@link Exception} do importer.
 * 
 *
 */
public class ImporterXlsException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImporterXlsException(String message) {
		super(message);
	}

	public ImporterXlsException(Throwable cause) {
		super(cause);
	}

	public ImporterXlsException(String message, Throwable cause) {
		super(message, cause);
	}
}
