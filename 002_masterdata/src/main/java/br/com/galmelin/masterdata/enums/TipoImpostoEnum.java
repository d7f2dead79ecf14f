/*
 * Maps each tax type constant to a fixed text name and back. The static block indexes every
 * constant by that name once the constants exist, and lookupPorNomeTipoImposto answers from that
 * index. The annotated lookup and the annotated getter form a round trip:
 * lookupPorNomeTipoImposto(X.getNomeTipoImposto()) returns X.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TipoImpostoEnum implements EnumBasic
{
    COFINS_ALIQ		("COFINSAliq"),
    COFINS_NT		("COFINSNT"),
    COFINS_OUTROS	("COFINSOutr"),
    COFINS_QUANTIDADE		("COFINSQtde"),
    ICMS			("ICMS"),
    ICMS_SN			("ICMSSN"),
    IPI_NT			("IPINT"),
    IPI_TRIBUTAVEL	("IPITrib"),
    PIS_ALIQUOTA	("PISAliq"),
    PIS_NT			("PISNT"),
    PIS_OUTROS		("PISOutr"),
    PIS_QUANTIDADE	("PISQtde");

	private static final Map<String, TipoImpostoEnum> ENUM_TABLE_NOME;

    static
    {
        ENUM_TABLE_NOME 	= new HashMap<String, TipoImpostoEnum>();

        for (TipoImpostoEnum tipoImposto : EnumSet.allOf(TipoImpostoEnum.class))
        {
        	ENUM_TABLE_NOME.put(tipoImposto.nomeTipoImposto, tipoImposto);
        }
    }

    @GenericConverterLookup
    static public TipoImpostoEnum lookupPorNomeTipoImposto(final String nomeTipoImposto)
    {
        // The match is exact and case-sensitive, so "icms", an unknown name or null returns null
        // rather than throwing.
        return ENUM_TABLE_NOME.get(nomeTipoImposto);
    }

    private String nomeTipoImposto;

    TipoImpostoEnum(String nomeTipoImposto)
    {
        this.nomeTipoImposto 	= nomeTipoImposto;
    }

    @GenericConverterValue
    public String getNomeTipoImposto()
    {
        return this.nomeTipoImposto;
    }
}
