package br.com.galmelin.masterdata.entity;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * JPA static metamodel for FaixaFaturamentoSN, filled by the provider at startup. Attribute names
 * must match the entity's fields for Criteria queries to resolve.
 */
@StaticMetamodel(FaixaFaturamentoSN.class) public class FaixaFaturamentoSN_ {

	public static volatile SingularAttribute<FaixaFaturamentoSN_, Long> id;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, FaturamentoSN> faturamentoSN;

	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> faixaInicial;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> faixaFinal;

	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> aliquota;

	/**
	 * One BigDecimal attribute per tax column of the range.
	 */
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> irpj;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> csll;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> cofins;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> pisPasep;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> cpp;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> icms;
	public static volatile SingularAttribute<FaixaFaturamentoSN_, BigDecimal> ipi;

}
