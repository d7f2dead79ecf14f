/*
 * JPA static metamodel for CalculoAliquota; the provider fills these fields at startup, giving
 * criteria queries typed access to the id and the six rate sets, for example to join from a
 * CalculoAliquota to its AliquotaPis rows through listaPis.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CalculoAliquota.class)
public class CalculoAliquota_ {

	public static volatile SingularAttribute<CalculoAliquota, Long> id;

	public static volatile SetAttribute<CalculoAliquota, AliquotaIcms> listaIcms;

	public static volatile SetAttribute<CalculoAliquota, AliquotaIpi> listaIpi;

	public static volatile SetAttribute<CalculoAliquota, AliquotaPis> listaPis;

	public static volatile SetAttribute<CalculoAliquota, AliquotaCofins> listaCofins;

	public static volatile SetAttribute<CalculoAliquota, AliquotaImportacao> listaImportacao;

	public static volatile SetAttribute<CalculoAliquota, AliquotaIss> listaIss;

}
