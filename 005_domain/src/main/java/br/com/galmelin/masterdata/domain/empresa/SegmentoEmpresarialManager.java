/*
 * Stateless EJB for SegmentoEmpresarial built on the generic base manager, with one custom
 * Criteria query. init obtains the CriteriaBuilder after construction, and the query returns the
 * ids of segments linked to a filial. That query therefore depends on the PostConstruct callback
 * having run.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.domain.SegmentoEmpresarialManagerLocal;
import br.com.galmelin.masterdata.entity.SegmentoEmpresarial;
import br.com.galmelin.masterdata.entity.SegmentoEmpresarial_;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Root;

/**
 * Classe responsável por operações básicas de bancos de dados no repositorio de
 * Segmento Empresarial.
 */
@Stateless(name = "segmentoEmpresarialManager")
@Local(SegmentoEmpresarialManagerLocal.class)
public class SegmentoEmpresarialManager extends AbstractEntityManager<SegmentoEmpresarial, Long> implements
        SegmentoEmpresarialManagerLocal {
    
    /** Variavel utilizada para acessar funcoes do criteriaBuilder. */
    private CriteriaBuilder builder;
    
    public SegmentoEmpresarialManager() {
        super(SegmentoEmpresarial.class);
    }
    
    @PostConstruct
    public void init() {
        // Set after construction, so the builder belongs to the entity manager the bean uses; a
        // null builder here would break the query.
        this.builder = this.entityManager.getCriteriaBuilder();
    }
    
    @Override
    public List<Long> listaSegmentoEmpresarialUtilizados() {
        
        CriteriaQuery<Long> query = this.builder.createQuery(Long.class);
        // Required because the join can return one row per linked filial; distinct keeps each
        // segment id once.
        query.distinct(true);
        
        Root<SegmentoEmpresarial> root = query.from(SegmentoEmpresarial.class);
        // The inner join excludes segments with no linked filial.
        root.join(SegmentoEmpresarial_.filial, JoinType.INNER);
        
        query.select(root.get(SegmentoEmpresarial_.id));
        
        TypedQuery<Long> tpQuery = this.entityManager.createQuery(query);
        List<Long> retorno = tpQuery.getResultList();
        // An empty list comes back as is when no segment is linked, unlike findAllAtivo in the
        // group manager, which returns null.
        return retorno;
        
    }
    
}
