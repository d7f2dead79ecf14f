package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum de opções de quantidade de registros por tabela. */
public enum QuantidadeRegistrosEnum implements EnumBasic {
  /**
   * The 50 in the description text and the quantity argument are separate values, so change both
   * together. ALTERAR_QUANTIDADE carries 1 as its quantity.
   */
  PADRAO_SISTEMA("1", "Padrão do Sistema (50)", 50),
  ALTERAR_QUANTIDADE("2", "Alterar Quantidade", 1),
  ;

  private static final Map<String, QuantidadeRegistrosEnum> MAPA_POR_CODIGO = new HashMap<>();
  private static final Map<String, QuantidadeRegistrosEnum> MAPA_POR_DESCRICAO = new HashMap<>();

  static {
    for (QuantidadeRegistrosEnum item : EnumSet.allOf(QuantidadeRegistrosEnum.class)) {
      MAPA_POR_CODIGO.put(item.getCodigo(), item);
      MAPA_POR_DESCRICAO.put(item.getDescricao(), item);
    }
  }

  /**
   * Busca uma QuantidadeRegistros por código.
   *
   * @param codigo Código da quantidade de registros.
   * @return A QuantidadeRegistros com o código.
   */
  @GenericConverterLookup
  public static QuantidadeRegistrosEnum lookupPorCodigo(String codigo) {
    // Unlike the other enums here, the converter pair works on the code. getCodigo writes "1" or
    // "2" and this method reads it back; for example, "1" gives PADRAO_SISTEMA with 50 rows.
    return MAPA_POR_CODIGO.get(codigo);
  }

  /**
   * Busca uma QuantidadeRegistros por descrição.
   *
   * @param descricao A descrição da quantidade de registros.
   * @return A QuantidadeRegistros com a descrição informada.
   */
  public static QuantidadeRegistrosEnum lookupPorDescricao(String descricao) {
    // Needs the full description, including the "(50)" suffix; anything else gives null.
    return MAPA_POR_DESCRICAO.get(descricao);
  }

  private String codigo;

  private String descricao;

  private Integer quantidadeRegistrosTabela;

  QuantidadeRegistrosEnum(
      String codigo, String descricao, Integer quantidadeRegistrosTabela) {
    this.codigo = codigo;
    this.descricao = descricao;
    this.quantidadeRegistrosTabela = quantidadeRegistrosTabela;
  }

  /**
   * Retorna o Código da QuantidadeRegistros.
   *
   * @return O código
   */
  @GenericConverterValue
  public String getCodigo() {
    return codigo;
  }

  /**
   * Retorna a descrição da QuantidadeRegistros.
   *
   * @return A descrição da quantidade de registros
   */
  public String getDescricao() {
    return descricao;
  }

  /**
   * Retorna a quantidade de registros da tabela.
   *
   * @return A quantidade de registros da tabela.
   */
  public Integer getQuantidadeRegistrosTabela() {
    return quantidadeRegistrosTabela;
  }
}
