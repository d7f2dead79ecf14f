/*
 * Typed JPA static metamodel of FilialSituacaoTributaria for Criteria queries. The provider fills
 * these static fields when the persistence unit starts, so they are null before then, and each
 * name must match an entity attribute.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FilialSituacaoTributaria.class)
public class FilialSituacaoTributaria_ {

	/**
	 * Typed with the nested Id of GenericRelationshipEntity, so a path on this attribute reaches
	 * the inherited key.
	 */
	public static volatile SingularAttribute<FilialSituacaoTributaria, GenericRelationshipEntity.Id> id;
	
	public static volatile SingularAttribute<FilialSituacaoTributaria, Filial> filial;
	
	public static volatile SingularAttribute<FilialSituacaoTributaria, Long> idFilial;
	
	public static volatile SingularAttribute<FilialSituacaoTributaria, SituacaoTributaria> situacaoTributaria;
	
	public static volatile SingularAttribute<FilialSituacaoTributaria, Long> idSituacaoTributaria;
}
