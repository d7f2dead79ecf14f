/*
 * Looks up Empresa records and the status of their Filial rows using JPA Criteria queries built on
 * the inherited entityManager. Each finder builds a fresh query from the CriteriaBuilder that init
 * stores. The lookups match on CNPJ root, branch code, CNPJ suffix or text filters, and they
 * fetch-join the related filiais, endereco and uf data as each lookup needs. Several finders reuse
 * the queryEmpresa and rootEmpresa fields as scratch space, so a call builds its own query before
 * reading them. The branch-status results are also returned as RespostaConsultaFilialVO objects
 * that pair each branch code with its CNPJ.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.domain.EmpresaManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Empresa_;
import br.com.galmelin.masterdata.entity.Endereco_;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Filial_;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.filtro.FiltroEmpresaMasterData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.SetJoin;
import javax.persistence.criteria.Subquery;

/**
 * 
 * <p>
 * <b>Camada Logica de Negócio</b> - EmpresaManager
 * </p>
 * 
 */
@Stateless(name = "empresaManager")
@Local(EmpresaManagerLocal.class)
public class EmpresaManager extends AbstractEntityManager<Empresa, Long> implements EmpresaManagerLocal {

    /**
     * Set once in init and read by every finder, so no query can be built before the
     * post-construct callback has run.
     */
    private CriteriaBuilder builder;
    /**
     * Scratch state that each Empresa finder overwrites at its start. It carries no value from one
     * call to the next.
     */
    private CriteriaQuery<Empresa> queryEmpresa;
    private Root<Empresa> rootEmpresa;

    public EmpresaManager() {
        super(Empresa.class);
    }

    @PostConstruct
    public void init() {
        // Runs after construction and before any business method, so the builder is available to
        // every finder without each one fetching it again.
        this.builder = entityManager.getCriteriaBuilder();
    }

    public Empresa findEmpresaComFiliaiseUf(final Long id) throws ManagerException {

        queryEmpresa = builder.createQuery(Empresa.class);
        rootEmpresa = queryEmpresa.from(Empresa.class);
        // Inner fetch joins drop any Empresa that lacks a filial, an endereco or a uf, and such an
        // Empresa yields null below.
        Fetch<Empresa, Filial> fetchEmpresaFilial = rootEmpresa.fetch(Empresa_.filiais, JoinType.INNER);
        fetchEmpresaFilial.fetch(Filial_.endereco, JoinType.INNER).fetch(Endereco_.uf, JoinType.INNER);
        queryEmpresa.where(builder.equal(rootEmpresa.get(Empresa_.id), id));

        TypedQuery<Empresa> tpQuery = entityManager.createQuery(queryEmpresa);
        // desempacota
        List<Empresa> retorno = tpQuery.getResultList();

        if (retorno.isEmpty()) {
            return null;
        }

        // Fetching the filiais collection can return the same Empresa once for each joined row, so
        // only the first element is returned.
        return retorno.get(0);
    }

    public Empresa findEmpSimplificadaPorCNPJCodFilial(String raiz, String codFilial) throws ManagerException {

        queryEmpresa = builder.createQuery(Empresa.class);
        rootEmpresa = queryEmpresa.from(Empresa.class);
        Fetch<Empresa, Filial> fetchFilial = rootEmpresa.fetch(Empresa_.filiais, JoinType.INNER);
        // A LEFT fetch keeps filiais that have no informacoesJuridicas. An inner fetch here would
        // exclude them from the match.
        fetchFilial.fetch(Filial_.informacoesJuridicas, JoinType.LEFT);
        // Casts the fetch to a join so that it can be filtered on. This throws ClassCastException
        // unless the provider's Fetch object also implements SetJoin.
        SetJoin<Empresa, Filial> itensFiliais = (SetJoin<Empresa, Filial>) fetchFilial;

        List<Predicate> predicados = new ArrayList<>();
        predicados.add(builder.equal(rootEmpresa.get(Empresa_.cnpjRaiz), raiz));
        // The filter is placed on the same join that fills filiais, so the loaded collection holds
        // only branches whose code equals codFilial.
        predicados.add(builder.equal(itensFiliais.get(Filial_.codigoFilial), codFilial));
        queryEmpresa.where(builder.and(predicados.toArray(new Predicate[predicados.size()])));

        TypedQuery<Empresa> tpQuery = entityManager.createQuery(queryEmpresa);
        // desempacota
        List<Empresa> retorno = tpQuery.getResultList();

        if (retorno.isEmpty()) {
            return null;
        }

        return retorno.get(0);
    }

    public List<Empresa> findEmpresaSimplificadaPorCNPJ(String raiz, String sufixo) throws ManagerException {

        queryEmpresa = builder.createQuery(Empresa.class);
        rootEmpresa = queryEmpresa.from(Empresa.class);
        Fetch<Empresa, Filial> fetchFilial = rootEmpresa.fetch(Empresa_.filiais, JoinType.INNER);
        SetJoin<Empresa, Filial> itensFiliais = (SetJoin<Empresa, Filial>) fetchFilial;

        List<Predicate> predicados = new ArrayList<>();
        predicados.add(builder.equal(rootEmpresa.get(Empresa_.cnpjRaiz), raiz));
        predicados.add(builder.equal(itensFiliais.get(Filial_.sufixoCnpj), sufixo));
        queryEmpresa.where(builder.and(predicados.toArray(new Predicate[predicados.size()])));

        TypedQuery<Empresa> tpQuery = entityManager.createQuery(queryEmpresa);
        // desempacota
        List<Empresa> retorno = tpQuery.getResultList();

        // Returns an empty list when nothing matches, never null. An Empresa may appear once for
        // each matching filial.
        return retorno;
    }

    public List<Empresa> filtraEmpresa(FiltroEmpresaMasterData filtro) throws ManagerException {
        queryEmpresa = builder.createQuery(Empresa.class);
        rootEmpresa = queryEmpresa.from(Empresa.class);
        List<Predicate> predicates = new ArrayList<>();
        List<Predicate> orPredicates = new ArrayList<>();

        /** LISTA CNPJ RAIZ */
        if( filtro.getListaCnpjRaiz() != null && filtro.getListaCnpjRaiz().length > 0 ) {
            for( Object item :  filtro.getListaCnpjRaiz() ) {
                String pesquisa = "%" + item.toString() + "%";
                orPredicates.add(builder.like(rootEmpresa.get(Empresa_.cnpjRaiz), pesquisa));
            }
            // toArray copies the current predicates before the list is cleared for the next group,
            // so groups do not leak into each other. The CNPJ match is case-sensitive, while the
            // next two groups lower-case both sides.
            predicates.add(builder.or(orPredicates.toArray(new Predicate[0])));

        }

        /** LISTA CODIGO EMPRESA **/
        if( filtro.getListaCodEmp() != null && filtro.getListaCodEmp().length > 0 ) {
            orPredicates.clear();
            for( Object item :  filtro.getListaCodEmp() ) {
                String pesquisa = "%" + item.toString().toLowerCase() + "%";
                orPredicates.add(builder.like(builder.lower(rootEmpresa.get(Empresa_.codigoEmpresa)), pesquisa));
            }
            predicates.add(builder.or(orPredicates.toArray(new Predicate[0])));
        }

        /** LISTA RAZÃO SOCIAL **/
        if ( filtro.getListaRazaoSocial() != null && filtro.getListaRazaoSocial().length > 0 ) {
            orPredicates.clear();
            for( Object item : filtro.getListaRazaoSocial() ) {
                String pesquisa = "%" + item.toString().toLowerCase() + "%";
                orPredicates.add(builder.like(builder.lower(rootEmpresa.get(Empresa_.razaoSocial)), pesquisa));
            }
            predicates.add(builder.or(orPredicates.toArray(new Predicate[0])));
        }

        // With every list null or empty, and() gets no predicates. That forms an always-true
        // conjunction, so every Empresa is returned.
        queryEmpresa.where(builder.and(predicates.toArray(new Predicate[predicates.size()])));

        TypedQuery<Empresa> tQuery = entityManager.createQuery(queryEmpresa);
        List<Empresa> result = tQuery.getResultList();

        return result;
    }

    public Boolean findEmpresaAtivoInativo(String raiz, String codFilial) throws ManagerException {
        CriteriaQuery<StatusEnum> queryStatus = builder.createQuery(StatusEnum.class);
        Root<Filial> rootFilial = queryStatus.from(Filial.class);

        Subquery<Long> queryLong = queryStatus.subquery(Long.class);
        Root<Empresa> rootEmpresaSubQuery = queryLong.from(Empresa.class);
        queryLong.select(rootEmpresaSubQuery.get(Empresa_.id));
        // restringe a sub query à empresa da raiz informada
        if (raiz != null) {
            // If raiz is null, the subquery is unrestricted, and any branch with the given
            // codFilial in any Empresa takes part.
            queryLong.where(builder.equal(rootEmpresaSubQuery.get(Empresa_.cnpjRaiz), raiz));
        }

        // distinct collapses repeated statuses. getSingleResult still throws NoResultException
        // when no branch matches and NonUniqueResultException when the matched branches have
        // different statuses.
        queryStatus.distinct(true);
        List<Predicate> predicados = new ArrayList<>();
        predicados.add(builder.equal(rootFilial.get(Filial_.codigoFilial), codFilial));

        // Where clause + sub Query
        predicados.add(builder.in(rootFilial.get(Filial_.empresa).get(Empresa_.id)).value(queryLong));
        queryStatus.select(rootFilial.get(Filial_.status));
        queryStatus.where(predicados.toArray(new Predicate[predicados.size()]));

        TypedQuery<StatusEnum> tpQuery = entityManager.createQuery(queryStatus);
        // desempacota
        StatusEnum retorno = tpQuery.getSingleResult();

        // Yields true only for ATIVO. Every other status gives false.
        return StatusEnum.ATIVO.equals(retorno);
    }

    public List<RespostaConsultaFilialVO> findFiliaisAtivoInativo(final List<ConsultaFilialVO> lista) {
        CriteriaQuery<Filial> queryFilial = builder.createQuery(Filial.class);
        Root<Filial> rootFilial = queryFilial.from(Filial.class);
        Join<Filial, Empresa> fecthEmpresa = (Join<Filial, Empresa>) rootFilial.fetch(Filial_.empresa, JoinType.INNER);

        List<Predicate> predicados = new ArrayList<>();
        List<Predicate> predicadosSecundarios = new ArrayList<>();

        // Builds one (cnpjRaiz = vo raiz AND codigoFilial = vo code) clause per VO and ORs all the
        // clauses. The one-argument or() is simply that equality. predicadosSecundarios is copied
        // by toArray and then cleared for the next VO.
        for (ConsultaFilialVO vo : lista) {
            predicadosSecundarios.add(builder.equal(fecthEmpresa.get(Empresa_.cnpjRaiz), vo.getCnpjRaiz()));
            predicadosSecundarios.add(builder.or(//
                    builder.equal(rootFilial.get(Filial_.codigoFilial), vo.getCodigoFilial())//
            ));
            predicados.add(builder.and(//
                    predicadosSecundarios.toArray(new Predicate[predicadosSecundarios.size()])));

            predicadosSecundarios.clear();
        }
        // An empty lista gives or() with no predicates. That is always false, so the result is
        // empty.
        queryFilial.where(builder.or(predicados.toArray(new Predicate[predicados.size()])));

        TypedQuery<Filial> tpQuery = entityManager.createQuery(queryFilial);
        List<Filial> listaRetorno = tpQuery.getResultList();

        List<RespostaConsultaFilialVO> retorno = new ArrayList<>();
        for (Filial filial : listaRetorno) {
            RespostaConsultaFilialVO resposta = new RespostaConsultaFilialVO();
            // Rebuilds the full CNPJ by plain concatenation, for example raiz "12345678" + sufixo
            // "000190" gives "12345678000190". Empresa is already fetch-joined, so reading it
            // needs no further query.
            resposta.setCnpj(filial.getEmpresa().getCnpjRaiz() + filial.getSufixoCnpj());
            resposta.setCodigoFilial(filial.getCodigoFilial());
            resposta.setStatus(filial.getStatus().toString());
            retorno.add(resposta);
        }
        return retorno;
    }

    public List<Empresa> findAllByRaizCnpjAscOrderBy(final Set<String> listaCnpjRaiz, final String orderBy)
            throws ManagerException {

        queryEmpresa = builder.createQuery(Empresa.class);
        rootEmpresa = queryEmpresa.from(Empresa.class);

        List<Predicate> predicados = new ArrayList<>();
        // Exact equality for each root. An empty set makes the OR below always false and returns
        // an empty list.
        for (String cnpj : listaCnpjRaiz) {
            predicados.add(builder.equal(rootEmpresa.get(Empresa_.cnpjRaiz), cnpj));
        }

        queryEmpresa.where(builder.or(predicados.toArray(new Predicate[predicados.size()])));
        // orderBy is resolved as an attribute name on Empresa, and an unknown name makes get throw
        // IllegalArgumentException. Sorting is always ascending.
        queryEmpresa.orderBy(builder.asc(rootEmpresa.get(orderBy)));

        TypedQuery<Empresa> tpQuery = entityManager.createQuery(queryEmpresa);
        // desempacota
        List<Empresa> retorno = tpQuery.getResultList();

        return retorno;
    }
}
