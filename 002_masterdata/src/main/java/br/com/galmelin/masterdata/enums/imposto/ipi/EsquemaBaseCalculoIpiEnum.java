/*
 * Enumerates how the IPI calculation base is formed, each scheme with a display label and an
 * integer code. The codes 0 to 3 follow declaration order, and this enum has no lookup from a code
 * back to its constant.
 */
package br.com.galmelin.masterdata.enums.imposto.ipi;

public enum EsquemaBaseCalculoIpiEnum {

    VLR_ITEM("Valor Item",0),
    VLR_ITEM_DESPESA_FRETE_SEGURO("Valor Item + Despesa + Frete + Seguro - Desconto",1),
    VLR_ZERO("Valor Zero",2),
    IMPORTACAO("Importação",3)

    ;

    EsquemaBaseCalculoIpiEnum(String esquemaBaseCalculoIpi, Integer codigoEsquemaBaseCalculoIpi) {
        this.esquemaBaseCalculoIpi = esquemaBaseCalculoIpi;
        this.codigoEsquemaBaseCalculoIpi = codigoEsquemaBaseCalculoIpi;
    }

    private String esquemaBaseCalculoIpi;
    private Integer codigoEsquemaBaseCalculoIpi;

    public String getEsquemaBaseCalculoIpi() {
        return esquemaBaseCalculoIpi;
    }

    public Integer getCodigoEsquemaBaseCalculoIpi() {
        return codigoEsquemaBaseCalculoIpi;
    }
}
