/*
 * Enumerates the schemes for building the PIS calculation base, each constant pairing a readable
 * label with a fixed integer code.
 */
package br.com.galmelin.masterdata.enums.imposto.pis;

public enum EsquemaBaseCalculoPisEnum {

	VLR_ITEM ("Valor Item",0),
	VLR_ITEM_DESPESA_FRETE_SEGURO ("Valor Item + Despesa + Frete + Seguro - Desconto",1),
	VLR_ITEM_IPI ("Valor Item + IPI", 2), 
	VLR_ITEM_IPI_ICMS ("Valor Item + IPI + ICMS", 3),
	VLR_ZERO ("Valor Zero", 4),
	VLR_ITEM_DESPESA_FRETE_SEGURO_IPI ("Valor Item + IPI + Despesa + Frete + Seguro - Desconto",5),
	VLR_LUCRO ("Valor do Lucro do Produto", 6),
	IMPORTACAO ("Importação", 7);
	
	
	private String esquemaBaseCalculoPis;
	/**
	 * The codes run from 0 to 7 in declaration order but are set explicitly, so reordering
	 * constants keeps each code while ordinal() would shift.
	 */
	private Integer codigoEsquemaBaseCalculoPis;

	private EsquemaBaseCalculoPisEnum(String esquemaBaseCalculoPis, Integer codigoEsquemaBaseCalculoPis) {
		this.esquemaBaseCalculoPis = esquemaBaseCalculoPis;
		this.codigoEsquemaBaseCalculoPis = codigoEsquemaBaseCalculoPis;
	}


	public String getEsquemaBaseCalculoPis() {
		return esquemaBaseCalculoPis;
	}

	public Integer getCodigoEsquemaBaseCalculoPis() {
		return codigoEsquemaBaseCalculoPis;
	}
}
