/*
 * Holds the same two options, labels and codes (0 and 1) as FormaCalculoAliquotaImpostoEnum, but
 * for the ST rate. As a separate type, a value of one enum cannot be passed where the other is
 * expected.
 */
package br.com.galmelin.masterdata.enums.imposto;

public enum FormaCalculoAliquotaImpostoSTEnum {

    ALIQUOTA_ZERO("Aliquota Zero", 0),

    ALIQUOTA_PARAMETRIZADA("Aliquota Parametrizada", 1);


    private String formaCalculoAliquotaImpostoST;

    /**
     * Set only by the constructor; code 1 picks the parameterized rate whatever the declaration
     * order.
     */
    private Integer codigoForaCalculoAliquotaImpostoST;

    FormaCalculoAliquotaImpostoSTEnum(String formaCalculoAliquotaImpostoST, Integer codigoForaCalculoAliquotaImpostoST) {
        this.formaCalculoAliquotaImpostoST = formaCalculoAliquotaImpostoST;
        this.codigoForaCalculoAliquotaImpostoST = codigoForaCalculoAliquotaImpostoST;
    }

    public String getFormaCalculoAliquotaImpostoST() {
        return formaCalculoAliquotaImpostoST;
    }

    public Integer getCodigoForaCalculoAliquotaImpostoST() {
        return codigoForaCalculoAliquotaImpostoST;
    }
}
