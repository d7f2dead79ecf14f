/*
 * JPA static metamodel for CalculoAliquotaNCM, giving typed criteria access to its id and its IPI
 * and import rate sets; the provider fills the fields at startup.
 */
package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CalculoAliquotaNCM.class)
public class CalculoAliquotaNCM_ {

	public static volatile SingularAttribute<CalculoAliquotaNCM, Long> id;

	public static volatile SetAttribute<CalculoAliquotaNCM, AliquotaIpi> listaIpi;

	public static volatile SetAttribute<CalculoAliquotaNCM, AliquotaImportacao> listaImportacao;

}
