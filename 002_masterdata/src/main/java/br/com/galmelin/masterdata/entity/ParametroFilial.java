/*
 * Stores a Filial's settings row in MASTERDATA_PARAMETRO_FILIAL: a sequence-generated id and one
 * required integer, quantidadeRegistrosTabela, which is validated before it is written.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Parâmetros de uma Filial, que a referencia por ID_PARAMETRO_FILIAL (Filial.parametroFilial).
 */
@Entity
@Table(name = "MASTERDATA_PARAMETRO_FILIAL")
public class ParametroFilial extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -1268604578936220915L;

	/**
	 * allocationSize = 1 makes the provider draw one value from SEQ_MD_PARAMETRO_FILIAL for each
	 * insert instead of reserving a block, so every id is a value the sequence itself handed out.
	 */
	@Id
	@SequenceGenerator(name = "GEN_MD_PARAMETRO_FILIAL", sequenceName = "SEQ_MD_PARAMETRO_FILIAL", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_PARAMETRO_FILIAL")
	@Column(name = "ID")
	private Long id;

	/**
	 * A null value fails Bean Validation with this message, and nullable = false puts the same
	 * rule on the column. There is no range check, so 0 or a negative count passes.
	 */
	@NotNull(message = "A Quantidade de Registros por Tabela deve ser preenchida")
	@Column(name = "QTD_REGISTROS_TABELA", nullable = false)
	private Integer quantidadeRegistrosTabela;

	/**
	 * Método getter de id.
	 *
	 * @return id
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Método setter de id.
	 *
	 * @param id
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Método getter de quantidadeRegistrosTabela.
	 *
	 * @return quantidadeRegistrosTabela
	 */
	public Integer getQuantidadeRegistrosTabela() {
		return quantidadeRegistrosTabela;
	}

	/**
	 * Método setter de quantidadeRegistrosTabela.
	 *
	 * @param quantidadeRegistrosTabela
	 */
	public void setQuantidadeRegistrosTabela(Integer quantidadeRegistrosTabela) {
		this.quantidadeRegistrosTabela = quantidadeRegistrosTabela;
	}

	@Override
	public String toString() {
		return "ParametroFilial [id=" + id + ", quantidadeRegistrosTabela=" + quantidadeRegistrosTabela + "]";
	}

}
