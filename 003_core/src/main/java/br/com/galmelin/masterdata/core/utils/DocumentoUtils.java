package br.com.galmelin.masterdata.core.utils;

import java.text.Normalizer;

import org.apache.commons.lang.StringUtils;

/**
 * Validação dos dígitos verificadores de CPF e CNPJ, e limpeza de acentos. Os documentos podem vir
 * sem os zeros à esquerda (o valor numérico): são completados até 11 ou 14 dígitos.
 */
public final class DocumentoUtils {

	private static final int TAMANHO_CPF = 11;
	private static final int TAMANHO_CNPJ = 14;

	private DocumentoUtils() {
	}

	/**
	 * @param cpf somente dígitos, com ou sem os zeros à esquerda
	 * @return true se os dois dígitos verificadores conferem
	 */
	public static boolean isValidCPF(String cpf) {
		final String numero = completaDigitos(cpf, TAMANHO_CPF);
		if (numero == null) {
			return false;
		}
		return numero.charAt(9) == digitoVerificador(numero, 9, 11)
				&& numero.charAt(10) == digitoVerificador(numero, 10, 11);
	}

	/**
	 * @param cnpj somente dígitos, com ou sem os zeros à esquerda
	 * @return true se os dois dígitos verificadores conferem
	 */
	public static boolean isValidCNPJ(String cnpj) {
		final String numero = completaDigitos(cnpj, TAMANHO_CNPJ);
		if (numero == null) {
			return false;
		}
		return numero.charAt(12) == digitoVerificador(numero, 12, 9)
				&& numero.charAt(13) == digitoVerificador(numero, 13, 9);
	}

	/**
	 * Troca as letras acentuadas pelas mesmas sem acento (ã por a, Ç por C).
	 */
	public static String removeAccents(String texto) {
		if (texto == null) {
			return null;
		}
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Completa com zeros à esquerda; null se não forem só dígitos, se passar do tamanho ou se todos
	 * os dígitos forem iguais.
	 */
	private static String completaDigitos(String documento, int tamanho) {
		if (documento == null || documento.length() > tamanho || !StringUtils.isNumeric(documento)
				|| documento.isEmpty()) {
			return null;
		}
		final String numero = StringUtils.leftPad(documento, tamanho, "0");
		if (StringUtils.containsOnly(numero, numero.substring(0, 1))) {
			return null;
		}
		return numero;
	}

	/**
	 * Módulo 11 dos primeiros {@code quantidade} dígitos, com pesos de 2 a {@code pesoMaximo} da
	 * direita para a esquerda (recomeçando em 2 depois do máximo).
	 */
	private static char digitoVerificador(String numero, int quantidade, int pesoMaximo) {
		int soma = 0;
		int peso = 2;
		for (int i = quantidade - 1; i >= 0; i--) {
			soma += (numero.charAt(i) - '0') * peso;
			peso = peso == pesoMaximo ? 2 : peso + 1;
		}
		final int resto = soma % 11;
		return (char) ('0' + (resto < 2 ? 0 : 11 - resto));
	}
}
