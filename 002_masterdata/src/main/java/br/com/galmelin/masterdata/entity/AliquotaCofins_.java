package br.com.galmelin.masterdata.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Classe de metadados da entidade {@link AliquotaCofins}.
 */
@StaticMetamodel(AliquotaCofins.class)
public class AliquotaCofins_ {

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaCofins, Long> id;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaCofins, Date> vigenciaInicial;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaCofins, BigDecimal> aliquota;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaCofins, CalculoAliquota> calculoAliquota;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaCofins, Long> idCalculoAliquota;

}
