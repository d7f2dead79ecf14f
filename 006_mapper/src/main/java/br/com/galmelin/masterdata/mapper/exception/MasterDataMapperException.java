/*
 * Checked exception thrown by the mapper methods when a conversion fails, carrying a message that
 * names the failing field and the original cause.
 */
package br.com.galmelin.masterdata.mapper.exception;

public class MasterDataMapperException extends Exception {

	private static final long serialVersionUID = 811715655205495555L;

	public MasterDataMapperException() {
		super();
	}

	public MasterDataMapperException(String message, Throwable cause) {
		super(message, cause);
	}

	public MasterDataMapperException(String message) {
		super(message);
	}

	public MasterDataMapperException(Throwable cause) {
		super(cause);
	}

}
