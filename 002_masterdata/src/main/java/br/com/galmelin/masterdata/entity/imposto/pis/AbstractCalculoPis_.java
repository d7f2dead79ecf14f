/*
 * Static JPA metamodel for AbstractCalculoPis. The provider fills id at startup so Criteria
 * queries can reference the Long identifier with type checking.
 */
package br.com.galmelin.masterdata.entity.imposto.pis;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AbstractCalculoPis.class)
public class AbstractCalculoPis_ extends AbstractImposto_ {
	public static volatile SingularAttribute<AbstractCalculoPis, Long> id;
}
