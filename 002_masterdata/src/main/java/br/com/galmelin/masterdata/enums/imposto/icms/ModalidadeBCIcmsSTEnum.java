/*
 * Six modalities for the ICMS ST calculation base with codes 0 to 5. The set and codes differ from
 * ModalidadeBCIcmsEnum: MARGEM_VALOR_AGREGADO is 4 here but 0 there, and PAUTA is 5 here but 1
 * there.
 */
package br.com.galmelin.masterdata.enums.imposto.icms;

public enum ModalidadeBCIcmsSTEnum {
    PRECO_TABELADO_MAX_SUGERIDO("Preco Tabelado máx. Sugerido", 0),
    LISTA_NEGATIVA("Lista Negativa (valor)", 1),
    LISTA_POSITIVA("Lista Positiva (valor)", 2),
    LISTA_NEUTRA("Lista Neutra (valor)", 3),
    MARGEM_VALOR_AGREGADO("Margem Valor agregado (%)", 4),
    PAUTA("Pauta (valor)", 5);

    private String descricaoModalidadeBCST;

    private Integer codigoModalidadeBCST;

    ModalidadeBCIcmsSTEnum(String descricaoModalidadeBCST, Integer codigoModalidadeBCST) {
        this.descricaoModalidadeBCST = descricaoModalidadeBCST;
        this.codigoModalidadeBCST = codigoModalidadeBCST;
    }

    public String getDescricaoModalidadeBCST() {
        return descricaoModalidadeBCST;
    }

    public Integer getCodigoModalidadeBCST() {
        return codigoModalidadeBCST;
    }
}
