package br.com.galmelin.masterdata.enums;

/** Enum de Erros customizados do sistema. */
public enum ErrosEnum {
  /**
   * Codes are not contiguous and there is no lookup by code. To find a constant, scan values() and
   * compare getCodigo.
   */
  CODE_11(11, "O CNPJ precisa conter 14 números"),
  CODE_12(12, "O CNPJ está inválido"),
  CODE_13(13, "O Código da Filial precisa conter entre 1 a 4 caracteres"),
  CODE_20(20, "Não foi possível encontrar uma filial com estes parâmetros"),
  CODE_30(30, "Consulta por WebService indisponível"),
  CODE_40(40, "Banco de Dados indisponível"),
  CODE_50(50, "Falha na consulta"),
  CODE_60(60, "Não houve retorno de empresas cadastradas"),
  CODE_70(70, "Não foi possivel identificar empresa ativa ou inativa"),
  ;

  private String descricao;
  private int codigo;

  ErrosEnum(int codigo, String descricao) {
    this.setCodigo(codigo);
    this.setDescricao(descricao);
  }

  /**
   * Seta a descrição da Enum.
   *
   * @param descricao Descrição do Enum
   */
  public void setDescricao(String descricao) {
    // Each constant is a single shared instance, so a description set here is seen by every caller
    // from then on.
    this.descricao = descricao;
  }

  /**
   * Obtém a descrição da Enum.
   *
   * @return A descrição.
   */
  public String getDescricao() {
    return this.descricao;
  }

  /**
   * Seta o codigo do Enum.
   *
   * @param codigo Codigo.
   */
  public void setCodigo(int codigo) {
    this.codigo = codigo;
  }

  /**
   * Obtém o codigo do Enum.
   *
   * @return o próprio.
   */
  public int getCodigo() {
    return this.codigo;
  }
}
