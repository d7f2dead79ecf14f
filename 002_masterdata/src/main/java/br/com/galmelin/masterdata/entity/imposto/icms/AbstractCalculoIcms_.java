/*
 * JPA static metamodel for AbstractCalculoIcms, which lets Criteria queries refer to its
 * attributes in a type-safe way.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AbstractCalculoIcms.class)
public class AbstractCalculoIcms_ extends AbstractImposto_ {

	/**
	 * Set by the JPA provider when the persistence unit starts; it is null before that.
	 */
	public static volatile SingularAttribute<AbstractCalculoIcms, Long> id;
	
}
