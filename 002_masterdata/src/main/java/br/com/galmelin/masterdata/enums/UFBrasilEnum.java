/*
 * Maps each of 27 constants to a two-letter abbreviation and a two-digit numeric code, both held
 * as strings. Two maps built once in the static block let either form resolve back to its
 * constant. The abbreviation pair carries the converter annotations, and the code pair is called
 * directly.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UFBrasilEnum implements EnumBasic
{
	AC("AC", "12"),
    AL("AL", "27"),
    AM("AM", "13"),
    AP("AP", "16"),
    BA("BA", "29"),
    CE("CE", "23"),
    DF("DF", "53"),
    ES("ES", "32"),
    GO("GO", "52"),
    MA("MA", "21"),
    MG("MG", "31"),
    MS("MS", "50"),
    MT("MT", "51"),
    PA("PA", "15"),
    PB("PB", "25"),
    PE("PE", "26"),
    PI("PI", "22"),
    PR("PR", "41"),
    RJ("RJ", "33"),
    RN("RN", "24"),
    RO("RO", "11"),
    RR("RR", "14"),
    RS("RS", "43"),
    SC("SC", "42"),
    SE("SE", "28"),
    SP("SP", "35"),
    TO("TO", "17");

	private static final Map<String, UFBrasilEnum> ENUM_CODIGO;
	private static final Map<String, UFBrasilEnum> ENUM_SIGLA;

    static
    {
        ENUM_CODIGO = new HashMap<String, UFBrasilEnum>();
        ENUM_SIGLA 	= new HashMap<String, UFBrasilEnum>();

        for (UFBrasilEnum uf : EnumSet.allOf(UFBrasilEnum.class))
        {
        	// Each code and each abbreviation appears once among the 27 constants, so neither map
        	// loses an entry.
        	ENUM_CODIGO.put(uf.codigoIbge, 	uf);
        	ENUM_SIGLA.put(uf.sigla, 		uf);
        }
    }

    static public UFBrasilEnum lookupPorCodigo(final String codigo)
    {
        // For example, "35" returns SP and "5" returns null. There is no fallback constant, so
        // callers get null for anything unlisted.
        return ENUM_CODIGO.get(codigo);
    }

    @GenericConverterLookup
    static public UFBrasilEnum lookupPorSigla(final String sigla)
    {
        // Abbreviations are stored in uppercase and matched exactly, so "sp" returns null.
        return ENUM_SIGLA.get(sigla);
    }

    private String sigla;
    private String codigoIbge;

    UFBrasilEnum(String sigla, String codigo)
    {
        this.sigla 		= sigla;
        this.codigoIbge = codigo;
    }

    public String getCodigoIbge()
    {
        return this.codigoIbge;
    }

    @GenericConverterValue
    public String getSigla()
    {
        return this.sigla;
    }
}
