/*
 * JPA static metamodel for FaixaFaturamentoSN, filled by the persistence provider so Criteria
 * queries can refer to a billing range's bounds, its rate and the BigDecimal columns named irpj
 * through ipi by type. Names and types here must match the entity's fields.
 */
package br.com.galmelin.masterdata.entity;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FaixaFaturamentoSN.class) public class FaixaFaturamentoSN_ {

	public static volatile SingularAttribute<FaixaFaturamentoSN, Long> id;
	/**
	 * faturamentoSN is the attribute that FaturamentoSN.listaFaturamentoSN names in mappedBy, so
	 * it holds the link from each range to its table.
	 */
	public static volatile SingularAttribute<FaixaFaturamentoSN, FaturamentoSN> faturamentoSN;

	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> faixaInicial;
	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> faixaFinal;

	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> aliquota;

	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> irpj;
	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> csll;
	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> cofins;
	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> pisPasep;
	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> cpp;
	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> icms;
	public static volatile SingularAttribute<FaixaFaturamentoSN, BigDecimal> ipi;

}
