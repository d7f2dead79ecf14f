/*
 * Typed JPA static metamodel of Filial, used to build Criteria queries without string attribute
 * names. The provider fills every field when the persistence unit starts, so they are null before
 * that. Each field name and type must match an attribute of Filial, and renaming one without the
 * other breaks the queries that use it.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.RegimeTributarioEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Filial.class)
public class Filial_ {

	public static volatile SingularAttribute<Filial, Long> id;
	public static volatile SingularAttribute<Filial, StatusEnum> status;
	public static volatile SingularAttribute<Filial, RegimeTributarioEnum> regimeTributario;
	public static volatile SingularAttribute<Filial, String> codigoFilial;
	public static volatile SingularAttribute<Filial, String> sufixoCnpj;
	public static volatile SingularAttribute<Filial, String> telefone;
	public static volatile SingularAttribute<Filial, String> nomeFantasia;
	public static volatile SingularAttribute<Filial, String> inscricaoMunicipal;
	public static volatile SingularAttribute<Filial, String> cnae;
	public static volatile SingularAttribute<Filial, String> emailFilial;
	public static volatile SingularAttribute<Filial, String> justificativa;
	public static volatile SingularAttribute<Filial, String> descricao;
	/**
	 * Boolean is the wrapper type of the primitive isentoIcms field.
	 */
	public static volatile SingularAttribute<Filial, Boolean> isentoIcms;
	/**
	 * Read-only mirror columns such as this one and idEmpresa let queries filter by id without
	 * joining the related entity.
	 */
	public static volatile SingularAttribute<Filial, Long> idEndereco;
	public static volatile SingularAttribute<Filial, Endereco> endereco;
	public static volatile SingularAttribute<Filial, InformacoesJuridicas> informacoesJuridicas;
	public static volatile SingularAttribute<Filial, ParametroFilial> parametroFilial;
	public static volatile SingularAttribute<Filial, String> inscricaoEstadual;
	/**
	 * Set-valued associations are exposed as SetAttribute, so queries navigate them with joins
	 * rather than plain paths.
	 */
	public static volatile SetAttribute<Filial, IESubstituicaoTributaria> ieSubstituicaoTributaria;
	public static volatile SetAttribute<Filial, UnidadeMedida> unidadeMedida;
	public static volatile SetAttribute<Filial, NaturezaOperacao> naturezaOperacao;
	public static volatile SetAttribute<Filial, NCM> ncm;
	public static volatile SetAttribute<Filial, FaturamentoSN> faturamentoSN;
	public static volatile SetAttribute<Filial, Material> material;
	public static volatile SetAttribute<Filial, Cliente> cliente;
	public static volatile SetAttribute<Filial, Fornecedor> fornecedor;
	public static volatile SetAttribute<Filial, Transportadora> transportadora;
	/**
	 * The inverse side of the FilialSituacaoTributaria link entity, which can be joined to reach a
	 * branch's tax situations.
	 */
	public static volatile SetAttribute<Filial, FilialSituacaoTributaria> filialSituacaoTributaria;
	public static volatile SingularAttribute<Filial, GrupoEmpresa> grupoEmpresa;
	public static volatile SingularAttribute<Filial, SegmentoEmpresarial> segmentoEmpresarial;
	public static volatile SingularAttribute<Filial, Empresa> empresa;
	public static volatile SingularAttribute<Filial, Long> idEmpresa;
}
