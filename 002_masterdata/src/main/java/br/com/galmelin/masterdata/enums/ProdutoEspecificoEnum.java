/*
 * Names four specific product kinds, each with a description and a numeric string code, and looks
 * a constant up by either value through two hash maps populated in the static block.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum com Produtos Específicos */
public enum ProdutoEspecificoEnum implements EnumBasic {
  VEICULO("Veículo", "1"),
  MEDICAMENTO("Medicamento", "2"),
  ARMAMENTO("Armamento", "3"),
  COMBUSTIVEL("Combustível", "4");

  private static final Map<String, ProdutoEspecificoEnum> ENUM_TABLE_CODIGO = new HashMap<>();
  private static final Map<String, ProdutoEspecificoEnum> ENUM_TABLE_NOME = new HashMap<>();

  static {
    // Both keys of each constant go in; a duplicate key would leave only the later constant
    // reachable.
    for (ProdutoEspecificoEnum produtoEspecifico : EnumSet.allOf(ProdutoEspecificoEnum.class)) {
      ENUM_TABLE_CODIGO.put(produtoEspecifico.codigoProduto, produtoEspecifico);
      ENUM_TABLE_NOME.put(produtoEspecifico.nomeProduto, produtoEspecifico);
    }
  }

  private String nomeProduto;
  private String codigoProduto;

  ProdutoEspecificoEnum(String nomeProduto, String codigoProduto) {
    this.nomeProduto = nomeProduto;
    this.codigoProduto = codigoProduto;
  }

  /**
   * Returns null when nothing matches: "4" gives COMBUSTIVEL, but "04" gives null because keys are
   * compared as strings.
   */
  public static ProdutoEspecificoEnum lookupPorCodigo(String codigoProduto) {
    return ENUM_TABLE_CODIGO.get(codigoProduto);
  }

  /**
   * Accents are part of the key, so "Veículo" matches and "Veiculo" returns null.
   */
  @GenericConverterLookup
  public static ProdutoEspecificoEnum lookupPorNome(String nomeProduto) {
    return ENUM_TABLE_NOME.get(nomeProduto);
  }

  public String getCodigoProduto() {
    return codigoProduto;
  }

  @GenericConverterValue
  public String getNomeProduto() {
    return nomeProduto;
  }
}
