package br.com.galmelin.masterdata.entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for Empresa, filled by the JPA provider at startup. Names must match Empresa
 * fields.
 */
@StaticMetamodel(Empresa.class)
public class Empresa_ {

	public static volatile SingularAttribute<Empresa, Long> id;
	public static volatile SingularAttribute<Empresa, String> cnpjRaiz;
	public static volatile SingularAttribute<Empresa, String> razaoSocial;
	public static volatile SingularAttribute<Empresa, String> codigoEmpresa;
	public static volatile SetAttribute<Empresa, Filial> filiais;

}
