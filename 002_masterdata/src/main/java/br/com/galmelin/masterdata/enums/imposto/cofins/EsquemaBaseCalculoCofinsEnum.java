/*
 * Enumerates the schemes for building the COFINS calculation base, from the item value alone to
 * sums of item, expense, freight, insurance and IPI less discount, plus zero, profit and import.
 * Each pairs its formula label with a code from 0 to 7.
 */
package br.com.galmelin.masterdata.enums.imposto.cofins;

public enum EsquemaBaseCalculoCofinsEnum {
    VLR_ITEM("Valor Item", 0),
    VLR_ITEM_DESPESA_FRETE_SEGURO("Valor Item + Despesa + Frete + Seguro - Desconto", 1),
    VLR_ITEM_IPI("Valor Item + IPI", 2),
    VLR_ITEM_IPI_ICMS("Valor Item + IPI + ICMS", 3),
    VLR_ZERO("Valor Zero", 4),
    VLR_ITEM_DESPESA_FRETE_SEGURO_IPI("Valor Item + IPI + Despesa + Frete + Seguro - Desconto", 5),
    VLR_LUCRO("Valor do Lucro do Produto", 6),
    IMPORTACAO("Importação", 7);

    private String esquemaBaseCalculoCofins;

    /**
     * Codes are not shared with the ICMS schemes: IMPORTACAO is 7 here but 5 in
     * EsquemaBaseCalculoIcmsEnum.
     */
    private Integer codigoEsquemaBaseCalculoCofins;

    EsquemaBaseCalculoCofinsEnum(String esquemaBaseCalculoCofins, Integer codigoEsquemaBaseCalculoCofins) {
        this.esquemaBaseCalculoCofins = esquemaBaseCalculoCofins;
        this.codigoEsquemaBaseCalculoCofins = codigoEsquemaBaseCalculoCofins;
    }

    public String getEsquemaBaseCalculoCofins() {
        return esquemaBaseCalculoCofins;
    }

    public Integer getCodigoEsquemaBaseCalculoCofins() {
        return codigoEsquemaBaseCalculoCofins;
    }
}
