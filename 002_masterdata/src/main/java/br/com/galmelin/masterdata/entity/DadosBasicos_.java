/*
 * JPA static metamodel for the embeddable DadosBasicos: the persistence provider fills each static
 * attribute, and Criteria queries use them to refer to the embedded fields with compile-time types
 * instead of strings. Each name and type here must match a field of DadosBasicos.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DadosBasicos.class) public class DadosBasicos_ {
	public static volatile SingularAttribute<DadosBasicos, String> nome;
	public static volatile SingularAttribute<DadosBasicos, String> razaoSocial;
	public static volatile SingularAttribute<DadosBasicos, String> nomeFantasia;
	public static volatile SingularAttribute<DadosBasicos, Long> cnpj;
	public static volatile SingularAttribute<DadosBasicos, Long> cpf;
	public static volatile SingularAttribute<DadosBasicos, String> inscricaoEstadual;
	public static volatile SingularAttribute<DadosBasicos, String> email;
	public static volatile SingularAttribute<DadosBasicos, TipoPessoaEnum> tipoDePessoa;
	public static volatile SingularAttribute<DadosBasicos, StatusEnum> status;
	public static volatile SingularAttribute<DadosBasicos, String> justificativa;
	public static volatile SingularAttribute<DadosBasicos, String> ucCpfCnpj;
	/**
	 * The field is a primitive boolean in DadosBasicos, and the metamodel exposes it as its
	 * wrapper Boolean.
	 */
	public static volatile SingularAttribute<DadosBasicos, Boolean> isentoIcms;
}
