/*
 * JPA static metamodel for IESubstituicaoTributaria, whose fields the provider fills at startup so
 * that Criteria queries can refer to its columns and its single-valued filial association with
 * type checks.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.UFBrasilEnum;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IESubstituicaoTributaria.class)
public class IESubstituicaoTributaria_ {

    public static volatile SingularAttribute<IESubstituicaoTributaria, Long> id;
    public static volatile SingularAttribute<IESubstituicaoTributaria, String> inscricaoEstadual;
    public static volatile SingularAttribute<IESubstituicaoTributaria, UFBrasilEnum> uf;

    public static volatile SingularAttribute<IESubstituicaoTributaria, Filial> filial;
	
}
