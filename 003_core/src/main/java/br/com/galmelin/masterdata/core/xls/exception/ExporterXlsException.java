/*
 * Checked exception for export failures, so callers must catch or declare it; every constructor
 * hands its arguments unchanged to Exception.
 */
package br.com.galmelin.masterdata.core.xls.exception;

/**
 * Classe que representa a {@link Exception} do exporter.
 * 
 *
 */
public class ExporterXlsException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExporterXlsException(String message) {
		super(message);
	}

	public ExporterXlsException(Throwable cause) {
		super(cause);
	}

	public ExporterXlsException(String message, Throwable cause) {
		super(message, cause);
	}
}
