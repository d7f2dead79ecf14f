/*
 * Defines three constants, each with an integer code and a description, and resolves either key
 * back to its constant through two hash maps that the static block fills once when the class
 * initializes.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CentralizacaoEscrituracaoEnum implements EnumBasic {
  SEM_CENTRALIZACAO(0, "Estabelecimento sem centralização de Escrituração"),
  CENTRALIZADOR_ESCRITURACAO(1, "Estabelecimento Centralizador de escrituração"),
  ESCRITURACAO_CENTRALIZADA(2, "Estabelecimento com escrituração centralizada"),
  ;

  private static final Map<Integer, CentralizacaoEscrituracaoEnum> ENUM_TABLE_CODIGO =
      new HashMap<>();
  private static final Map<String, CentralizacaoEscrituracaoEnum> ENUM_TABLE_NOME = new HashMap<>();

  static {
    // Java initializes the constants first and then the static members in textual order, so both
    // maps already exist here. Moving this block above the map declarations would hit null maps. A
    // repeated code or description would overwrite the earlier entry.
    for (CentralizacaoEscrituracaoEnum utilizacao :
        EnumSet.allOf(CentralizacaoEscrituracaoEnum.class)) {
      ENUM_TABLE_CODIGO.put(utilizacao.codCentEscr, utilizacao);
      ENUM_TABLE_NOME.put(utilizacao.descricao, utilizacao);
    }
  }

  /**
   * Returns null for null or an unknown code; lookupPorCodigo(2) gives ESCRITURACAO_CENTRALIZADA.
   */
  public static CentralizacaoEscrituracaoEnum lookupPorCodigo(Integer codigoTipo) {
    return ENUM_TABLE_CODIGO.get(codigoTipo);
  }

  /**
   * The description must match exactly, case and accents included; any other text returns null.
   */
  @GenericConverterLookup
  public static CentralizacaoEscrituracaoEnum lookupPorNome(String nomeTipo) {
    return ENUM_TABLE_NOME.get(nomeTipo);
  }

  private String descricao;
  private Integer codCentEscr;

  CentralizacaoEscrituracaoEnum(Integer codigo, String desc) {
    this.codCentEscr = codigo;
    this.descricao = desc;
  }

  @GenericConverterValue
  public String getDescricao() {
    return descricao;
  }

  public Integer getCodCentEscr() {
    return codCentEscr;
  }
}
