package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for Pais, filled by the JPA provider at startup. Names must match Pais fields.
 */
@StaticMetamodel(Pais.class)
public class Pais_ {

	public static volatile SingularAttribute<Pais, Long> id;
	public static volatile SingularAttribute<Pais, String> nome;
	public static volatile SingularAttribute<Pais, String> codigoBacen;
	public static volatile SetAttribute<Pais, UF> uf;

}
