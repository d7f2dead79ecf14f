/*
 * Enumerates three material origins, each with a display name and a one-character code, and
 * resolves either key back to its constant through maps built once in the static block.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum com Origens de Materiais e seus códigos. */
public enum OrigemMaterialEnum implements EnumBasic {
  NACIONAL("Nacional", "0"),
  IMPORTACAO_DIRETA("Importado - Importação Direta", "1"),
  IMPORTACAO_ADQUIRIDA("Importado - Adquirida Merc. Interno", "2");

  private static final Map<String, OrigemMaterialEnum> ENUM_TABLE_CODIGO = new HashMap<>();
  private static final Map<String, OrigemMaterialEnum> ENUM_TABLE_NOME = new HashMap<>();

  static {
    // Fills both maps during class initialization; the map fields above must stay declared before
    // this block, or they would still be null here.
    for (OrigemMaterialEnum origem : EnumSet.allOf(OrigemMaterialEnum.class)) {
      ENUM_TABLE_CODIGO.put(origem.codigoTipo, origem);
      ENUM_TABLE_NOME.put(origem.nomeTipo, origem);
    }
  }

  private String nomeTipo;
  private String codigoTipo;

  OrigemMaterialEnum(String nomeTipo, String codigoTipo) {
    this.nomeTipo = nomeTipo;
    this.codigoTipo = codigoTipo;
  }

  /**
   * Returns null for null or unmatched codes; lookupPorCodigo("1") gives IMPORTACAO_DIRETA.
   */
  public static OrigemMaterialEnum lookupPorCodigo(String codigoTipo) {
    return ENUM_TABLE_CODIGO.get(codigoTipo);
  }

  /**
   * Needs the exact name, abbreviation and hyphen included, for example "Importado - Adquirida
   * Merc. Interno".
   */
  @GenericConverterLookup
  public static OrigemMaterialEnum lookupPorNome(String nomeTipo) {
    return ENUM_TABLE_NOME.get(nomeTipo);
  }

  public String getCodigoTipo() {
    return codigoTipo;
  }

  @GenericConverterValue
  public String getNomeTipo() {
    return nomeTipo;
  }
}
