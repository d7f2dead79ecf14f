/*
 * Maps each material-use type to an accented display name and a numeric code from "1" to "11".
 * Both keys are indexed in maps built once in the static block, so a name or a code leads back to
 * its constant. The name lookup and getNomeTipo carry the converter annotations, and the code
 * lookup pairs with getCodigoTipo.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UtilizacaoMaterialEnum implements EnumBasic
{
	REVENDA				("Revenda", 			"1"),
	MATERIA_PRIMA		("Matéria Prima", 		"2"),
	EMBALAGEM			("Embalagem", 			"3"),
	PRODUTO_ACABADO		("Produto Acabado", 	"4"),
	MATERIAL_CONSUMO	("Material de Consumo", "5"),
	SERVICO				("Serviço", 			"6"),
	DEVOLUCAO			("Devolução", 			"7"),
	CONSERTO			("Conserto", 			"8"),
	INDUSTRIALIZACAO	("Industrialização", 	"9"),
	VENDA				("Venda", 				"10"),
	IMOBILIZADO			("Imobilizado", 		"11");

	private static final Map<String, UtilizacaoMaterialEnum> ENUM_TABLE_CODIGO;
	private static final Map<String, UtilizacaoMaterialEnum> ENUM_TABLE_NOME;

    static
    {
        ENUM_TABLE_CODIGO 	= new HashMap<String, UtilizacaoMaterialEnum>();
        ENUM_TABLE_NOME 	= new HashMap<String, UtilizacaoMaterialEnum>();

        // This runs after all eleven constants exist. Each name and code is distinct, so every
        // constant is reachable through both maps.
        for (UtilizacaoMaterialEnum utilizacao : EnumSet.allOf(UtilizacaoMaterialEnum.class))
        {
        	ENUM_TABLE_CODIGO.put(utilizacao.codigoTipo, utilizacao);
        	ENUM_TABLE_NOME.put(utilizacao.nomeTipo, 	 utilizacao);
        }
    }

    static public UtilizacaoMaterialEnum lookupPorCodigo(final String codigoTipo)
    {
        // The lookup uses the exact string: "10" returns VENDA, while "010" or " 10" returns null.
        return ENUM_TABLE_CODIGO.get(codigoTipo);
    }

    @GenericConverterLookup
    static public UtilizacaoMaterialEnum lookupPorNome(final String nomeTipo)
    {
        // Accents count: "Serviço" returns SERVICO, while "Servico" without the cedilla returns
        // null.
        return ENUM_TABLE_NOME.get(nomeTipo);
    }

    private String nomeTipo;
    private String codigoTipo;

    UtilizacaoMaterialEnum(String nomeTipo, String codigoTipo)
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
