/*
 * Static JPA metamodel for AliquotaImportacao. The provider fills these volatile static attributes
 * at startup, and Criteria queries use them to refer to entity fields with checked types instead
 * of strings.
 */
package br.com.galmelin.masterdata.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodelo JPA da entidade {@link AliquotaImportacao}.
 */
@StaticMetamodel(AliquotaImportacao.class)
public class AliquotaImportacao_ {

	public static volatile SingularAttribute<AliquotaImportacao, Long> id;
	public static volatile SingularAttribute<AliquotaImportacao, Date> vigenciaInicial;
	public static volatile SingularAttribute<AliquotaImportacao, BigDecimal> aliquota;
	public static volatile SingularAttribute<AliquotaImportacao, CalculoAliquota> calculoAliquota;
    /**
     * This attribute is the read-only mirror column, so a query can filter on the calculation-type
     * key without joining CalculoAliquota.
     */
    public static volatile SingularAttribute<AliquotaImportacao, Long> idCalculoAliquota;
    public static volatile SingularAttribute<AliquotaImportacao, CalculoAliquotaNCM> calculoAliquotaNCM;
    public static volatile SingularAttribute<AliquotaImportacao, Long> idCalculoAliquotaNCM;
}
