/*
 * Carries company search criteria as three Object arrays (listaCodEmp, listaCnpjRaiz,
 * listaRazaoSocial) and renders them for logs. The arrays are kept by reference, so changes the
 * caller makes to an array after handing it over are seen here.
 */
package br.com.galmelin.masterdata.filtro;

import java.util.Arrays;

public class FiltroEmpresaMasterData {
	
	// - Construtores --------------------------------------------------------------------------------------------------
	
	public FiltroEmpresaMasterData() {
		
	}
	
	/**
	 * Arguments come in the order listaCodEmp, listaCnpjRaiz, listaRazaoSocial, which differs from
	 * the field and toString order. All three are Object[], so a swapped argument still compiles.
	 */
	public FiltroEmpresaMasterData(Object[] listaCodEmp, Object[] listaCnpjRaiz, Object[] listaRazaoSocial) {
		
		this.listaCodEmp = listaCodEmp;
		this.listaCnpjRaiz = listaCnpjRaiz;
		this.listaRazaoSocial = listaRazaoSocial;
	}

	
	// - Atributos -----------------------------------------------------------------------------------------------------
	
	
	private Object[] listaRazaoSocial;
	private Object[] listaCodEmp;
	private Object[] listaCnpjRaiz;
	
	
	// - Sobrescrita de métodos ----------------------------------------------------------------------------------------
	

	@Override
	public String toString() {
		
		// Arrays.toString prints a null array as null and an empty one as [], so the log tells an
		// unset list from an empty one, for example listaRazaoSocial [null] versus
		// listaRazaoSocial [[]].
		StringBuilder string = new StringBuilder();
		
		string.append("listaRazaoSocial [");
		string.append(Arrays.toString(listaRazaoSocial));
		string.append("], listaCodEmp [");
		string.append(Arrays.toString(listaCodEmp));
		string.append("], listaCnpjRaiz [");
		string.append(Arrays.toString(listaCnpjRaiz));
		string.append("]");
		
		return string.toString();
	}

	// - Métodos públicos ----------------------------------------------------------------------------------------------
	
	public Object[] getListaCodEmp() {
		return listaCodEmp;
	}
	public void setListaCodEmp(Object[] listaCodEmp) {
		this.listaCodEmp = listaCodEmp;
	}
	public Object[] getListaCnpjRaiz() {
		return listaCnpjRaiz;
	}
	public void setListaCnpjRaiz(Object[] listaCnpjRaiz) {
		this.listaCnpjRaiz = listaCnpjRaiz;
	}
	public Object[] getListaRazaoSocial() {
		return listaRazaoSocial;
	}
	public void setListaRazaoSocial(Object[] listaRazaoSocial) {
		this.listaRazaoSocial = listaRazaoSocial;
	}
	

	
}
