/*
 * Carries master-data filter criteria scoped by idFilial, made of seven Object arrays that include
 * listaStatus, listaCodigo, listaDescricao and listaNCM. The class stores and returns only the
 * references it is given, without checks or copies. Its toString writes every criterion in
 * bracketed form for logs, starting with idFilial.
 */
package br.com.galmelin.masterdata.filtro;

import java.util.Arrays;

public class FiltroMasterData {

	// - Construtores --------------------------------------------------------------------------------------------------

	public FiltroMasterData() {

	}

	/**
	 * idFilial is the last parameter but is printed first by toString. Every other parameter is
	 * Object[], so a call with misordered arrays still compiles.
	 */
	public FiltroMasterData(Object[] listaStatus, Object[] listaCodigo, Object[] listaDescricao, Object[] listaOrigem,
			Object[] listaUtilizacao, Object[] listaUnidadeMedida, Object[] listaNCM, Long idFilial) {

		this.listaStatus = listaStatus;
		this.listaCodigo = listaCodigo;
		this.listaDescricao = listaDescricao;
		this.listaOrigem = listaOrigem;
		this.listaUtilizacao = listaUtilizacao;
		this.listaUnidadeMedida = listaUnidadeMedida;
		this.listaNCM = listaNCM;
		this.idFilial = idFilial;
	}

	// - Atributos -----------------------------------------------------------------------------------------------------
	private Object[] listaStatus;
	private Object[] listaCodigo;
	private Object[] listaDescricao;
	private Object[] listaOrigem;

	private Object[] listaUtilizacao;
	private Object[] listaUnidadeMedida;
	private Object[] listaNCM;
	/**
	 * Stays null when the object is built with the no-argument constructor and setFilial is never
	 * called, and toString then prints idFilial [null].
	 */
	private Long idFilial;

	// - Métodos públicos
	// ----------------------------------------------------------------------------------------------

	public Object[] getListaStatus() {
		return listaStatus;
	}

	public void setListaStatus(Object[] listaStatus) {
		this.listaStatus = listaStatus;
	}

	public Object[] getListaCodigo() {
		return listaCodigo;
	}

	public void setListaCodigo(Object[] listaCodigo) {
		this.listaCodigo = listaCodigo;
	}

	public Object[] getListaDescricao() {
		return listaDescricao;
	}

	public void setListaDescricao(Object[] listaDescricao) {
		this.listaDescricao = listaDescricao;
	}

	public Object[] getListaOrigem() {
		return listaOrigem;
	}

	public void setListaOrigem(Object[] listaOrigem) {
		this.listaOrigem = listaOrigem;
	}

	public Object[] getListaUtilizacao() {
		return listaUtilizacao;
	}

	public void setListaUtilizacao(Object[] listaUtilizacao) {
		this.listaUtilizacao = listaUtilizacao;
	}

	public Object[] getListaUnidadeMedida() {
		return listaUnidadeMedida;
	}

	public void setListaUnidadeMedida(Object[] listaUnidadeMedida) {
		this.listaUnidadeMedida = listaUnidadeMedida;
	}

	public Object[] getListaNCM() {
		return listaNCM;
	}

	public void setListaNCM(Object[] listaNCM) {
		this.listaNCM = listaNCM;
	}

	/**
	 * This setter is named setFilial rather than setIdFilial. JavaBeans introspection therefore
	 * pairs getIdFilial with no setter and treats idFilial as read-only, while setFilial appears
	 * as a separate write-only property named filial.
	 */
	public void setFilial(Long idFilial) {
		this.idFilial = idFilial;
	}

	public Long getIdFilial() {
		return idFilial;
	}

	// - Sobrescrita de métodos
	// ----------------------------------------------------------------------------------------

	@Override
	public String toString() {

		// Arrays.toString prints a null array as null and an empty one as [], so an unset listaNCM
		// shows listaNCM [null] while an empty one shows listaNCM [[]].
		StringBuilder string = new StringBuilder();

		string.append("idFilial [");
		string.append(idFilial);
		string.append("], listaStatus [");
		string.append(Arrays.toString(listaStatus));
		string.append("], listaCodigo [");
		string.append(Arrays.toString(listaCodigo));
		string.append("], listaDescricao [");
		string.append(Arrays.toString(listaDescricao));
		string.append("], listaOrigem [");
		string.append(Arrays.toString(listaOrigem));
		string.append("], listaUtilizacao [");
		string.append(Arrays.toString(listaUtilizacao));
		string.append("], listaUnidadeMedida [");
		string.append(Arrays.toString(listaUnidadeMedida));
		string.append("], listaNCM [");
		string.append(Arrays.toString(listaNCM));
		string.append("]");

		return string.toString();
	}
}
