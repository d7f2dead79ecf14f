package br.com.galmelin.masterdata.core.xls.exception;

/**
 * Classe que representa uma Exception lançada em caso
 * de erro de conversão de uma célula do XLS para o Java Object.
 * 
 *
 */
public class ConversionCellException extends RuntimeException {

	/**
	 * Unchecked, so conversion failures propagate without throws clauses; keep this UID fixed so
	 * serialized instances stay readable.
	 */
	private static final long serialVersionUID = -5064874769911814697L;

	public ConversionCellException() {
		super();
	}

	public ConversionCellException(String message) {
		super(message);
	}

	public ConversionCellException(Throwable cause) {
		super(cause);
	}

	public ConversionCellException(String message, Throwable cause) {
		super(message, cause);
	}
}
