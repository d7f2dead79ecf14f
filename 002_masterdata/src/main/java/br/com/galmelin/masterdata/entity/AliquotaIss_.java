/*
 * Static JPA metamodel for AliquotaIss. The provider fills these volatile static attributes at
 * startup, and Criteria queries use them to reference entity fields with checked types.
 */
package br.com.galmelin.masterdata.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodelo JPA da entidade {@link AliquotaIss}.
 */
@StaticMetamodel(AliquotaIss.class)
public class AliquotaIss_ {

	public static volatile SingularAttribute<AliquotaIss, Long> id;
	/**
	 * This Long mirrors the calculation-type column, so a query can filter by that key without
	 * joining CalculoAliquota.
	 */
	public static volatile SingularAttribute<AliquotaIss, Long> idCalculoAliquota;
	public static volatile SingularAttribute<AliquotaIss, Date> vigenciaInicial;
	public static volatile SingularAttribute<AliquotaIss, BigDecimal> aliquota;
	public static volatile SingularAttribute<AliquotaIss, TipoServico> servico;
	public static volatile SingularAttribute<AliquotaIss, UF> uf;
	public static volatile SingularAttribute<AliquotaIss, Municipio> municipioDeOcorrencia;
	public static volatile SingularAttribute<AliquotaIss, CalculoAliquota> calculoAliquota;

}
