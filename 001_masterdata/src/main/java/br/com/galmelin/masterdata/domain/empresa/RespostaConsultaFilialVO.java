package br.com.galmelin.masterdata.domain.empresa;

/**
 * Resposta da consulta de uma filial: o CNPJ completo (raiz + sufixo), o código da filial e a
 * situação (ATIVO ou INATIVO).
 */
public class RespostaConsultaFilialVO {
	private String cnpj;
	private String codigoFilial;
	private String status;
	public String getCnpj() {
		return cnpj;
	}
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	public String getCodigoFilial() {
		return codigoFilial;
	}
	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
