/*
 * Stateless EJB that queries GrupoEmpresa entities with JPA Criteria, on top of the generic base
 * manager. init builds the CriteriaBuilder once after construction, and both custom queries use
 * it. One query returns the ids of groups linked to at least one filial. Another returns active
 * groups sorted by codigo, and the sorted full listing is left to the base class.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.GrupoEmpresa;
import br.com.galmelin.masterdata.entity.GrupoEmpresa_;
import br.com.galmelin.masterdata.enums.StatusEnum;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;

/**
 * 
 * Classe responsável pela persistencia de um Grupo Empresarial (Empresa).
 */
@Stateless(name = "grupoEmpresaManager")
@Local(GrupoEmpresaManagerLocal.class)
public class GrupoEmpresaManager extends AbstractEntityManager<GrupoEmpresa, Long> implements GrupoEmpresaManagerLocal {
    
    /**
     * Null until init runs; both query methods depend on it.
     */
    private CriteriaBuilder builder;
    
    public GrupoEmpresaManager() {
        super(GrupoEmpresa.class);
    }
    
    @PostConstruct
    public void init() {
        // Built in the PostConstruct callback, after construction, so it comes from the entity
        // manager the bean actually works with; calling a query before this would fail on a null
        // builder.
        this.builder = this.entityManager.getCriteriaBuilder();
    }
    
    @Override
    public List<Long> listaGruposUtilizados() {
        
        CriteriaQuery<Long> query = this.builder.createQuery(Long.class);
        // Needed because of the join below: a group with three filiais yields three rows, and
        // distinct collapses them into one id.
        query.distinct(true);
        
        Root<GrupoEmpresa> root = query.from(GrupoEmpresa.class);
        // The inner join drops groups that have no filial at all.
        root.join(GrupoEmpresa_.filiais, JoinType.INNER);
        
        query.select(root.get(GrupoEmpresa_.id));
        
        TypedQuery<Long> tpQuery = this.entityManager.createQuery(query);
        List<Long> retorno = tpQuery.getResultList();
        
        return retorno;
        
    }
    
    @Override
    public List<GrupoEmpresa> findAllAtivo() {
        
        CriteriaQuery<GrupoEmpresa> query = this.builder.createQuery(GrupoEmpresa.class);
        Root<GrupoEmpresa> root = query.from(GrupoEmpresa.class);
        query.orderBy(new Order[] {this.builder.asc(root.get(GrupoEmpresa_.codigo))});
        
        query.where(this.builder.equal(root.get(GrupoEmpresa_.status), StatusEnum.ATIVO));
        
        TypedQuery<GrupoEmpresa> tquery = this.entityManager.createQuery(query);
        
        List<GrupoEmpresa> resultado = tquery.getResultList();
        
        // An empty result is returned as null, not as an empty list, so callers must check for
        // null.
        if (resultado.isEmpty()) {
            return null;
        }
        
        return resultado;
    }
    
    public List<GrupoEmpresa> findAllOrderByCodigo() {
        // The attribute name comes from the static metamodel, so renaming codigo breaks
        // compilation here instead of failing at runtime.
        return this.findAllAscOrderBy(GrupoEmpresa_.codigo.getName());
    }
    
}
