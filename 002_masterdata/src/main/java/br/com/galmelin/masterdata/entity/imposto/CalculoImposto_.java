/*
 * Holds the JPA static metamodel for the tax calculation aggregate. The provider fills it so
 * criteria queries can reach the id, the branch and each tax part through typed attributes.
 */
package br.com.galmelin.masterdata.entity.imposto;

import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = CalculoImposto.class)
public class CalculoImposto_ {

	public static volatile SingularAttribute<CalculoImposto, Long> id;
	public static volatile SingularAttribute<CalculoImposto, Material> material;
	/**
	 * The tax part attributes are typed by their abstract classes, so paths through them expose
	 * only fields declared on those types unless the query downcasts.
	 */
	public static volatile SingularAttribute<CalculoImposto, AbstractCalculoIcms> calculoIcms;
	public static volatile SingularAttribute<CalculoImposto, AbstractCalculoCofins> calculoCofins;
	public static volatile SingularAttribute<CalculoImposto, AbstractCalculoPis> calculoPis;
	public static volatile SingularAttribute<CalculoImposto, AbstractCalculoIpi> calculoIpi;
	public static volatile SingularAttribute<CalculoImposto, Filial> filial;

}
