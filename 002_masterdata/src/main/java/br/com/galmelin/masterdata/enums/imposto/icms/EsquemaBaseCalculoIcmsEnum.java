/*
 * Six schemes for building the ICMS calculation base, each a formula label with a code from 0 to
 * 5, read through the two getters.
 */
package br.com.galmelin.masterdata.enums.imposto.icms;

public enum EsquemaBaseCalculoIcmsEnum {
    VLR_ITEM("Valor Item", 0),
    VLR_ITEM_DESPESA_FRETE_SEGURO("Valor Item + Despesa + Frete + Seguro - Desconto", 1),
    VLR_ITEM_IPI("Valor Item + IPI", 2),
    /**
     * Code 3 here, while the constant of the same name in EsquemaBaseCalculoCofinsEnum uses 5. A
     * stored code must be resolved against the enum it came from.
     */
    VLR_ITEM_DESPESA_FRETE_SEGURO_IPI("Valor Item + IPI + Despesa + Frete + Seguro - Desconto", 3),
    VLR_ZERO("Valor Zero", 4),
    IMPORTACAO("Importação", 5);

    private String esquemaBaseCalculoIcms;

    private Integer codigoEsquemaBaseCalculoIcms;

    EsquemaBaseCalculoIcmsEnum(String esquemaBaseCalculoIcms, Integer codigoEsquemaBaseCalculoIcms) {
        this.esquemaBaseCalculoIcms = esquemaBaseCalculoIcms;
        this.codigoEsquemaBaseCalculoIcms = codigoEsquemaBaseCalculoIcms;
    }

    public String getEsquemaBaseCalculoIcms() {
        return esquemaBaseCalculoIcms;
    }

    public Integer getCodigoEsquemaBaseCalculoIcms() {
        return codigoEsquemaBaseCalculoIcms;
    }
}
