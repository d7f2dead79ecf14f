/*
 * Holds the criteria of a tax-rate query: a calculation id, a list of rate types, a validity range
 * and a list of origin/destination UF pairs. It is a plain mutable bean. Neither the constructor
 * nor the setters validate or copy the lists, so the caller and this object share the same list
 * instances. toString turns all criteria into one bracketed log line.
 */
package br.com.galmelin.masterdata.filtro;

import br.com.galmelin.masterdata.enums.TipoAliquotaEnum;

import java.util.Arrays;
import java.util.List;

public class FiltroAliquotasMasterData {
	
	// - Construtores --------------------------------------------------------------------------------------------------
	
	public FiltroAliquotasMasterData () {
		
	}
	
	/**
	 * Stores the given references as they are, and any of them may be null.
	 */
	public FiltroAliquotasMasterData(Long idCalculoAliquota, List<TipoAliquotaEnum> listaTipoAliquota, RangeVigenciaVO rangeVigencia, List<UFOrigemDestivoVO> listaUF) {
		
		this.idCalculoAliquota = idCalculoAliquota;
		this.listaTipoAliquota = listaTipoAliquota;
		this.rangeVigencia = rangeVigencia;
		this.listaUF = listaUF;
	}
	
	// - Atributos ------------------------------------------------------------------------------------------------------
	
	private Long idCalculoAliquota;
	private List<TipoAliquotaEnum> listaTipoAliquota;
	private RangeVigenciaVO rangeVigencia;
	private List<UFOrigemDestivoVO> listaUF;
	
	// - Métodos públicos -----------------------------------------------------------------------------------------------
	
	public Long getIdCalculoAliquota() {
		return idCalculoAliquota;
	}
	
	public void setIdCalculoAliquota(Long idCalculoAliquota) {
		this.idCalculoAliquota = idCalculoAliquota;
	}

	public List<TipoAliquotaEnum> getListaTipoAliquota() {
		return listaTipoAliquota;
	}
	public void setListaTipoAliquota(List<TipoAliquotaEnum> listaTipoAliquota) {
		this.listaTipoAliquota = listaTipoAliquota;
	}
	public RangeVigenciaVO getRangeVigencia() {
		return rangeVigencia;
	}
	public void setRangeVigencia(RangeVigenciaVO rangeVigencia) {
		this.rangeVigencia = rangeVigencia;
	}
	public List<UFOrigemDestivoVO> getListaUF() {
		return listaUF;
	}
	public void setListaUF(List<UFOrigemDestivoVO> listaUF) {
		this.listaUF = listaUF;
	}
	
	@Override
	public String toString() {
		// A null list or range prints as empty brackets, but a null id prints as null because it
		// is appended directly. List elements use their own toString, so the output reads
		// idCalculoAliquota [5], listaTipoAliquota [], rangeVigencia [], listaUF [] when only the
		// id is set.
		StringBuilder string = new StringBuilder();
		
		string.append("idCalculoAliquota [")
			.append(idCalculoAliquota)
			.append("], listaTipoAliquota [")
			.append(listaTipoAliquota == null ? "" : Arrays.toString(listaTipoAliquota.toArray()))
			.append("], rangeVigencia [")
			.append(rangeVigencia == null ? "" : rangeVigencia)
			.append("], listaUF [")
			.append(listaUF == null ? "" : Arrays.toString(listaUF.toArray()))
			.append("]");
			
		return string.toString();
	}
	

	
	
}
