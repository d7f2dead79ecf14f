/*
 * Modalities for setting the ICMS calculation base, from added-value margin (code 0) to the
 * operation value (code 3). The labels state whether each works as a percentage or as an amount.
 */
package br.com.galmelin.masterdata.enums.imposto.icms;

public enum ModalidadeBCIcmsEnum {
    MARGEM_VALOR_AGREGADO("Margem Valor Agregado (%)", 0),
    PAUTA("Pauta (Valor)", 1),
    PRECO_TABELADO_MAX("Preço Tabelado Máx. (valor)", 2),
    VALOR_DA_OPERACAO("Valor da operação", 3);

    private String descricaoModalidadeBC;
    private Integer codigoModalidadeBC;

    ModalidadeBCIcmsEnum(String descricaoModalidadeBC, Integer codigoModalidadeBC) {
        this.descricaoModalidadeBC = descricaoModalidadeBC;
        this.codigoModalidadeBC = codigoModalidadeBC;
    }

    public String getDescricaoModalidadeBC() {
        return descricaoModalidadeBC;
    }

    public Integer getCodigoModalidadeBC() {
        return codigoModalidadeBC;
    }
}
