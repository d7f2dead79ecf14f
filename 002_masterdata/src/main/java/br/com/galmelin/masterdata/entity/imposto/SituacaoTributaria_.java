/*
 * Holds the JPA static metamodel for the tax situation entity, filled by the provider at startup.
 * Its singular attributes cover the id, enum and text columns, and its set attribute covers the
 * inverse branch links, for typed criteria queries and joins.
 */
package br.com.galmelin.masterdata.entity.imposto;

import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;
import br.com.galmelin.masterdata.enums.GrupoImpostoEnum;
import br.com.galmelin.masterdata.enums.RegimeTributarioEnum;
import br.com.galmelin.masterdata.enums.TipoImpostoEnum;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = SituacaoTributaria.class)
public class SituacaoTributaria_ {

	public static volatile SingularAttribute<SituacaoTributaria, Long> id;
	public static volatile SingularAttribute<SituacaoTributaria, TipoImpostoEnum> tipoDeImposto;
	public static volatile SingularAttribute<SituacaoTributaria, GrupoImpostoEnum> grupoImposto;
	public static volatile SingularAttribute<SituacaoTributaria, String> descricao;
	public static volatile SingularAttribute<SituacaoTributaria, String> codigoSituacaoTributaria;
	public static volatile SingularAttribute<SituacaoTributaria, RegimeTributarioEnum> regimeTributario;
	/**
	 * A SetAttribute because the field is a collection; a criteria join over it reaches branches
	 * through the join entity.
	 */
	public static volatile SetAttribute<SituacaoTributaria, FilialSituacaoTributaria> filialSituacaoTributaria;

}
