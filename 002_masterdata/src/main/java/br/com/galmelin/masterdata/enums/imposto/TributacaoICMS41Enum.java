/*
 * Two taxation variants for ICMS 41: untaxed (code 1) and ICMSST due on interstate operations
 * (code 2). Each keeps the full label that getNomeTributacao returns.
 */
package br.com.galmelin.masterdata.enums.imposto;

public enum TributacaoICMS41Enum {

    NAO_TRIBUTADA("41 - Não tributada", 1),
    ICMSST("41 - ICMSST devido_ Op. interestaduais", 2);

    private String nomeTributacao;
    private Integer codigoTributacao;


    TributacaoICMS41Enum(String nomeTributacao, Integer codigoTributacao) {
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
