/*
 * Validates the CPF or CNPJ of a DadosBasicos entity and, as a side effect, stores the zero-padded
 * document in its ucCpfCnpj field. validaCPFCNPJ picks the document by tipoDePessoa and leaves the
 * digit check to DocumentoUtils. Any failure becomes a MasterDataServiceException with a message
 * from the core bundle, so the method returns true or throws and never returns false.
 */
package br.com.galmelin.masterdata.core.utils;

import br.com.cscorp.commons.i18n.MessageFactory;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import java.text.MessageFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

public final class CpfCnpjValidator {

	private CpfCnpjValidator() {
	}

	/**
	 * Efetua a validação do CPF e CNPJ
	 * 
	 * @param entity
	 * @return
	 * @throws MasterDataServiceException
	 */

	public static boolean validaCPFCNPJ(DadosBasicos entity) throws MasterDataServiceException {
		// Starts false, so a FISICA entity that has only a CNPJ falls through to the exception.
		boolean possuiCNPJ = false;
		// With neither document the entity passes; a null ucCpfCnpj is filled with the current
		// Date's text.
		if (entity.getCnpj() == null && entity.getCpf() == null) {
			if (entity.getUcCpfCnpj() == null) {
				entity.setUcCpfCnpj(new Date().toString());
			}
			possuiCNPJ = true;
		} else {
			// Requires a non-null tipoDePessoa. Only FISICA uses the CPF; every other type goes to
			// the CNPJ branch. A missing document for the type fails as an invalid one.
			if (entity.getTipoDePessoa().equals(TipoPessoaEnum.FISICA)) {
				if (entity.getCpf() != null) {
					// Example: CPF 1234567 is stored as 00001234567, while the check runs on the
					// unpadded text.
					String cpf = StringUtils.leftPad(entity.getCpf().toString(),
							TAMANHO_CPF, "0");
					entity.setUcCpfCnpj(cpf);
					possuiCNPJ = DocumentoUtils.isValidCPF(entity.getCpf()
							.toString());
				}
			} else if (entity.getCnpj() != null) {
				String cnpj = StringUtils.leftPad(entity.getCnpj().toString(),
						TAMANHO_CNPJ, "0");
				entity.setUcCpfCnpj(cnpj);
				possuiCNPJ = DocumentoUtils.isValidCNPJ(entity.getCnpj()
						.toString());
			}
		}
		if (!possuiCNPJ) {
			// Names CPF whenever no CNPJ is set, otherwise CNPJ, whatever the tipoDePessoa.
			if (entity.getCnpj() == null) {
				throw new MasterDataServiceException(
						MessageFormat.format(
								bundle.getString(ERRO_VALIDAR_DOCUMENTO), CPF)
								+ ": " + entity.getCpf());
			} else {
				throw new MasterDataServiceException(
						MessageFormat.format(
								bundle.getString(ERRO_VALIDAR_DOCUMENTO), CNPJ)
								+ ": " + entity.getCnpj());
			}
		}
		return possuiCNPJ;
	}

	/**
	 * Mapeamento
	 */
	private static ResourceBundle bundle = MessageFactory.getInstance("core",
			"br/com/galmelin/masterdata/core/bundle");

	protected static final String CNPJ = "CNPJ";
	protected static final String CPF = "CPF";

	/**
	 * Bundle key whose text is formatted with CPF or CNPJ as its only argument.
	 */
	protected static final String ERRO_VALIDAR_DOCUMENTO = "msgErroValidarDocumento";

	/**
	 * Constantes
	 */
	private static final int TAMANHO_CNPJ = 14;
	private static final int TAMANHO_CPF = 11;

}
