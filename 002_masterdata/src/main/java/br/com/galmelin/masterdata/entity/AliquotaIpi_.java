/*
 * Static JPA metamodel for AliquotaIpi. At startup the provider fills these volatile static
 * attributes, which Criteria queries use to name entity fields with checked types.
 */
package br.com.galmelin.masterdata.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodelo JPA da entidade {@link AliquotaIpi}.
 */
@StaticMetamodel(AliquotaIpi.class)
public class AliquotaIpi_ {

	public static volatile SingularAttribute<AliquotaIpi, Long> id;
	public static volatile SingularAttribute<AliquotaIpi, Date> vigenciaInicial;
	public static volatile SingularAttribute<AliquotaIpi, BigDecimal> aliquota;
	public static volatile SingularAttribute<AliquotaIpi, BigDecimal> percentualBc;
	public static volatile SingularAttribute<AliquotaIpi, CalculoAliquota> calculoAliquota;
    /**
     * The association and its Long mirror are both exposed. Filtering on the Long attribute reads
     * the ID_CALCULO_ALIQUOTA column directly, with no join.
     */
    public static volatile SingularAttribute<AliquotaIpi, Long> idCalculoAliquota;
    public static volatile SingularAttribute<AliquotaIpi, CalculoAliquotaNCM> calculoAliquotaNCM;
    public static volatile SingularAttribute<AliquotaIpi, Long> idCalculoAliquotaNCM;

}
