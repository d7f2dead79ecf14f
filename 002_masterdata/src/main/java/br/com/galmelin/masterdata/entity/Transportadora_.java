/*
 * JPA static metamodel for Transportadora, filled by the provider; it exposes both the filial
 * association and a Long idFilial attribute for Criteria queries.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Transportadora.class)
public class Transportadora_ {
  public static volatile SingularAttribute<Transportadora, Long> id;
  public static volatile SingularAttribute<Transportadora, DadosBasicos> dadosBasicos;
  public static volatile SingularAttribute<Transportadora, Endereco> endereco;
  public static volatile SingularAttribute<Transportadora, Filial> filial;
  public static volatile SingularAttribute<Transportadora, Long> idFilial;
}
