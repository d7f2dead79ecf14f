/*
 * JPA static metamodel for ParametroFilial, exposing id and quantidadeRegistrosTabela to
 * type-checked Criteria queries once the provider fills them.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParametroFilial.class)
public class ParametroFilial_ {
  public static volatile SingularAttribute<ParametroFilial, Long> id;
  public static volatile SingularAttribute<ParametroFilial, Integer> quantidadeRegistrosTabela;

}
