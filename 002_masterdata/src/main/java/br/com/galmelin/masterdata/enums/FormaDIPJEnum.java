/*
 * Two constants, each with an integer code and a description, can be found from either key through
 * maps filled once in the static block.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum de formas DIPJ. */
public enum FormaDIPJEnum implements EnumBasic {
  ANUAL(1, "Anual"),
  TRIMESTRAL(2, "Trimestral");

  private static final Map<Integer, FormaDIPJEnum> ENUM_TABLE_CODIGO = new HashMap<>();
  private static final Map<String, FormaDIPJEnum> ENUM_TABLE_NOME = new HashMap<>();

  /**
   * Returns null for null and for any code other than 1 or 2.
   */
  public static FormaDIPJEnum lookupPorCodigo(Integer codigoTipo) {
    return ENUM_TABLE_CODIGO.get(codigoTipo);
  }

  @GenericConverterLookup
  public static FormaDIPJEnum lookupPorNome(String nomeTipo) {
    return ENUM_TABLE_NOME.get(nomeTipo);
  }

  static {
    // The map fields are declared above this block, so they already exist when this loop runs
    // during class initialization.
    for (FormaDIPJEnum utilizacao : EnumSet.allOf(FormaDIPJEnum.class)) {
      ENUM_TABLE_CODIGO.put(utilizacao.codigo, utilizacao);
      ENUM_TABLE_NOME.put(utilizacao.descricao, utilizacao);
    }
  }

  private Integer codigo;

  private String descricao;

  FormaDIPJEnum(Integer cod, String descricao) {
    this.codigo = cod;
    this.descricao = descricao;
  }

  public Integer getCodigo() {
    return codigo;
  }

  @GenericConverterValue
  public String getDescricao() {
    return descricao;
  }
}
