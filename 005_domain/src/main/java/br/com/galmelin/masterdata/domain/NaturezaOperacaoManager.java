/*
 * Stateless EJB with two Criteria queries over NaturezaOperacao. One loads a single operation with
 * its FaturamentoSN and its CalculoImposto, including the ICMS, COFINS, PIS and IPI calculations
 * and each one's situacaoTributaria. The other lists the distinct FaturamentoSN ids that
 * operations reference. init takes the CriteriaBuilder from the injected entityManager, and the
 * query, root and typed query are fields that each method reassigns before use.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FaturamentoSN_;
import br.com.galmelin.masterdata.entity.NaturezaOperacao;
import br.com.galmelin.masterdata.entity.NaturezaOperacao_;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto_;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins_;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms_;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi_;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis_;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Fetch;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Root;

@Stateless(name = "naturezaOperacaoManager")
@Local({ NaturezaOperacaoManagerLocal.class })
public class NaturezaOperacaoManager extends AbstractEntityManager<NaturezaOperacao, Long>
		implements NaturezaOperacaoManagerLocal {

	// Set in init; both query methods need it.
	private CriteriaBuilder builder;
	private CriteriaQuery<NaturezaOperacao> queryNaturezaOperacao;
	private Root<NaturezaOperacao> rootNaturezaOperacao;
	private TypedQuery<NaturezaOperacao> tpQueryNaturezaOperacao;

	public NaturezaOperacaoManager() {
		super(NaturezaOperacao.class);
	}

	@PostConstruct
	public void init() {
		builder = entityManager.getCriteriaBuilder();
	}

	// Every association is LEFT fetched, so an operation missing any of them still loads with
	// those parts null. Unlike the lookups in the Material and NCM managers, no empty check
	// returns null here: the list goes straight to validaSingleResult, and then its first element
	// is returned.
	@Override
	public NaturezaOperacao findComTodosRelacionamentos(Long id) throws ManagerException {

		queryNaturezaOperacao = builder.createQuery(NaturezaOperacao.class);
		rootNaturezaOperacao = queryNaturezaOperacao.from(NaturezaOperacao.class);

		queryNaturezaOperacao.where(builder.equal(rootNaturezaOperacao.get(NaturezaOperacao_.id), id));

		rootNaturezaOperacao.fetch(NaturezaOperacao_.faturamentoSN, JoinType.LEFT);

		Fetch<NaturezaOperacao, CalculoImposto> fetchNaturezaOperacaoCalculoImposto = rootNaturezaOperacao
				.fetch(NaturezaOperacao_.calculoImposto, JoinType.LEFT);
		// Each chained fetch reaches from a tax calculation to its situacaoTributaria in the same
		// query.
		fetchNaturezaOperacaoCalculoImposto.fetch(CalculoImposto_.calculoIcms, JoinType.LEFT)
				.fetch(AbstractCalculoIcms_.situacaoTributaria, JoinType.LEFT);
		fetchNaturezaOperacaoCalculoImposto.fetch(CalculoImposto_.calculoCofins, JoinType.LEFT)
				.fetch(AbstractCalculoCofins_.situacaoTributaria, JoinType.LEFT);
		fetchNaturezaOperacaoCalculoImposto.fetch(CalculoImposto_.calculoPis, JoinType.LEFT)
				.fetch(AbstractCalculoPis_.situacaoTributaria, JoinType.LEFT);
		fetchNaturezaOperacaoCalculoImposto.fetch(CalculoImposto_.calculoIpi, JoinType.LEFT)
				.fetch(AbstractCalculoIpi_.situacaoTributaria, JoinType.LEFT);

		tpQueryNaturezaOperacao = entityManager.createQuery(queryNaturezaOperacao);

		List<NaturezaOperacao> lista = tpQueryNaturezaOperacao.getResultList();

		validaSingleResult(lista);

		return lista.get(0);
	}

	// Collects the distinct FaturamentoSN ids in use; the isNotNull filter drops operations whose
	// LEFT join found no FaturamentoSN, so the list never holds null.
	@Override
	public List<Long> listaFaturamentoUtilizados() {
		CriteriaQuery<Long> query = builder.createQuery(Long.class);
		query.distinct(true);
		// Reuses the rootNaturezaOperacao field for this Long query, replacing any root left by
		// findComTodosRelacionamentos.
		rootNaturezaOperacao = query.from(NaturezaOperacao.class);
		rootNaturezaOperacao.join(NaturezaOperacao_.faturamentoSN, JoinType.LEFT);
		query.select(rootNaturezaOperacao.get(NaturezaOperacao_.faturamentoSN).get(FaturamentoSN_.id)).where(
				builder.isNotNull(rootNaturezaOperacao.get(NaturezaOperacao_.faturamentoSN).get(FaturamentoSN_.id)));

		TypedQuery<Long> tpQuery = entityManager.createQuery(query);
		List<Long> listaIdVinculado = tpQuery.getResultList();
		return listaIdVinculado;
	}
}
