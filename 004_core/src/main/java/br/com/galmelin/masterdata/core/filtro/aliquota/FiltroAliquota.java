/*
 * Filters a list of AliquotaVO against a FiltroAliquotasMasterData and returns the matches sorted.
 * filtrar first normalizes the filter's validity dates and its UF pairs, writing both back into
 * the caller's filter object. It then stores the filter in a static field that the three check
 * methods read. filtrar is synchronized, so a concurrent call cannot replace that field while
 * another filtering is in progress. An aliquota is kept only if it passes the type check, the
 * validity range check and the UF check, in that order. The input is deduplicated through a
 * HashSet and the result is sorted with AliquotaVO used as the Comparator.
 */
package br.com.galmelin.masterdata.core.filtro.aliquota;

import br.com.galmelin.masterdata.enums.TipoAliquotaEnum;
import br.com.galmelin.masterdata.enums.UFEnum;
import br.com.galmelin.masterdata.filtro.DateUtils;
import br.com.galmelin.masterdata.filtro.FiltroAliquotasMasterData;
import br.com.galmelin.masterdata.filtro.RangeVigenciaVO;
import br.com.galmelin.masterdata.filtro.UFOrigemDestivoVO;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FiltroAliquota {

	/**
	 * Shared filter state read by the check methods; it is only consistent while a filtrar call
	 * holds the class lock.
	 */
	private static FiltroAliquotasMasterData filtro;

	private FiltroAliquota() {

	}

	/**
	 * Keeps an aliquota whose initial validity date lies inside the range, bounds included; a
	 * missing bound leaves that side open, and a null range accepts everything.
	 */
	private static boolean verificaRangeVigencia(AliquotaVO aliquota) {

		if (filtro.getRangeVigencia() != null) {
			if (filtro.getRangeVigencia().getDataInicial() != null
					&& filtro.getRangeVigencia().getDataFinal() != null) {
				if (aliquota.getVigenciaInicial().compareTo(filtro.getRangeVigencia().getDataInicial()) == -1
						|| aliquota.getVigenciaInicial().compareTo(filtro.getRangeVigencia().getDataFinal()) == 1) {
					return false;
				}
			} else if (filtro.getRangeVigencia().getDataInicial() != null && filtro.getRangeVigencia().getDataFinal() == null) {
				if (aliquota.getVigenciaInicial().compareTo(filtro.getRangeVigencia().getDataInicial()) == -1) {
					return false;
				}
			} else if (filtro.getRangeVigencia().getDataFinal() != null) {
				if (aliquota.getVigenciaInicial().compareTo(filtro.getRangeVigencia().getDataFinal()) == 1) {
					return false;
				}
			}
		}

		return true;

	}

	/**
	 * UF pairs restrict only ICMS aliquotas; other types, or an empty UF list, pass. An
	 * origin-only entry such as (SP, null) matches any aliquota leaving SP, a destination-only
	 * entry matches on destination, and any other entry needs both to match.
	 */
	private static boolean verificaUFOrigemDestino(AliquotaVO aliquota) {

		if (TipoAliquotaEnum.ICMS.equals(aliquota.getTipoAliquota())
				&& filtro.getListaUF() != null && !filtro.getListaUF().isEmpty()) {

			for (UFOrigemDestivoVO uf : filtro.getListaUF()) {
				if (uf.getUfOrigem() != null && uf.getUfDestino() == null) {
					if (uf.getUfOrigem().equals(aliquota.getUfOrigem())) {
						return true;
					}
				} else if (uf.getUfOrigem() == null && uf.getUfDestino() != null) {
					if (uf.getUfDestino().equals(aliquota.getUfDestino())) {
						return true;
					}
				} else {
					if (uf.getUfOrigem().equals(aliquota.getUfOrigem())
							&& uf.getUfDestino().equals(aliquota.getUfDestino())) {
						return true;
					}
				}
			}

			return false;

		}

		return true;

	}

	/**
	 * A null or empty type list means no restriction on type.
	 */
	private static boolean verificaTipoAliquota(AliquotaVO aliquota) {

		if (filtro.getListaTipoAliquota() != null
				&& !filtro.getListaTipoAliquota().isEmpty()) {
			if (!filtro.getListaTipoAliquota().contains(aliquota.getTipoAliquota())) {
				return false;
			}
		}

		return true;

	}

	public static synchronized List<AliquotaVO> filtrar(List<AliquotaVO> listaAliquotaVO, FiltroAliquotasMasterData filtroAliquotas) {

		RangeVigenciaVO rangeVigencia = processaHoraInicialFinal(filtroAliquotas.getRangeVigencia());
		filtroAliquotas.setRangeVigencia(rangeVigencia);
		processaDadosUFOrigemDestinoVO(filtroAliquotas);

		filtro = filtroAliquotas;

		Predicate<AliquotaVO> predicado = new Predicate<AliquotaVO>() {
			public boolean apply(AliquotaVO aliquota) {
				if (verificaTipoAliquota(aliquota)) {
					if (!verificaRangeVigencia(aliquota)) {
						return false;
					}

					if (!verificaUFOrigemDestino(aliquota)) {
						return false;
					}

					return true;
				} else {
					return false;
				}
			}
		};

		// Duplicates are collapsed here according to AliquotaVO's equals and hashCode, so the
		// result can be shorter than the input even when every item matches.
		Set<AliquotaVO> aliquotas = new HashSet<AliquotaVO>(listaAliquotaVO);
		// Collections2.filter returns a lazy view; the predicate runs during the copy loop below,
		// which is still inside the synchronized method.
		Collection<AliquotaVO> filtrados = Collections2.filter(aliquotas, predicado);

		List<AliquotaVO> listaFiltrada = new ArrayList<AliquotaVO>();
		Iterator<AliquotaVO> i = filtrados.iterator();

		while (i.hasNext()) {
			AliquotaVO ali = i.next();
			listaFiltrada.add(ali);
		}

		AliquotaVO aliquotaComparator = new AliquotaVO();

		Collections.sort(listaFiltrada, aliquotaComparator);

		return listaFiltrada;

	}
	
	/**
	 * Rewrites the filter's UF list so that partial pairs appear once and any pair already covered
	 * by a partial entry is dropped. Example: [(SP,null), (SP,RJ), (MG,BA)] gets (SP,null)
	 * appended; the loop then removes the first (SP,null) and (SP,RJ), leaving [(MG,BA),
	 * (SP,null)].
	 */
	private static void processaDadosUFOrigemDestinoVO(FiltroAliquotasMasterData filtroAliquotas) {
		
		if (filtroAliquotas.getListaUF() != null) {
			// The code loops over this snapshot because the live list gains and loses entries
			// during both loops.
			List<UFOrigemDestivoVO> listaUFOrigemDestino = new ArrayList<UFOrigemDestivoVO>(filtroAliquotas.getListaUF());
			List<UFEnum> listaOrigem = new ArrayList<UFEnum>();
			List<UFEnum> listaDestino = new ArrayList<UFEnum>();
			
			if (listaUFOrigemDestino != null && !listaUFOrigemDestino.isEmpty()){
				
				for (UFOrigemDestivoVO uf : listaUFOrigemDestino) {
					
					if (uf.getUfDestino() == null){
						listaOrigem.add(uf.getUfOrigem());
						filtroAliquotas.getListaUF().add(new UFOrigemDestivoVO(uf.getUfOrigem(), null));
					}else if(uf.getUfOrigem() == null){
						listaDestino.add(uf.getUfDestino());
						filtroAliquotas.getListaUF().add(new UFOrigemDestivoVO(null,uf.getUfDestino()));
					}
					
				}
				
			}
			
			
			for (UFOrigemDestivoVO uf : listaUFOrigemDestino) {
				
				if (!listaOrigem.isEmpty() && listaOrigem.contains(uf.getUfOrigem()))
				{
					// List.remove drops the first equal entry, which is the original, since the
					// re-created copies were appended after it.
					filtroAliquotas.getListaUF().remove(uf);
				}else if(!listaDestino.isEmpty() && listaDestino.contains(uf.getUfDestino())){
					filtroAliquotas.getListaUF().remove(uf);
				}
				
			}
			
			
		}
		
		
		
	}

	/**
	 * Normalizes the bounds in place on the same range object, using DateUtils.lowDateTime for the
	 * start and highDateTime for the end; a bound that was absent stays null.
	 */
	private static RangeVigenciaVO processaHoraInicialFinal(RangeVigenciaVO range) {
		Date dataInicial = null;
		Date dataFinal = null;

		if (range != null) {
			if (range.getDataInicial() != null && range.getDataFinal() == null) {
				dataInicial = DateUtils.lowDateTime(range.getDataInicial());
			} else if (range.getDataInicial() == null && range.getDataFinal() != null) {
				dataFinal = DateUtils.highDateTime(range.getDataFinal());
			} else {
				dataInicial = DateUtils.lowDateTime(range.getDataInicial());
				dataFinal = DateUtils.highDateTime(range.getDataFinal());
			}

			range.setDataInicial(dataInicial);
			range.setDataFinal(dataFinal);

		}

		return range;
	}

}
