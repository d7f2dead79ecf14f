package br.com.galmelin.masterdata.param;

import java.io.Serializable;

/**
 * Endereço de um CEP, como lido da consulta aos Correios. Um CEP genérico (de uma cidade inteira)
 * não tem logradouro nem bairro.
 */
public class CEPVO implements Serializable {

	private static final long serialVersionUID = -2516374650203938124L;

	private final String logradouro;
	private final String bairro;
	private final String municipio;
	private final String uf;
	private final String cep;

	public CEPVO(String logradouro, String bairro, String municipio, String uf, String cep) {
		this.logradouro = logradouro;
		this.bairro = bairro;
		this.municipio = municipio;
		this.uf = uf;
		this.cep = cep;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public String getBairro() {
		return bairro;
	}

	public String getMunicipio() {
		return municipio;
	}

	public String getUf() {
		return uf;
	}

	public String getCep() {
		return cep;
	}

	@Override
	public String toString() {
		return "CEPVO [logradouro=" + logradouro + ", bairro=" + bairro + ", municipio=" + municipio + ", uf=" + uf
				+ ", cep=" + cep + "]";
	}
}
