/*
 * Static metamodel for the two shared tax fields, filled by the JPA provider so criteria queries
 * can use them by type.
 */
package br.com.galmelin.masterdata.entity.imposto;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = AbstractImposto.class)
public class AbstractImposto_ {

	public static volatile SingularAttribute<AbstractImposto, Integer> sequenciaCalculo;
	public static volatile SingularAttribute<AbstractImposto, SituacaoTributaria> situacaoTributaria;

}
