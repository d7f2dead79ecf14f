/*
 * Lists four tax groups, each with a name and a two-digit string code, and finds a constant by
 * either value through two maps filled in the static block.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum com Tipos de Impostos de Nota Fiscal. */
public enum GrupoImpostoEnum implements EnumBasic {
  COFINS("COFINS", "01"),
  ICMS("ICMS", "02"),
  IPI("IPI", "03"),
  PIS("PIS", "04");

  private static final Map<String, GrupoImpostoEnum> ENUM_TABLE_CODIGO = new HashMap<>();
  private static final Map<String, GrupoImpostoEnum> ENUM_TABLE_NOME = new HashMap<>();

  static {
    // Each constant's code and name become keys; all are distinct here, so neither map overwrites
    // an entry.
    for (GrupoImpostoEnum imposto : EnumSet.allOf(GrupoImpostoEnum.class)) {
      ENUM_TABLE_CODIGO.put(imposto.codigoGrupo, imposto);
      ENUM_TABLE_NOME.put(imposto.nomeGrupo, imposto);
    }
  }

  private String nomeGrupo;
  private String codigoGrupo;

  GrupoImpostoEnum(String nomeGrupo, String codigoGrupo) {
    this.nomeGrupo = nomeGrupo;
    this.codigoGrupo = codigoGrupo;
  }

  /**
   * Strings are compared exactly, so "01" gives COFINS and "1" gives null. These codes belong to
   * this enum alone: "01" is COFINS here but ICMS in TipoAliquotaEnum.
   */
  public static GrupoImpostoEnum lookupPorCodigo(String codigoGrupo) {
    return ENUM_TABLE_CODIGO.get(codigoGrupo);
  }

  @GenericConverterLookup
  public static GrupoImpostoEnum lookupPorNome(String nomeGrupo) {
    return ENUM_TABLE_NOME.get(nomeGrupo);
  }

  public String getCodigoGrupo() {
    return codigoGrupo;
  }

  @GenericConverterValue
  public String getNomeGrupo() {
    return nomeGrupo;
  }
}
