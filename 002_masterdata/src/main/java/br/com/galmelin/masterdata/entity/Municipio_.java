/*
 * JPA static metamodel for Municipio, filled by the provider at startup so criteria queries can
 * reference its four attributes with checked types.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( Municipio.class )
public class Municipio_ {

	public static volatile SingularAttribute<Municipio, Long> id;
	public static volatile SingularAttribute<Municipio, UF> uf;
	public static volatile SingularAttribute<Municipio, Long> codigoIbge;
	public static volatile SingularAttribute<Municipio, String> nome;

}
