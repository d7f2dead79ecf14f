/*
 * Names the two ways IPI is calculated, by rate percentage or by value per quantity, each with
 * only a display description.
 */
package br.com.galmelin.masterdata.enums.imposto.ipi;

public enum TipoCalculoIpiEnum {

    PERCENTUAL_ALIQUOTA("Percentual (por alíquota)"),
    VALOR_QUANTIDADE("Valor (por quantidade)"),

    ;

    TipoCalculoIpiEnum(String descricaoTipoIpi) {
        this.descricaoTipoIpi = descricaoTipoIpi;
    }

    private String descricaoTipoIpi;

    public String getDescricaoTipoIpi() {
        return descricaoTipoIpi;
    }
}
