/*
 * Maps the two person types to a display name and a numeric code, and indexes each in its own map
 * so either form resolves to the same constant. The name lookup and getNomeTipo are the annotated
 * pair, and the code lookup with getCodigoTipo is a second, unannotated route.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TipoPessoaEnum implements EnumBasic
{
	JURIDICA	("Jurídica", "1"), FISICA		("Física", 	 "2");

	private static final Map<String, TipoPessoaEnum> ENUM_TABLE_CODIGO;
	private static final Map<String, TipoPessoaEnum> ENUM_TABLE_NOME;

    /**
     * This runs after both constants are built, which is why the maps are filled here and not in
     * the constructor.
     */
    static
    {
        ENUM_TABLE_CODIGO 	= new HashMap<String, TipoPessoaEnum>();
        ENUM_TABLE_NOME 	= new HashMap<String, TipoPessoaEnum>();

        for (TipoPessoaEnum pessoa : EnumSet.allOf(TipoPessoaEnum.class))
        {
        	ENUM_TABLE_CODIGO.put(pessoa.codigoTipo, pessoa);
        	ENUM_TABLE_NOME.put(pessoa.nomeTipo, pessoa);
        }
    }

    static public TipoPessoaEnum lookupPorCodigo(final String codigoTipo)
    {
        // For example, "2" gives FISICA, while any other string or null gives null.
        return ENUM_TABLE_CODIGO.get(codigoTipo);
    }

    @GenericConverterLookup
    static public TipoPessoaEnum lookupPorNome(final String nomeTipo)
    {
        return ENUM_TABLE_NOME.get(nomeTipo);
    }

    private String nomeTipo;
    private String codigoTipo;

    TipoPessoaEnum(String nomeTipo, String codigoTipo)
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
