/*
 * JPA static metamodel for InformacoesJuridicas: the persistence provider assigns each static
 * attribute at startup, giving Criteria queries type-checked handles to the entity's fields
 * instead of property-name strings. Every attribute here is single-valued, including the
 * naturezaJuridica and filial associations, which can also serve as join paths.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.CentralizacaoEscrituracaoEnum;
import br.com.galmelin.masterdata.enums.FormaDIPJEnum;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(InformacoesJuridicas.class)
public class InformacoesJuridicas_ {

	public static SingularAttribute<InformacoesJuridicas, Long> id;
	/**
	 * These are association attributes; passing them to a Criteria join reaches the
	 * NaturezaJuridica or Filial columns.
	 */
	public static SingularAttribute<InformacoesJuridicas, NaturezaJuridica> naturezaJuridica;
	public static SingularAttribute<InformacoesJuridicas, Filial> filial;
	public static SingularAttribute<InformacoesJuridicas, String> cei;
	public static SingularAttribute<InformacoesJuridicas, String> nit;
	public static SingularAttribute<InformacoesJuridicas, String> licenca;
	public static SingularAttribute<InformacoesJuridicas, Long> nire;
	public static SingularAttribute<InformacoesJuridicas, BigInteger> nrJuntaComercial;
	/**
	 * Typed as Date, so Criteria comparisons such as greaterThan on this attribute take Date
	 * arguments.
	 */
	public static SingularAttribute<InformacoesJuridicas, Date> dataJuntaComercial;
	public static SingularAttribute<InformacoesJuridicas, CentralizacaoEscrituracaoEnum> centralizacaoEscrituracao;
	public static SingularAttribute<InformacoesJuridicas, String> nomePrefeitura;
	public static SingularAttribute<InformacoesJuridicas, Long> cnpjPrefeitura;
	public static SingularAttribute<InformacoesJuridicas, String> caceal;
	/**
	 * The BigDecimal type keeps Criteria arithmetic and comparisons on the rate exact.
	 */
	public static SingularAttribute<InformacoesJuridicas, BigDecimal> aliquotaICMSEstado;
	public static SingularAttribute<InformacoesJuridicas, Integer> codigoCVM;
	public static SingularAttribute<InformacoesJuridicas, Integer> codigoSusep;
	public static SingularAttribute<InformacoesJuridicas, String> codigoSPC;
	public static SingularAttribute<InformacoesJuridicas, String> codigoANP;
	public static SingularAttribute<InformacoesJuridicas, FormaDIPJEnum> formaDIPJ;
}
