/*
 * JPA static metamodel for Cliente; the provider fills these static fields at startup so criteria
 * queries can name each mapped attribute with its type checked at compile time. The transient
 * selected field has no entry, as it is not persisted.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Cliente.class)
public class Cliente_ {

	public static volatile SingularAttribute<Cliente, Long> id;

	public static volatile SingularAttribute<Cliente, DadosBasicos> dadosBasicos;

	public static volatile SingularAttribute<Cliente, String> inscricaoSuframa;

	public static volatile SingularAttribute<Cliente, Long> versao;

	public static volatile SingularAttribute<Cliente, Endereco> endereco;

	public static volatile SingularAttribute<Cliente, CalculoAliquota> calculoAliquota;

	public static volatile SingularAttribute<Cliente, CalculoImposto> calculoImposto;

	public static volatile SingularAttribute<Cliente, Filial> filial;

	/**
	 * Lets queries filter on the filial's id through the read-only column, without joining Filial.
	 */
	public static volatile SingularAttribute<Cliente, Long> idFilial;
	
	public static volatile SingularAttribute<Cliente, NaturezaOperacao> naturezaOperacao;

}
