/*
 * Represents active and inactive record status, each with a name and a string code, and maps both
 * values back to their constant through tables built once in the static block.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum com Status de Registro. */
public enum StatusEnum implements EnumBasic {
  ATIVO("Ativo", "1"),
  INATIVO("Inativo", "2");

  private static final Map<String, StatusEnum> ENUM_TABLE_CODIGO = new HashMap<>();
  private static final Map<String, StatusEnum> ENUM_TABLE_NOME = new HashMap<>();

  static {
    // Runs after the constants and both map fields exist.
    for (StatusEnum status : EnumSet.allOf(StatusEnum.class)) {
      ENUM_TABLE_CODIGO.put(status.codigoTipo, status);
      ENUM_TABLE_NOME.put(status.nomeTipo, status);
    }
  }

  private String nomeTipo;
  private String codigoTipo;

  StatusEnum(String nomeTipo, String codigoTipo) {
    this.nomeTipo = nomeTipo;
    this.codigoTipo = codigoTipo;
  }

  /**
   * Only "1" and "2" match, giving ATIVO and INATIVO; anything else, null included, gives null.
   */
  public static StatusEnum lookupPorCodigo(String codigoTipo) {
    return ENUM_TABLE_CODIGO.get(codigoTipo);
  }

  /**
   * Matching is case-sensitive: "Ativo" matches and "ativo" returns null.
   */
  @GenericConverterLookup
  public static StatusEnum lookupPorNome(String nomeTipo) {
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
