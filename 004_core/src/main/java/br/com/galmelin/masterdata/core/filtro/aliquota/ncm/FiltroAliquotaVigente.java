/*
 * Fills each NCM in the list with an IPI rate and an import rate taken from its CalculoAliquotaNCM
 * lists. The rates kept are only those whose start date is not later than the given date. Two
 * Guava predicates built once over dataAtual do the date test, and the loop applies them to each
 * NCM's lists. The first matching entry in list order is the one used.
 */
package br.com.galmelin.masterdata.core.filtro.aliquota.ncm;

import br.com.galmelin.masterdata.entity.AliquotaImportacao;
import br.com.galmelin.masterdata.entity.AliquotaIpi;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;
import br.com.galmelin.masterdata.entity.NCM;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Filtro responsável por setar nas NCMs somente as aliquotas vigentes de
 * determinada lista de NCMs.
 */
public class FiltroAliquotaVigente {
	
	/**
	 * Changes the NCMs in place and returns nothing. An NCM with no CalculoAliquotaNCM, an empty
	 * list, or no entry that has started keeps whatever rate it had before.
	 */
	public void setarAliquotasVigentes(final Date dataAtual, List<NCM> listaNcms) {
		
		// Keeps an entry whose start is on or before dataAtual. One starting at the same instant
		// passes; one starting a millisecond later fails. The start date must not be null, since
		// after() is called on it.
		Predicate<AliquotaIpi> filtroAliquotaIpi = new Predicate<AliquotaIpi>() {
			public boolean apply(AliquotaIpi aliquotaIpi) {
				if(aliquotaIpi.getVigenciaInicial().after(dataAtual)) {
					return false;
				}
				return true;
			}
		};
		
		// Same date rule as the IPI predicate, applied to import-rate entries.
		Predicate<AliquotaImportacao> filtroAliquotaImportacao = new Predicate<AliquotaImportacao>() {
			public boolean apply(AliquotaImportacao aliquotaImportacao) {
				if(aliquotaImportacao.getVigenciaInicial().after(dataAtual)) {
					return false;
				}
				return true;
			}
		};
		
		// Reassigned at the top of each pass, so no value carries over from one NCM to the next.
		CalculoAliquotaNCM calculoAliquotaNcm = null;
		
		for(NCM ncm : listaNcms) {
			calculoAliquotaNcm = ncm.getCalculoAliquotaNcm();
			
			if(calculoAliquotaNcm != null) {
				
				if(CollectionUtils.isNotEmpty(calculoAliquotaNcm.getListaIpi())) {
					// Collections2.filter returns a view over the source list, so the isNotEmpty
					// check and the iterator below both run the predicate as they traverse.
					Collection<AliquotaIpi> listaAliquotasIpiFiltradas = Collections2.filter(calculoAliquotaNcm.getListaIpi(), filtroAliquotaIpi);
					
					if(CollectionUtils.isNotEmpty(listaAliquotasIpiFiltradas)) {
						// The first started entry in the list's own order wins. With entries
						// started in 2018 and 2020 stored in that order, the 2018 rate is set, so
						// the list's ordering decides which rate counts as current.
						ncm.setAliquotaIPIVigente(listaAliquotasIpiFiltradas.iterator().next().getAliquota());
					}
				}
				
				if(CollectionUtils.isNotEmpty(calculoAliquotaNcm.getListaImportacao())) {
					Collection<AliquotaImportacao> listaAliquotasImportacaoFiltradas = Collections2.filter(calculoAliquotaNcm.getListaImportacao(), filtroAliquotaImportacao);
					
					if(CollectionUtils.isNotEmpty(listaAliquotasImportacaoFiltradas)) {
						ncm.setAliquotaIIVigente(listaAliquotasImportacaoFiltradas.iterator().next().getAliquota());
					}
				}
			}
		}
	}

}
