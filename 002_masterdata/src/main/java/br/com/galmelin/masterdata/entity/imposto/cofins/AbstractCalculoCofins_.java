/*
 * Static JPA metamodel for AbstractCalculoCofins; the provider fills id at startup, and the other
 * attributes are reached through AbstractImposto_.
 */
package br.com.galmelin.masterdata.entity.imposto.cofins;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AbstractCalculoCofins.class)
public class AbstractCalculoCofins_ extends AbstractImposto_ {
	public static volatile SingularAttribute<AbstractCalculoCofins, Long> id;
}
