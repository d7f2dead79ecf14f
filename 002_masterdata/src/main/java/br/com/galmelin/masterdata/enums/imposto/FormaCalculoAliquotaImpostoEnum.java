/*
 * Lists the two ways a tax rate can be set, zero or parameterized, each pairing a display label
 * with an integer code (0 and 1) that callers read through the two getters.
 */
package br.com.galmelin.masterdata.enums.imposto;

public enum FormaCalculoAliquotaImpostoEnum {
    ALIQUOTA_ZERO("Aliquota Zero", 0),
    ALIQUOTA_PARAMETRIZADA("Aliquota Parametrizada", 1);

    private String formaCalculoAliquotaImposto;
    /**
     * The code is given explicitly and set only by the constructor, so reordering the constants
     * changes ordinal() but not this value.
     */
    private Integer codigoForaCalculoAliquotaImposto;

    FormaCalculoAliquotaImpostoEnum(String formaCalculoAliquotaImposto, Integer codigoForaCalculoAliquotaImposto) {
        this.formaCalculoAliquotaImposto = formaCalculoAliquotaImposto;
        this.codigoForaCalculoAliquotaImposto = codigoForaCalculoAliquotaImposto;
    }

    public String getFormaCalculoAliquotaImposto() {
        return formaCalculoAliquotaImposto;
    }

    public Integer getCodigoForaCalculoAliquotaImposto() {
        return codigoForaCalculoAliquotaImposto;
    }
}
