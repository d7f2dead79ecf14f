/*
 * Mutable holder pairing a cnpjRaiz string with a codigoFilial string through plain getters and
 * setters; neither value is validated.
 */
package br.com.galmelin.masterdata.domain.empresa;

public class ConsultaFilialVO {
	private String cnpjRaiz;
	private String codigoFilial;
	public String getCnpjRaiz() {
		return cnpjRaiz;
	}
	public void setCnpjRaiz(String cnpjRaiz) {
		this.cnpjRaiz = cnpjRaiz;
	}
	public String getCodigoFilial() {
		return codigoFilial;
	}
	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}
}
