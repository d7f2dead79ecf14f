/*
 * JPA static metamodel for TipoServico, giving Criteria queries typed access to id, codigo,
 * descricao and status after the provider initializes these fields.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TipoServico.class)
public class TipoServico_ {
  public static volatile SingularAttribute<TipoServico, Long> id;
  public static volatile SingularAttribute<TipoServico, String> codigo;
  public static volatile SingularAttribute<TipoServico, String> descricao;
  public static volatile SingularAttribute<TipoServico, StatusEnum> status;
}
