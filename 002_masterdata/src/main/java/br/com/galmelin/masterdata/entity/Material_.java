/*
 * JPA static metamodel for Material. The provider fills each volatile static field when the
 * persistence unit starts, so criteria queries can name attributes with checked types instead of
 * strings. Each field mirrors a persistent attribute of Material with the same name and Java type;
 * the transient selected flag has no entry. The fields stay null until the provider initializes
 * them, so code that runs before that cannot use them.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.enums.OrigemMaterialEnum;
import br.com.galmelin.masterdata.enums.ProdutoEspecificoEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.UtilizacaoMaterialEnum;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( Material.class )
public class Material_ {

	public static volatile SingularAttribute<Material, Long> id;
	public static volatile SingularAttribute<Material, String> codigo;
	public static volatile SingularAttribute<Material, String> descricao;
	public static volatile SingularAttribute<Material, NCM> ncm;
	public static volatile SingularAttribute<Material, UnidadeMedida> unidadeMedida;
	public static volatile SingularAttribute<Material, StatusEnum> status;
	public static volatile SingularAttribute<Material, String> justificativa;
	public static volatile SingularAttribute<Material, OrigemMaterialEnum> origem;
	public static volatile SingularAttribute<Material, UtilizacaoMaterialEnum> utilizacao;
	public static volatile SingularAttribute<Material, BigDecimal> valorUnitario;
	public static volatile SingularAttribute<Material, BigDecimal> pesoLiquido;
	public static volatile SingularAttribute<Material, BigDecimal> pesoBruto;
	public static volatile SingularAttribute<Material, String> codigoEanUnitario;
	public static volatile SingularAttribute<Material, String> codigoEanGrupo;
	public static volatile SingularAttribute<Material, ProdutoEspecificoEnum> produtoEspecifico;
	public static volatile SingularAttribute<Material, CalculoAliquota> calculoAliquota;
	public static volatile SingularAttribute<Material, CalculoImposto> calculoImposto;
	/**
	 * Both the association and its read-only key column are listed, so a query can filter on
	 * idFilial without joining Filial.
	 */
	public static volatile SingularAttribute<Material, Filial> filial;
	public static volatile SingularAttribute<Material, Long> idFilial;

}
