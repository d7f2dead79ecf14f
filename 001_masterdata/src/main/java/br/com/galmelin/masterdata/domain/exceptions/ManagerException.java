package br.com.galmelin.masterdata.domain.exceptions;

/**
 * Falha de um manager ao acessar a base. Checked: os serviços a capturam e a repassam como
 * MasterDataServiceException.
 */
public class ManagerException extends Exception {

	private static final long serialVersionUID = -5171046127359829514L;

	public ManagerException(String message) {
		super(message);
	}

	public ManagerException(String message, Throwable cause) {
		super(message, cause);
	}
}
