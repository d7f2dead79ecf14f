/*
 * Two taxation variants for ICMS 90 with codes 1 and 2. ICMSPART here has code 2, as the constant
 * of the same name in TributacaoICMS10Enum does, but its label differs.
 */
package br.com.galmelin.masterdata.enums.imposto;

public enum TributacaoICMS90Enum {
    ICMS90("ICMS 90", 1),
    ICMSPART("ICMSPart - 90", 2);

    private String nomeTributacao;
    private Integer codigoTributacao;

    TributacaoICMS90Enum(String nomeTributacao, Integer codigoTributacao) {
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
