package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.UFEnum;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Classe de metadados da entidade {@link AliquotaIcms}.
 */
@StaticMetamodel(AliquotaIcms.class)
public class AliquotaIcms_ {

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, Long> id;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, UFEnum> ufOrigem;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, UFEnum> ufDestino;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, Date> vigenciaInicial;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> aliquota;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> aliquotaIcmsFrete;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> aliquotaDiferencial;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> aliquotaSt;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> percentualBc;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> percentualDaReducaoDaBc;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> valorPauta;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> percentualBcST;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> percentualDaReducaoBcSt;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> percentualDaMvaIcmsSt;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, BigDecimal> valorPautaSt;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, CalculoAliquota> calculoAliquota;

	/**
	 * Atributo metamodel.
	 */
	public static volatile SingularAttribute<AliquotaIcms, Long> idCalculoAliquota;

}
