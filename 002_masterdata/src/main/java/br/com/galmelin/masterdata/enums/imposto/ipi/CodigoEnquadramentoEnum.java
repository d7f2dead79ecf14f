/*
 * Lists the IPI framing codes, each with a description and a code string, and finds a constant
 * from either value through two static maps that are built once when the enum initializes.
 */
package br.com.galmelin.masterdata.enums.imposto.ipi;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;
import br.com.galmelin.masterdata.enums.EnumBasic;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CodigoEnquadramentoEnum implements EnumBasic {

    PADRAO_999("Padrão 999", "999"),
    OUTROS("Outros","000")
    ;

    private static final Map<String, CodigoEnquadramentoEnum> ENUM_TABLE_CODIGO;
    private static final Map<String, CodigoEnquadramentoEnum> ENUM_TABLE_DESCRICAO;

    static {
        // The maps are filled here and not in the constructor because an enum constructor may not
        // use these static fields: the constants are created before the fields are assigned. A
        // repeated code or description would overwrite the earlier entry, but "999" and "000" and
        // their descriptions are all distinct.
        ENUM_TABLE_CODIGO = new HashMap<>();
        ENUM_TABLE_DESCRICAO = new HashMap<>();
        for (CodigoEnquadramentoEnum item : EnumSet.allOf(CodigoEnquadramentoEnum.class)) {
            ENUM_TABLE_CODIGO.put(item.getCodigoEnquadramento(), item);
            ENUM_TABLE_DESCRICAO.put(item.getDescricaoCodigoEnquadramento(), item);
        }
    }

    CodigoEnquadramentoEnum(String descricaoCodigoEnquadramento, String codigoEnquadramento) {
        this.descricaoCodigoEnquadramento = descricaoCodigoEnquadramento;
        this.codigoEnquadramento = codigoEnquadramento;
    }

    private String descricaoCodigoEnquadramento;
    private String codigoEnquadramento;

    @GenericConverterLookup
     public static CodigoEnquadramentoEnum lookupPorCodigo(String codigo) {
         return ENUM_TABLE_CODIGO.get(codigo);
    }

    /**
     * Needs an exact match on the description, accent included, so "Padrao 999" without the accent
     * returns null.
     */
    public static CodigoEnquadramentoEnum lookupPorDescricao(String descricao) {
        return ENUM_TABLE_DESCRICAO.get(descricao);
    }

    @GenericConverterValue
    public String getCodigoEnquadramento() {
        return codigoEnquadramento;
    }

    public String getDescricaoCodigoEnquadramento() {
        return descricaoCodigoEnquadramento;
    }
}
