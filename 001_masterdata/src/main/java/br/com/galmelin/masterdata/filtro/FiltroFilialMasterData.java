/*
 * Carries filter criteria scoped by idEmpresa: a contribuinteICMS flag and six Object arrays such
 * as listaStatus, listaUf and listaIe. The class stores and exposes only what it is given, with no
 * validation or copying. Its toString renders every criterion in bracketed form for logging.
 */
package br.com.galmelin.masterdata.filtro;

import java.util.Arrays;

public class FiltroFilialMasterData {

	// - Construtores --------------------------------------------------------------------------------------------------

	public FiltroFilialMasterData() {

	}

	/**
	 * The arrays and idEmpresa may be null, but contribuinteICMS is a primitive and always
	 * receives an explicit value here.
	 */
	public FiltroFilialMasterData(Long idEmpresa, Object[] listaStatus, Object[] listaNomeFantasia,
			Object[] listaSufixoCnpj, Object[] listaUf, Object[] listaIe, Object[] listaCodigoFilial,
			boolean contribuinteICMS) {

		this.idEmpresa = idEmpresa;
		this.listaStatus = listaStatus;
		this.listaNomeFantasia = listaNomeFantasia;
		this.listaSufixoCnpj = listaSufixoCnpj;
		this.listaUf = listaUf;
		this.listaIe = listaIe;
		this.listaCodigoFilial = listaCodigoFilial;
		this.contribuinteICMS = contribuinteICMS;
	}

	// - Atributos -----------------------------------------------------------------------------------------------------

	private Long idEmpresa;
	private Object[] listaStatus;
	private Object[] listaNomeFantasia;
	private Object[] listaSufixoCnpj;
	private Object[] listaUf;
	private Object[] listaIe;
	private Object[] listaCodigoFilial;
	/**
	 * As a primitive boolean it has no unset state. It starts as false under the no-argument
	 * constructor, so false is both the default and a real filter value.
	 */
	private boolean contribuinteICMS;

	// - Sobrescrita de métodos
	// ----------------------------------------------------------------------------------------

	@Override
	public String toString() {

		StringBuilder string = new StringBuilder();

		string.append("idEmpresa [");
		string.append(idEmpresa);
		string.append("], listaStatus [");
		string.append(Arrays.toString(listaStatus));
		string.append("], listaNomeFantasia [");
		string.append(Arrays.toString(listaNomeFantasia));
		// This segment carries the label listaCnpj, but the value printed is listaSufixoCnpj.
		string.append("], listaCnpj [");
		string.append(Arrays.toString(listaSufixoCnpj));
		string.append("], listaUf [");
		string.append(Arrays.toString(listaUf));
		string.append("], listaIe [");
		string.append(Arrays.toString(listaIe));
		// contribuinteICMS is printed before listaCodigoFilial, not in field order, so the output
		// ends with contribuinteICMS [false], listaCodigoFilial [null] for a bean built with the
		// no-argument constructor.
		string.append("], contribuinteICMS [");
		string.append(contribuinteICMS);
		string.append("], listaCodigoFilial [");
		string.append(Arrays.toString(listaCodigoFilial));
		string.append("]");

		return string.toString();
	}

	// - Métodos públicos
	// ----------------------------------------------------------------------------------------

	public Object[] getListaStatus() {
		return listaStatus;
	}

	public void setListaStatus(Object[] listaStatus) {
		this.listaStatus = listaStatus;
	}

	public Object[] getListaNomeFantasia() {
		return listaNomeFantasia;
	}

	public void setListaNomeFantasia(Object[] listaNomeFantasia) {
		this.listaNomeFantasia = listaNomeFantasia;
	}

	public Object[] getListaSufixoCnpj() {
		return listaSufixoCnpj;
	}

	public void setListaSufixoCnpj(Object[] listaSufixoCnpj) {
		this.listaSufixoCnpj = listaSufixoCnpj;
	}

	public Object[] getListaUf() {
		return listaUf;
	}

	public void setListaUf(Object[] listaUf) {
		this.listaUf = listaUf;
	}

	public Object[] getListaIe() {
		return listaIe;
	}

	public void setListaIe(Object[] listaIe) {
		this.listaIe = listaIe;
	}

	public boolean isContribuinteICMS() {
		return contribuinteICMS;
	}

	public void setContribuinteICMS(boolean contribuinteICMS) {
		this.contribuinteICMS = contribuinteICMS;
	}

	public Object[] getListaCodigoFilial() {
		return listaCodigoFilial;
	}

	public void setListaCodigoFilial(Object[] listaCodigoFilial) {
		this.listaCodigoFilial = listaCodigoFilial;
	}

	/**
	 * idEmpresa is a Long, so unlike contribuinteICMS it can be null, and toString then prints
	 * idEmpresa [null].
	 */
	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public Long getIdEmpresa() {
		return idEmpresa;
	}

}
