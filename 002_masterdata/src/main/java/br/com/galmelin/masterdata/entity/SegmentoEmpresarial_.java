/*
 * JPA static metamodel for SegmentoEmpresarial, filled by the provider; filial is a SetAttribute,
 * so queries reach it through a collection join rather than a single-valued path.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SegmentoEmpresarial.class)
public class SegmentoEmpresarial_ {
  public static volatile SingularAttribute<SegmentoEmpresarial, Long> id;
  public static volatile SingularAttribute<SegmentoEmpresarial, String> descricaoSegmento;
  public static volatile SingularAttribute<SegmentoEmpresarial, String> codigoGrupoEmpresa;
  public static volatile SetAttribute<SegmentoEmpresarial, Filial> filial;
}
