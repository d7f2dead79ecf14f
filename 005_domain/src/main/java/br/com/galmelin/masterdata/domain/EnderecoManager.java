/*
 * Stateless bean that loads one Endereco by id together with its uf relation in a single query, on
 * top of the generic CRUD it inherits. init takes the criteria builder once the EntityManager has
 * been injected, and each call rebuilds the query and root in fields that only that call uses.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Endereco_;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

@Stateless(name = "enderecoManager")
@Local(EnderecoManagerLocal.class)
public class EnderecoManager extends AbstractEntityManager<Endereco, Long>
        implements EnderecoManagerLocal {

    private CriteriaBuilder builder;

    private CriteriaQuery<Endereco> qEndereco;
    private Root<Endereco> rootEndereco;

    public EnderecoManager() {
        super(Endereco.class);
    }

    @PostConstruct
    public void init() {
        builder = entityManager.getCriteriaBuilder();
    }

    @Override
    public Endereco findByIdComUF(Long id) throws ManagerException {
        // fetch loads uf in the same SELECT. validaSingleResult makes a missing id raise
        // ManagerException instead of returning null.
        qEndereco = builder.createQuery(Endereco.class);
        rootEndereco = qEndereco.from(Endereco.class);
        rootEndereco.fetch(Endereco_.uf);

        qEndereco.where(builder.equal(rootEndereco.get(Endereco_.id), id));
        TypedQuery<Endereco> tQuery = entityManager.createQuery(qEndereco);
        List<Endereco> result = tQuery.getResultList();

        this.validaSingleResult(result);

        return result.get(0);
    }

}
