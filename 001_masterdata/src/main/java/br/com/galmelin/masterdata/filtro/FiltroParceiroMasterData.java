/*
 * Holds filter criteria scoped by idFilial, made of eight Object arrays such as listaRazaoSocial,
 * listaCNPJ, listaCPF, listaUF and listaMunicipio. It keeps only the references it is given,
 * without checks or copies, so the caller and the bean share each array. toString builds one log
 * line from all criteria.
 */
package br.com.galmelin.masterdata.filtro;

import java.util.Arrays;

public class FiltroParceiroMasterData {

	// - Construtores --------------------------------------------------------------------------------------------------

	public FiltroParceiroMasterData() {

	}

	/**
	 * Parameter order is listaRazaoSocial, listaNome, listaNomeFantasia, matching the field order.
	 * All arrays share the Object[] type, so two swapped arguments still compile and fill the
	 * wrong criteria.
	 */
	public FiltroParceiroMasterData(Long idFilial, Object[] listaStatus, Object[] listaRazaoSocial,
			Object[] listaNome, Object[] listaNomeFantasia, Object[] listaCNPJ, Object[] listaCPF, Object[] listaUF,
			Object[] listaMunicipio) {

		this.idFilial = idFilial;
		this.listaStatus = listaStatus;
		this.listaRazaoSocial = listaRazaoSocial;
		this.listaNomeFantasia = listaNomeFantasia;
		this.listaNome = listaNome;
		this.listaCNPJ = listaCNPJ;
		this.listaCPF = listaCPF;
		this.listaUF = listaUF;
		this.listaMunicipio = listaMunicipio;
	}

	// - Atributos -----------------------------------------------------------------------------------------------------

	private Long idFilial;
	private Object[] listaStatus;
	private Object[] listaRazaoSocial;
	private Object[] listaNome;
	private Object[] listaNomeFantasia;
	private Object[] listaCNPJ;
	private Object[] listaCPF;
	private Object[] listaUF;
	private Object[] listaMunicipio;

	// - Métodos públicos
	// ----------------------------------------------------------------------------------------------

	public Object[] getListaStatus() {
		return listaStatus;
	}

	public void setListaStatus(Object[] listaStatus) {
		this.listaStatus = listaStatus;
	}

	public Object[] getListaRazaoSocial() {
		return listaRazaoSocial;
	}

	public void setListaRazaoSocial(Object[] listaRazaoSocial) {
		this.listaRazaoSocial = listaRazaoSocial;
	}

	public Object[] getListaNome() {
		return listaNome;
	}

	public void setListaNome(Object[] listaNome) {
		this.listaNome = listaNome;
	}

	public Object[] getListaCNPJ() {
		return listaCNPJ;
	}

	public void setListaCNPJ(Object[] listaCNPJ) {
		this.listaCNPJ = listaCNPJ;
	}

	public Object[] getListaCPF() {
		return listaCPF;
	}

	public void setListaCPF(Object[] listaCPF) {
		this.listaCPF = listaCPF;
	}

	public Object[] getListaUF() {
		return listaUF;
	}

	public void setListaUF(Object[] listaUF) {
		this.listaUF = listaUF;
	}

	public Object[] getListaMunicipio() {
		return listaMunicipio;
	}

	public void setListaMunicipio(Object[] listaMunicipio) {
		this.listaMunicipio = listaMunicipio;
	}

	public Object[] getListaNomeFantasia() {
		return listaNomeFantasia;
	}

	public void setListaNomeFantasia(Object[] listaNomeFantasia) {
		this.listaNomeFantasia = listaNomeFantasia;
	}

	/**
	 * idFilial is a Long and may be null, which toString prints as ID Filial [null].
	 */
	public Long getIdFilial() {
		return idFilial;
	}

	public void setIdFilial(Long idFilial) {
		this.idFilial = idFilial;
	}

	// - Sobrescrita de métodos
	// ----------------------------------------------------------------------------------------

	@Override
	public String toString() {
		// Uses plain concatenation with the label ID Filial for the id. A null array prints as
		// null and an empty one as []. The UF segment opens with a space, so a one-element array
		// prints as listaUF [ [SP]].
		return "ID Filial [" + idFilial + "], listaStatus [" + Arrays.toString(listaStatus) + "], listaRazaoSocial ["
				+ Arrays.toString(listaRazaoSocial) + "], listaNome [" + Arrays.toString(listaNome)
				+ "], listaNomeFantasia [" + Arrays.toString(listaNomeFantasia) + "], listaCNPJ ["
				+ Arrays.toString(listaCNPJ) + "], listaCPF [" + Arrays.toString(listaCPF) + "], listaUF [ "
				+ Arrays.toString(listaUF) + "], listaMunicipio [" + Arrays.toString(listaMunicipio) + "]";
	}
}
