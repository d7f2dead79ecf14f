/*
 * Shared base for partner managers that turns a FiltroParceiroMasterData into one JPA Criteria
 * query over the entity class given to the constructor. The query fetches endereco with municipio
 * and uf, and orders by razaoSocial and then nome. filtraParceiro rebuilds the builder, query and
 * root fields on each call and collects one predicate per filter group into a list. It finishes
 * with a where that ANDs the filial id with that whole list. Each where call replaces the one
 * before it, so only that last where reaches the database. The filter and every list it returns
 * must be non-null, because each length is read unconditionally.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.entity.DadosBasicos_;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Endereco_;
import br.com.galmelin.masterdata.entity.Municipio_;
import br.com.galmelin.masterdata.entity.UF_;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

/**
 * Classe que implementa o domain para manter comportamentos comuns aos managers
 * de parceiros.
 * 
 * 
 * @param <E>
 *            tipo da entidade a ser tratada
 * @param <ID>
 *            tipo do id
 */
public abstract class AbstractParceiroManager<E extends AbstractEntityBasic, ID extends Serializable> extends
        AbstractEntityManager<E, ID> {
    
    /** variavel utilizada a ser carregada no construtor. */
    private Class<E> klass;
    
    /**
     * These names are looked up with getDeclared* metamodel calls, so the concrete entity must
     * declare dadosBasicos, endereco and filial itself; inherited attributes are not found and the
     * lookup throws IllegalArgumentException.
     */
    private static final String DADOS_BASICOS = "dadosBasicos";
    
    /**
     * Attribute compared with getIdFilial in every query this class builds.
     */
    private static final String FILIAL = "filial";
    
    /**
     * The builder, query and root are overwritten at the start of each filtraParceiro call, so
     * they only ever hold the latest query.
     */
    private CriteriaBuilder builder;
    
    private CriteriaQuery<E> queryParceiro;
    
    private Root<E> rootParceiro;
    
    private static final String ERRO_FILTRAR_PARCEIRO = "Erro ao filtrar Parceiro";
    
    /**
     * Construtor que recebe por parâmetro a classe a ser representada.
     * 
     * @param klass
     *            classe a ser representada
     */
    public AbstractParceiroManager(final Class<E> klass) {
        super(klass);
        // Kept because the query, its root and the metamodel lookup all need the concrete entity
        // class.
        this.klass = klass;
    }
    
    /**
     * Método a ser utilizado para construção de todas as fazes do Parceiro e
     * usado também em seus inativos.
     * 
     * @param filtro
     *            filtro a ser usado na busca
     * @return uma lista com o que foi encontrado via query
     */
    public List<E> filtraParceiro(final FiltroParceiroMasterData filtro) {
        
        this.builder = this.entityManager.getCriteriaBuilder();
        this.queryParceiro = this.builder.createQuery(this.klass);
        this.rootParceiro = this.queryParceiro.from(this.klass);
        
        // Inner fetch joins load the address, municipio and UF in the same query, and also exclude
        // any partner missing one of them.
        final Fetch<E, Endereco> fetchEndereco = this.rootParceiro.fetch("endereco", JoinType.INNER);
        fetchEndereco.fetch("municipio", JoinType.INNER);
        fetchEndereco.fetch("uf", JoinType.INNER);
        
        // Metamodel of the concrete entity, used to reach dadosBasicos, endereco and filial by
        // name, since the generic type E has no static metamodel.
        EntityType<E> type = this.entityManager.getMetamodel().entity(this.klass);
        
        // predicados holds one entry per active filter group. predicadoCaseSensitive is scratch
        // space for one group's LIKE terms, and the other two lists gather the name groups and the
        // CNPJ/CPF groups before they join predicados.
        List<Predicate> predicados = new ArrayList<Predicate>();
        List<Predicate> predicadoCaseSensitive = new ArrayList<Predicate>();
        List<Predicate> predicadoRazaoSocialNomeFantasia = new ArrayList<Predicate>();
        List<Predicate> predicateCnpjCpf = new ArrayList<Predicate>();
        
        // filtro por status (somente os registros ativos ou inativos)
        if (filtro.getListaStatus().length > 0 && filtro.getListaStatus().length < 2 ) {
            // Applies only when exactly one status is given: [ATIVO] adds status IN (ATIVO), while
            // an empty list or both values add no status condition.
            predicados.add(this.rootParceiro.get(type.getDeclaredSingularAttribute(AbstractParceiroManager.DADOS_BASICOS, DadosBasicos.class))
                    .get(DadosBasicos_.status).in((Object[]) filtro.getListaStatus()));
            
            this.queryParceiro.where(this.builder.and(predicados.toArray(new Predicate[predicados.size()])));
        }
        
        if (filtro.getListaRazaoSocial().length > 0) {
            // Cleared so that LIKE terms from an earlier group are not ORed into this one.
            predicadoCaseSensitive.clear();
            
            for (Object valor : filtro.getListaRazaoSocial()) {
                // The value is lower-cased, wrapped in wildcards and compared with the lower-cased
                // column, giving a case-insensitive substring match: "Silva" becomes "%silva%" and
                // matches "ACME SILVA LTDA". Each value must be a String, or the cast throws.
                String dadoPesquisa = "%" + ((String) valor).toLowerCase() + "%";
                predicadoCaseSensitive.add(this.builder.like(this.builder.lower(this.rootParceiro.get(
                        (SingularAttribute<E, DadosBasicos>) type.getDeclaredAttribute(AbstractParceiroManager.DADOS_BASICOS)).get(
                        DadosBasicos_.razaoSocial)), dadoPesquisa));
            }
            // Within the group any single term may match.
            Predicate predicado = this.builder.or(predicadoCaseSensitive.toArray(new Predicate[predicadoCaseSensitive
                    .size()]));
            predicadoRazaoSocialNomeFantasia.add(predicado);
            
        }
        
        if (filtro.getListaNomeFantasia().length > 0) {
            predicadoCaseSensitive.clear();
            
            for (Object valor : filtro.getListaNomeFantasia()) {
                String dadoPesquisa = "%" + ((String) valor).toLowerCase() + "%";
                predicadoCaseSensitive.add(this.builder.like(this.builder.lower(this.rootParceiro.get(
                        (SingularAttribute<E, DadosBasicos>) type.getDeclaredAttribute(AbstractParceiroManager.DADOS_BASICOS)).get(
                        DadosBasicos_.nomeFantasia)), dadoPesquisa));
            }
            
            Predicate predicado = this.builder.or(predicadoCaseSensitive.toArray(new Predicate[predicadoCaseSensitive
                    .size()]));
            predicadoRazaoSocialNomeFantasia.add(predicado);
        }
        
        if (!predicadoRazaoSocialNomeFantasia.isEmpty()) {
            
            // When both lists are given, a partner must match the razaoSocial group and the
            // nomeFantasia group.
            Predicate predicado = this.builder.and(predicadoRazaoSocialNomeFantasia
                    .toArray(new Predicate[predicadoRazaoSocialNomeFantasia.size()]));
            
            predicados.add(predicado);
            this.queryParceiro.where(this.builder.and(predicados.toArray(new Predicate[predicados.size()])));
        }
        
        // The nome terms form their own OR group, which is appended directly to predicados.
        if (filtro.getListaNome().length > 0) {
            predicadoCaseSensitive.clear();
            
            for (Object valor : filtro.getListaNome()) {
                String dadoPesquisa = "%" + ((String) valor).toLowerCase() + "%";
                predicadoCaseSensitive.add(this.builder.like(this.builder.lower(this.rootParceiro.get(
                        (SingularAttribute<E, DadosBasicos>) type.getDeclaredAttribute(AbstractParceiroManager.DADOS_BASICOS)).get(
                        DadosBasicos_.nome)), dadoPesquisa));
            }
            
            Predicate predicado = this.builder.or(predicadoCaseSensitive.toArray(new Predicate[predicadoCaseSensitive
                    .size()]));
            
            predicados.add(predicado);
            if (!predicadoRazaoSocialNomeFantasia.isEmpty()) {
                this.queryParceiro.where(this.builder.or(predicados.toArray(new Predicate[predicados.size()])));
            } else {
                this.queryParceiro.where(this.builder.and(predicados.toArray(new Predicate[predicados.size()])));
            }
        }
        
        // A UF condition is added only for 1 to 27 sigla values; a list of 28 or more leaves UF
        // unrestricted.
        if (filtro.getListaUF().length > 0 && filtro.getListaUF().length < 28) {
            predicados.add(this.rootParceiro.get(type.getDeclaredSingularAttribute("endereco", Endereco.class))
                    .get(Endereco_.uf).get(UF_.sigla).in((Object[]) filtro.getListaUF()));
            
            this.queryParceiro.where(this.builder.and(predicados.toArray(new Predicate[predicados.size()])));
        }
        
        if (filtro.getListaMunicipio().length > 0) {
            predicadoCaseSensitive.clear();
            
            for (Object valor : filtro.getListaMunicipio()) {
                String dadoPesquisa = "%" + ((String) valor).toLowerCase() + "%";
                // Matches the municipio name with the same lower-case substring rule used for the
                // names.
                predicadoCaseSensitive.add(this.builder
                        .like(this.builder.lower(this.rootParceiro
                                .get((SingularAttribute<E, Endereco>) type.getDeclaredAttribute("endereco"))
                                .get(Endereco_.municipio).get(Municipio_.nome)), dadoPesquisa));
            }
            
            Predicate predicado = this.builder.or(predicadoCaseSensitive.toArray(new Predicate[predicadoCaseSensitive
                    .size()]));
            
            predicados.add(predicado);
            this.queryParceiro.where(this.builder.and(predicados.toArray(new Predicate[predicados.size()])));
        }
        
        if (filtro.getListaCNPJ().length > 0) {
            // CNPJ and CPF use exact IN matches, unlike the substring name filters.
            predicateCnpjCpf.add(this.rootParceiro.get(
                    (SingularAttribute<E, DadosBasicos>) type.getDeclaredAttribute(AbstractParceiroManager.DADOS_BASICOS)).get(
                    DadosBasicos_.cnpj).in((Object[]) filtro.getListaCNPJ()));
        }
        
        if (filtro.getListaCPF().length > 0) {
            predicateCnpjCpf.add(this.rootParceiro.get(
                    (SingularAttribute<E, DadosBasicos>) type.getDeclaredAttribute(AbstractParceiroManager.DADOS_BASICOS)).get(
                    DadosBasicos_.cpf).in((Object[]) filtro.getListaCPF()));
        }
        
        if (!predicateCnpjCpf.isEmpty()) {
            // The CNPJ and CPF groups are ORed: with CNPJ list [A] and CPF list [B], a partner
            // passes if its cnpj is A or its cpf is B.
            Predicate predicado = this.builder.or(predicateCnpjCpf.toArray(new Predicate[predicateCnpjCpf.size()]));
            
            predicados.add(predicado);
            this.queryParceiro.where(this.builder.and(predicados.toArray(new Predicate[predicados.size()])));
        }
        
        if (predicados.isEmpty()) {
            // With no filter group active, the query is restricted only by filial.
            this.queryParceiro.where(this.builder.equal(this.rootParceiro.get(
                    (SingularAttribute<E, ?>) type.getDeclaredAttribute(AbstractParceiroManager.FILIAL)),
                    filtro.getIdFilial()));
        } else {
            // The filial equality and all collected filters are ANDed. Every filter group must
            // therefore match within the filial.
            this.queryParceiro.where(this.builder.equal(
                    this.rootParceiro.get((SingularAttribute<E, ?>) type.getDeclaredAttribute(AbstractParceiroManager.FILIAL)),
                    filtro.getIdFilial()), this.builder.and(predicados.toArray(new Predicate[predicados.size()])));
        }
        
        // Primary sort is razaoSocial ascending, with ties broken by nome ascending.
        List<Order> listaOrdenada = new ArrayList<Order>();
        listaOrdenada.add(this.builder.asc(this.rootParceiro.get(
                (SingularAttribute<E, DadosBasicos>) type.getDeclaredAttribute(AbstractParceiroManager.DADOS_BASICOS)).get(
                DadosBasicos_.razaoSocial)));
        
        listaOrdenada.add(this.builder.asc(this.rootParceiro.get(
                (SingularAttribute<E, DadosBasicos>) type.getDeclaredAttribute(AbstractParceiroManager.DADOS_BASICOS)).get(
                DadosBasicos_.nome)));
        
        this.queryParceiro.orderBy(listaOrdenada);
        
        TypedQuery<E> typedQuery = this.entityManager.createQuery(this.queryParceiro);
        
        // JPA returns an empty list, not null, when nothing matches.
        return typedQuery.getResultList();
    }
    
}
