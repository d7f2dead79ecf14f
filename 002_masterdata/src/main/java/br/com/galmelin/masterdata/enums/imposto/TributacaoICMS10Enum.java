/*
 * Names the two taxation variants for ICMS 10 with display names and codes starting at 1, so each
 * code equals ordinal() plus one.
 */
package br.com.galmelin.masterdata.enums.imposto;

public enum TributacaoICMS10Enum {
    ICMS10("ICMS 10", 1),
    ICMSPART("ICMSPart 10", 2);

    private String nomeTributacao;
    private Integer codigoTributacao;

    TributacaoICMS10Enum(String nomeTributacao, Integer codigoTributacao) {
        this.nomeTributacao = nomeTributacao;
        this.codigoTributacao = codigoTributacao;
    }

    public String getNomeTributacao() {
        return nomeTributacao;
    }

    public Integer getCodigoTributacao() {
        return codigoTributacao;
    }
}
