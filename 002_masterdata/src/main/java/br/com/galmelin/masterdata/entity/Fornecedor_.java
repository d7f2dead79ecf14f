/*
 * Typed JPA static metamodel of Fornecedor, filled by the provider when the persistence unit
 * starts and used to build Criteria queries over its attributes.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Fornecedor.class)
public class Fornecedor_ {

	public static volatile SingularAttribute<Fornecedor, Long> id;
	public static volatile SingularAttribute<Fornecedor, DadosBasicos> dadosBasicos;
	public static volatile SingularAttribute<Fornecedor, Endereco> endereco;
	public static volatile SingularAttribute<Fornecedor, String> inscricaoSuframa;
	public static volatile SingularAttribute<Fornecedor, CalculoAliquota> calculoAliquota;
	public static volatile SingularAttribute<Fornecedor, CalculoImposto> calculoImposto;

	/**
	 * filial is the attribute named by mappedBy in Filial.fornecedor. idFilial lets a query filter
	 * by branch id without a join.
	 */
	public static volatile SingularAttribute<Fornecedor, Filial> filial;
	public static volatile SingularAttribute<Fornecedor, Long> idFilial;


}
