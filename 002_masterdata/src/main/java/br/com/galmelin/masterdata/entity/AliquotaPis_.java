/*
 * JPA static metamodel for AliquotaPis; the provider fills these static fields at startup so
 * criteria queries can name each mapped attribute with its type checked at compile time.
 */
package br.com.galmelin.masterdata.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AliquotaPis.class)
public class AliquotaPis_ {

	public static volatile SingularAttribute<AliquotaPis, Long> id;

	public static volatile SingularAttribute<AliquotaPis, Date> vigenciaInicial;

	public static volatile SingularAttribute<AliquotaPis, BigDecimal> aliquota;

	public static volatile SingularAttribute<AliquotaPis, CalculoAliquota> calculoAliquota;

	public static volatile SingularAttribute<AliquotaPis, Long> idCalculoAliquota;

}
