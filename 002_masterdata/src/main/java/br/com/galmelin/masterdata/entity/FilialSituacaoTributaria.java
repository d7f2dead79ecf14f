/*
 * JPA link entity tying a Filial to a SituacaoTributaria in MASTERDATA_FILIAL_SIT_TRIBUT. The
 * inherited attributes entityId1 and entityId2 are remapped to FILIAL_ID and SIT_TRIBUT_ID. Both
 * associations and both id mirrors here are read-only, so on insert those columns can only be
 * written through the inherited mapping. To link a different pair, create a new instance with the
 * two ids rather than calling the setters.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Table(name = "MASTERDATA_FILIAL_SIT_TRIBUT")
@Entity
@AttributeOverrides({
	@AttributeOverride(name = "entityId1", column = @Column(name = "FILIAL_ID")),
	@AttributeOverride(name = "entityId2", column = @Column(name = "SIT_TRIBUT_ID")),
})
public class FilialSituacaoTributaria extends GenericRelationshipEntity {

	private static final long serialVersionUID = -5181737196472245408L;
	
	// insertable and updatable are false, so this reference is loaded from FILIAL_ID but never
	// writes it.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="FILIAL_ID", insertable=false, updatable=false)
	private Filial filial;
	
	@Column(name="FILIAL_ID", insertable=false, updatable=false, nullable=false)
	private Long idFilial;
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SIT_TRIBUT_ID", insertable=false, updatable=false)
	private SituacaoTributaria situacaoTributaria;
	
	@Column(name="SIT_TRIBUT_ID", insertable=false, updatable=false, nullable=false)
	private Long idSituacaoTributaria;
	
	/**
	 * Specifiy the id of the FilialSituacaoTributaria.
	 * @param idFilial the idFilial to set
	 */
	public FilialSituacaoTributaria(Long idFilial, Long idSituacaoTributaria) {
		// The mirror ids are set here so toString shows them before the entity is persisted. The
		// same two values build the inherited key.
		this.idFilial = idFilial;
		this.idSituacaoTributaria = idSituacaoTributaria;
		this.id = new Id(idFilial, idSituacaoTributaria);
	}
	
	/**
	 * Empty constructor
	 */
	public FilialSituacaoTributaria() {
		// Does not do anything.
	}

	/**
	 * @return the filial
	 */
	public Filial getFilial() {
		return filial;
	}

	/**
	 * @param filial the filial to set
	 */
	public void setFilial(Filial filial) {
		// Changes only the object graph: neither idFilial nor the inherited key follows it, and
		// nothing is written.
		this.filial = filial;
	}

	/**
	 * @return the situacaoTributaria
	 */
	public SituacaoTributaria getSituacaoTributaria() {
		return situacaoTributaria;
	}

	/**
	 * @param situacaoTributaria the situacaoTributaria to set
	 */
	public void setSituacaoTributaria(SituacaoTributaria situacaoTributaria) {
		this.situacaoTributaria = situacaoTributaria;
	}
	
	@Override
	public String toString() {
		// Prints the mirrored ids instead of the lazy associations, so no load is triggered. On an
		// instance built with the no-arg constructor, both show null until it is loaded.
		return "FilialSituacaoTributaria [idFilial=" + idFilial + ", idSituacaoTributaria=" + idSituacaoTributaria
				+ "]";
	}
	
}
