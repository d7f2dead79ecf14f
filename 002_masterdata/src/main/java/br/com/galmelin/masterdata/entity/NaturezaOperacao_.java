/*
 * JPA static metamodel for NaturezaOperacao: the persistence provider fills these static
 * attributes at startup so Criteria queries can name fields in a type-checked way, e.g.
 * root.get(NaturezaOperacao_.filial). It covers every persistent field of the entity and leaves
 * out the transient selected flag.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.enums.StatusEnum;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(NaturezaOperacao.class)
public class NaturezaOperacao_ {
    /**
     * The fields stay null until the persistence unit is initialized; volatile makes the
     * provider's assignment visible to other threads.
     */
    public static volatile SingularAttribute<NaturezaOperacao, Long> id;
    public static volatile SingularAttribute<NaturezaOperacao, StatusEnum> status;
    public static volatile SingularAttribute<NaturezaOperacao, String> descricao;
    public static volatile SingularAttribute<NaturezaOperacao, String> justificativa;
    public static volatile SingularAttribute<NaturezaOperacao, Integer> cfopMesmoEstado;
    public static volatile SingularAttribute<NaturezaOperacao, Integer> cfopEstadoDiferente;
    public static volatile SingularAttribute<NaturezaOperacao, Integer> cfopExterior;

    /**
     * Boolean is the wrapper type of the entity's primitive boolean field.
     */
    public static volatile SingularAttribute<NaturezaOperacao, Boolean> naoInfAproveitamentoSn;
    public static volatile SingularAttribute<NaturezaOperacao, CalculoImposto> calculoImposto;
    public static volatile SingularAttribute<NaturezaOperacao, FaturamentoSN> faturamentoSN;
    public static volatile SingularAttribute<NaturezaOperacao, Filial> filial;
}
