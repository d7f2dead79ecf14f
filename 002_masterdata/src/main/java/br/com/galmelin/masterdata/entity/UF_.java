/*
 * JPA static metamodel for UF, filled by the provider; pais is single-valued while municipio is a
 * SetAttribute reached through a collection join.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UF.class)
public class UF_ {
  public static volatile SingularAttribute<UF, Long> id;
  public static volatile SingularAttribute<UF, Pais> pais;
  public static volatile SingularAttribute<UF, Long> codigoIbge;
  public static volatile SingularAttribute<UF, String> sigla;
  public static volatile SetAttribute<UF, Municipio> municipio;
}
