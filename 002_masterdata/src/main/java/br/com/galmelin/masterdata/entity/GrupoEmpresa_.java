/*
 * JPA static metamodel for GrupoEmpresa: the provider fills these typed attribute handles at
 * startup, and Criteria queries use them instead of string names; filiais is a set-valued
 * collection attribute, while the rest are single-valued.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GrupoEmpresa.class)
public class GrupoEmpresa_ {

	public static SingularAttribute<GrupoEmpresa, Long> id;
	
	public static SingularAttribute<GrupoEmpresa, String> codigo;
	public static SingularAttribute<GrupoEmpresa, String> descricao;
	public static SingularAttribute<GrupoEmpresa, StatusEnum> status;
	public static SingularAttribute<GrupoEmpresa, String> justificativa;
	
	public static SetAttribute<GrupoEmpresa, Filial> filiais;
}
