/*
 * Stateless bean for FaturamentoSN with two criteria finders. One loads an entry with its
 * listaFaturamentoSN collection fetched, and the other lists entries belonging to a filial. init
 * takes the criteria builder after the EntityManager is injected, and both finders overwrite the
 * query, root and typed-query fields on every call.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FaturamentoSN;
import br.com.galmelin.masterdata.entity.FaturamentoSN_;
import br.com.galmelin.masterdata.entity.Filial_;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Root;

@Stateless(name = "faturamentoSNManager")
@Local(FaturamentoSNManagerLocal.class)
public class FaturamentoSNManager extends AbstractEntityManager<FaturamentoSN, Long>
        implements FaturamentoSNManagerLocal {
    
    private CriteriaBuilder builder;
    private CriteriaQuery<FaturamentoSN> faturamentoQuery;
    private Root<FaturamentoSN> rootFaturamentoSn;
    private TypedQuery<FaturamentoSN> tQueryFaturamento;
    
    public FaturamentoSNManager(){
        super(FaturamentoSN.class);
    }
    
    @PostConstruct
    public void init() {
        builder = entityManager.getCriteriaBuilder();
    }

    @Override
    public FaturamentoSN findComFaturamento(Long id) throws ManagerException {
        faturamentoQuery = builder.createQuery(FaturamentoSN.class);
        rootFaturamentoSn = faturamentoQuery.from(FaturamentoSN.class);
        // A LEFT fetch keeps entries whose collection is empty but repeats the root row once per
        // child. Three children give three references to the same instance, which
        // validaSingleResult accepts as one distinct element.
        rootFaturamentoSn.fetch(FaturamentoSN_.listaFaturamentoSN, JoinType.LEFT);

        faturamentoQuery.where(builder.equal(rootFaturamentoSn.get(FaturamentoSN_.id), id));
        tQueryFaturamento = entityManager.createQuery(faturamentoQuery);
        List<FaturamentoSN> resultado = tQueryFaturamento.getResultList();
        // When no row matches, this returns null rather than throwing, unlike findByIdComUF in
        // EnderecoManager.
        if (resultado.isEmpty()) {
            return null;
        }
        this.validaSingleResult(resultado);
        return resultado.get(0);
    }

    @Override
    public List<FaturamentoSN> findAllComFilial(Long filialId, Integer maxResult) {
        faturamentoQuery = builder.createQuery(FaturamentoSN.class);
        rootFaturamentoSn = faturamentoQuery.from(FaturamentoSN.class);

        // This filters on filial.id through an inner-join path, so entries with no filial never
        // match.
        faturamentoQuery.where(builder.equal(rootFaturamentoSn.get(
                FaturamentoSN_.filial).get(Filial_.id), filialId));

        tQueryFaturamento = entityManager.createQuery(faturamentoQuery);

        TypedQuery<FaturamentoSN> query1 = null;

        // A null maxResult returns every match; otherwise the list is capped at maxResult rows, in
        // whatever order the database returns them.
        if (maxResult == null) {
            query1 = entityManager.createQuery(faturamentoQuery);
        } else {
            query1 = entityManager.createQuery(faturamentoQuery).setMaxResults(maxResult);
        }
        List<FaturamentoSN> resultado = query1.getResultList();
        
        return resultado;
    }

}
