/*
 * JPA static metamodel for FaturamentoSN, filled by the persistence provider for Criteria queries.
 * listaFaturamentoSN is a SetAttribute, so queries can join to the ranges. selected has no entry
 * because it is transient.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.TipoTabelaSimplesEnum;

import java.util.Date;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FaturamentoSN.class) public class FaturamentoSN_ {

	public static volatile SingularAttribute<FaturamentoSN, Long> id;
	public static volatile SingularAttribute<FaturamentoSN, String> tabela;
	public static volatile SingularAttribute<FaturamentoSN, Date> vigenciaInicial;
	public static volatile SingularAttribute<FaturamentoSN, String> descricao;

	/**
	 * filial and idFilial map the same ID_FILIAL column, so a query can filter on idFilial without
	 * joining to Filial.
	 */
	public static volatile SingularAttribute<FaturamentoSN, Filial> filial;
	public static volatile SingularAttribute<FaturamentoSN, Long> idFilial;

	public static volatile SingularAttribute<FaturamentoSN, TipoTabelaSimplesEnum> tipo;
	public static volatile SetAttribute<FaturamentoSN, FaixaFaturamentoSN> listaFaturamentoSN;

}
