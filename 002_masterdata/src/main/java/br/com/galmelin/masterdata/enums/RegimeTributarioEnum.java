/*
 * Holds three tax regimes that carry only a description, with a single map from that description
 * back to the constant.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum com Regimes Tributários. */
public enum RegimeTributarioEnum implements EnumBasic {
  SIMPLES_NACIONAL("Simples Nacional"),
  SIMPLES_NACIONAL_EXCESSO("Simples Nacional - Excesso de sublimite de receita bruta"),
  REGIME_NORMAL("Regime Normal");

  private static final Map<String, RegimeTributarioEnum> ENUM_TABLE_NOME = new HashMap<>();

  /**
   * Returns null for null or for any text that is not exactly one of the three descriptions.
   */
  @GenericConverterLookup
  public static RegimeTributarioEnum lookupPorNome(String nomeTipo) {
    return ENUM_TABLE_NOME.get(nomeTipo);
  }

  static {
    // The map field is initialized before this block runs, so the loop can fill it as the class
    // loads.
    for (RegimeTributarioEnum regimeTributario : EnumSet.allOf(RegimeTributarioEnum.class)) {
      ENUM_TABLE_NOME.put(regimeTributario.nomeTipo, regimeTributario);
    }
  }

  private String nomeTipo;

  RegimeTributarioEnum(String nomeTipo) {
    this.nomeTipo = nomeTipo;
  }

  @GenericConverterValue
  public String getNomeTipo() {
    return nomeTipo;
  }
}
