/*
 * Holds the calculation order and tax situation that tax entities share. As a mapped superclass it
 * has no table of its own, so both columns appear in each subclass's table.
 */
package br.com.galmelin.masterdata.entity.imposto;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@MappedSuperclass
public abstract class AbstractImposto extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 4947882673013095704L;

	@Valid
	@Min(value = 1, message = "Sequencia de C\u00e1lculo n\u00e3o pode ser menor que 1")
	@NotNull(message = "A Sequencia de Calculo deve ser preenchida")
	@Column(name = "SEQUENCIA_CALCULO", nullable = false, length = 1)
	protected Integer sequenciaCalculo;

	@Valid
	@ManyToOne(fetch = FetchType.LAZY)
	@NotNull(message = "A Situa\u00e7\u00e3o Tribut\u00e1ria deve ser preenchida")
	@JoinColumn(name = "ID_SITUACAO_TRIBUTARIA", nullable = false)
	private SituacaoTributaria situacaoTributaria;

	public void setSequenciaCalculo(Integer sequenciaCalculo) {
		this.sequenciaCalculo = sequenciaCalculo;
	}

	public Integer getSequenciaCalculo() {
		return sequenciaCalculo;
	}

	public SituacaoTributaria getSituacaoTributaria() {
		return situacaoTributaria;
	}

	public void setSituacaoTributaria(SituacaoTributaria situacaoTributaria) {
		this.situacaoTributaria = situacaoTributaria;
	}

}
