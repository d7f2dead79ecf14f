/*
 * Mutable holder for a start and an end Date, filled either by the two-argument constructor or by
 * the setters; the no-argument constructor leaves both bounds null.
 */
package br.com.galmelin.masterdata.filtro;

import java.util.Date;

/**
 * Período de vigência de um filtro de alíquotas; qualquer das datas pode faltar.
 */
public class RangeVigenciaVO {
	
	// - Construtores --------------------------------------------------------------------------------------------------
	
	public RangeVigenciaVO() {
		
	}
	
	/**
	 * Keeps both Date references as given and does not compare them, so a start later than the end
	 * is accepted as is.
	 */
	public RangeVigenciaVO(Date dataInicial, Date dataFinal) {
		this.dataInicial = dataInicial;
		this.dataFinal = dataFinal;
	}
	
	// - Atributos ------------------------------------------------------------------------------------------------------
	
	private Date dataInicial;
	private Date dataFinal;
	
	// - Métodos públicos -----------------------------------------------------------------------------------------------
	
	public Date getDataInicial() {
		return dataInicial;
	}
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}
	public Date getDataFinal() {
		return dataFinal;
	}
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
	
	@Override
	public String toString() {
		// Each bound is printed with Date.toString, and an absent bound shows as null, for example
		// "dataInicial [null], dataFinal [...]".
		return "dataInicial [" + dataInicial + "], dataFinal [" + dataFinal + "]";
	}
}
