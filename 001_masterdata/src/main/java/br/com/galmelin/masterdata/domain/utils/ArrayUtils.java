package br.com.galmelin.masterdata.domain.utils;

import java.util.Locale;

public final class ArrayUtils {

	// - Construtores --------------------------------------------------------------------------------------------------
	
	// Classe Util não tem construtor
	private ArrayUtils() {
		
	}
	
	// - Métodos públicos ----------------------------------------------------------------------------------------------
	
	
	/**
	 * Recebe o array de Object e converte para UpperCase.
	 */
	public static Object[] toUpperCase(Object[] array) {
		
		// Null or empty input is rejected with IllegalArgumentException instead of returning an
		// empty array.
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException("O array não pode ser nulo ou vazio");
		}
			
		String[] arrayRetorno = new String[array.length];
		for(int i = 0; i < array.length; i++) {
			// A null element throws NullPointerException. Case mapping follows the JVM default
			// locale, so the result can differ between machines.
			arrayRetorno[i] = array[i].toString().toUpperCase(Locale.getDefault());
		}
		
		return arrayRetorno;
	}
	

	
}
