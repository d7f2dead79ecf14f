/*
 * Typed attribute handles that Criteria queries use instead of string field names; every static
 * field stays null until the JPA provider initializes its metamodel.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for Endereco, filled by the JPA provider at startup. Names must match Endereco
 * fields.
 */
@StaticMetamodel(Endereco.class)
public class Endereco_ {

	public static volatile SingularAttribute<Endereco, Long> id;
	public static volatile SingularAttribute<Endereco, String> logradouro;
	public static volatile SingularAttribute<Endereco, String> numero;
	public static volatile SingularAttribute<Endereco, String> complemento;
	public static volatile SingularAttribute<Endereco, String> bairro;
	public static volatile SingularAttribute<Endereco, String> cep;
	public static volatile SingularAttribute<Endereco, String> telefone;
	/**
	 * These three are singular attributes because Endereco maps each as a ManyToOne, so a join
	 * through them reaches Municipio, UF or Pais.
	 */
	public static volatile SingularAttribute<Endereco, Municipio> municipio;
	public static volatile SingularAttribute<Endereco, UF> uf;
	public static volatile SingularAttribute<Endereco, Pais> pais;

}
