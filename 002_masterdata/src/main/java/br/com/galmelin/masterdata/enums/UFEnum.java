/*
 * Maps 28 constants to a two-letter name and a two-digit code, both strings: 27 two-letter
 * constants plus EX, whose name is "EX" and code is "00". Two maps filled once in the static block
 * resolve either form back to its constant. lookupPorNome and getNomeTipo are the annotated pair,
 * and lookupPorCodigo and getCodigoTipo are the plain one.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UFEnum implements EnumBasic
{
	AC("AC", "12"), AL("AL", "27"), AM("AM", "13"), AP("AP", "16"),
    BA("BA", "29"), CE("CE", "23"), DF("DF", "53"), ES("ES", "32"),
    GO("GO", "52"), MA("MA", "21"), MG("MG", "31"), MS("MS", "50"),
    MT("MT", "51"), PA("PA", "15"), PB("PB", "25"), PE("PE", "26"),
    PI("PI", "22"), PR("PR", "41"), RJ("RJ", "33"), RN("RN", "24"),
    RO("RO", "11"), RR("RR", "14"), RS("RS", "43"), SC("SC", "42"),
    SE("SE", "28"), SP("SP", "35"), TO("TO", "17"), EX("EX", "00");

	private static final Map<String, UFEnum> ENUM_CODIGO;
	private static final Map<String, UFEnum> ENUM_NOME;

    static
    {
        ENUM_CODIGO = new HashMap<String, UFEnum>();
        ENUM_NOME 	= new HashMap<String, UFEnum>();

        for (UFEnum uf : EnumSet.allOf(UFEnum.class))
        {
        	ENUM_CODIGO.put(uf.codigoTipo, 	uf);
        	ENUM_NOME.put(uf.nomeTipo, 		uf);
        }
    }

    static public UFEnum lookupPorCodigo(final String codigoTipo)
    {
        // For example, "00" returns EX and "35" returns SP, while an unlisted or differently
        // padded code such as "0" returns null.
        return ENUM_CODIGO.get(codigoTipo);
    }

    @GenericConverterLookup
    static public UFEnum lookupPorNome(final String nomeTipo)
    {
        // Names are matched exactly and case-sensitively, so "ex" returns null.
        return ENUM_NOME.get(nomeTipo);
    }

    private String nomeTipo;
    private String codigoTipo;

    UFEnum(String nomeTipo, String codigoTipo)
    {
        this.nomeTipo 	= nomeTipo;
        this.codigoTipo = codigoTipo;
    }

    public String getCodigoTipo()
    {
        return this.codigoTipo;
    }

    @GenericConverterValue
    public String getNomeTipo()
    {
        return this.nomeTipo;
    }
}
