/*
 * Schemes for the ICMS ST calculation base. The five constants repeat the first five of
 * EsquemaBaseCalculoIcmsEnum with the same labels and codes 0 to 4, leaving out the import option.
 */
package br.com.galmelin.masterdata.enums.imposto.icms;

public enum EsquemaBaseCalculoIcmsSTEnum {

    VLR_ITEM("Valor Item", 0),
    VLR_ITEM_DESPESA_FRETE_SEGURO("Valor Item + Despesa + Frete + Seguro - Desconto", 1),
    VLR_ITEM_IPI("Valor Item + IPI", 2),
    VLR_ITEM_DESPESA_FRETE_SEGURO_IPI("Valor Item + IPI + Despesa + Frete + Seguro - Desconto", 3),
    VLR_ZERO("Valor Zero", 4);

    private String esquemaBaseCalculoIcmsST;
    /**
     * Set only by the constructor. No constant has code 5, so a 5 taken from the ICMS import
     * scheme matches nothing here.
     */
    private Integer codigoEsquemaBaseCalculoIcmsST;

    EsquemaBaseCalculoIcmsSTEnum(String esquemaBaseCalculoIcmsST, Integer codigoEsquemaBaseCalculoIcmsST) {
        this.esquemaBaseCalculoIcmsST = esquemaBaseCalculoIcmsST;
        this.codigoEsquemaBaseCalculoIcmsST = codigoEsquemaBaseCalculoIcmsST;
    }

    public String getEsquemaBaseCalculoIcmsST() {
        return esquemaBaseCalculoIcmsST;
    }

    public Integer getCodigoEsquemaBaseCalculoIcmsST() {
        return codigoEsquemaBaseCalculoIcmsST;
    }
}
