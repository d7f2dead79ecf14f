/*
 * JPA static metamodel for NCM, populated by the provider at startup; transient fields such as
 * selected and the two rates have no entry.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( NCM.class )
public class NCM_ {

	public static volatile SingularAttribute<NCM, Long> id;
	public static volatile SingularAttribute<NCM, String> codigo;
	public static volatile SingularAttribute<NCM, String> genero;
	public static volatile SingularAttribute<NCM, String> descricao;
	public static volatile SingularAttribute<NCM, StatusEnum> status;
	public static volatile SingularAttribute<NCM, String> justificativa;
	public static volatile SingularAttribute<NCM, CalculoAliquotaNCM> calculoAliquotaNcm;
	/**
	 * filial and idFilial both map ID_FILIAL, giving a join-free filter on the key.
	 */
	public static volatile SingularAttribute<NCM, Filial> filial;
	public static volatile SingularAttribute<NCM, Long> idFilial;

}
