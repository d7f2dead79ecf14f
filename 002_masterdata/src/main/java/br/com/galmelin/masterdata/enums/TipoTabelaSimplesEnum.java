/*
 * Maps each simplified-table type to an accented display name and a two-digit code, with one map
 * per key so a name or a code leads back to its constant. The annotated name lookup mirrors
 * getNomeTipo, and the code lookup pairs with getCodigoTipo.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TipoTabelaSimplesEnum implements EnumBasic
{
	COMERCIO						("Comércio", 						 "01"),
	SERVICO							("Serviço", 						 "02"),
	SERVICOS_E_LOCACAO_BENS_MOVEIS	("Serviços e Locação de Bens Móveis","03");

	private static final Map<String, TipoTabelaSimplesEnum> ENUM_TABLE_CODIGO;
	private static final Map<String, TipoTabelaSimplesEnum> ENUM_TABLE_NOME;

    static
    {
        ENUM_TABLE_CODIGO 	= new HashMap<String, TipoTabelaSimplesEnum>();
        ENUM_TABLE_NOME 	= new HashMap<String, TipoTabelaSimplesEnum>();

        for (TipoTabelaSimplesEnum tipoTabela : EnumSet.allOf(TipoTabelaSimplesEnum.class))
        {
        	// Keys are unique across the constants. A repeated key would leave only the later
        	// constant in the map, because iteration follows declaration order.
        	ENUM_TABLE_CODIGO.put(tipoTabela.codigoTipo, tipoTabela);
        	ENUM_TABLE_NOME.put(tipoTabela.nomeTipo, tipoTabela);
        }
    }

    static public TipoTabelaSimplesEnum lookupPorCodigo(final String codigoTipo)
    {
        // Codes are compared as strings, so "03" gives SERVICOS_E_LOCACAO_BENS_MOVEIS but "3"
        // gives null.
        return ENUM_TABLE_CODIGO.get(codigoTipo);
    }

    @GenericConverterLookup
    static public TipoTabelaSimplesEnum lookupPorNome(final String nomeTipo)
    {
        // Names must match accents and case exactly: "Comércio" resolves, but "Comercio" does not.
        return ENUM_TABLE_NOME.get(nomeTipo);
    }

    private String nomeTipo;
    private String codigoTipo;

    TipoTabelaSimplesEnum(String nomeTipo, String codigoTipo)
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
