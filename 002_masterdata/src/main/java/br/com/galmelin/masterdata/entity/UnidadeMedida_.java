/*
 * Holds the JPA static metamodel for the unit-of-measure entity. The provider fills each static
 * attribute at startup, so criteria queries can name fields by type instead of by string.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = UnidadeMedida.class)
public class UnidadeMedida_ {

	public static volatile SingularAttribute<UnidadeMedida, Long> id;
	public static volatile SingularAttribute<UnidadeMedida, String> sigla;
	public static volatile SingularAttribute<UnidadeMedida, String> descricao;
	public static volatile SingularAttribute<UnidadeMedida, StatusEnum> status;
	public static volatile SingularAttribute<UnidadeMedida, String> justificativa;
	public static volatile SingularAttribute<UnidadeMedida, Filial> filial;
	/**
	 * Lets criteria queries filter on the branch id directly, without joining to filial.
	 */
	public static volatile SingularAttribute<UnidadeMedida, Long> idFilial;

}
