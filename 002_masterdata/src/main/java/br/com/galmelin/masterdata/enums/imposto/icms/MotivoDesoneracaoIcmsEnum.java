/*
 * Reasons for relieving ICMS, running from taxi to sales to public bodies, with OUTROS as the
 * catch-all. Each has a display label and a code from 1 to 9.
 */
package br.com.galmelin.masterdata.enums.imposto.icms;

public enum MotivoDesoneracaoIcmsEnum {
    TAXI("Táxi", 1),
    DEFICIENTE_FISICO("Deficiente Físico", 2),
    PRODUTOR_AGROPECUARIO("Produtor Agropecuário", 3),
    FROTISTA_LOCADORA("Frotista / Locadora", 4),
    DIPLOMATICO_CONSULAR("Diplomático / Consular", 5),
    UTILITARIOS_MOTOCICLETAS("Utilitários e Motocicletas da Amazônia Ocidental e Áreas de Livre Comércio", 6),
    SUFRAMA("SUFRAMA", 7),
    VENDA_ORGAOS_PUBLICOS("Venda a Órgãos Públicos", 8),
    OUTROS("Outros", 9);

    private String motivoDesoneracaoIcms;
    /**
     * Codes start at 1, so each equals ordinal() plus one; for example, SUFRAMA has ordinal 6 and
     * code 7. Inserting a constant would shift ordinals but leave these codes as written.
     */
    private Integer codigoMotivoDesoneracaoIcms;

    MotivoDesoneracaoIcmsEnum(String motivoDesoneracaoIcms, Integer codigoMotivoDesoneracaoIcms) {
        this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
        this.codigoMotivoDesoneracaoIcms = codigoMotivoDesoneracaoIcms;
    }

    public String getMotivoDesoneracaoIcms() {
        return motivoDesoneracaoIcms;
    }

    public Integer getCodigoMotivoDesoneracaoIcms() {
        return codigoMotivoDesoneracaoIcms;
    }
}
