package br.com.galmelin.masterdata.param;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Base de todas as entidades: o identificador, do tipo T, é declarado por cada subclasse; as datas
 * de criação e de modificação são colunas de cada tabela.
 *
 * @param <T> tipo do identificador
 */
@MappedSuperclass
public abstract class AbstractEntityBasic<T> implements Serializable {

	private static final long serialVersionUID = 4283734315587367213L;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATA_CRIACAO")
	private Date dataCriacao;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATA_MODIFICACAO")
	private Date dataModificacao;

	/**
	 * Método getter de id.
	 *
	 * @return id
	 */
	public abstract T getId();

	/**
	 * Método setter de id.
	 *
	 * @param id
	 */
	public abstract void setId(T id);

	/**
	 * Método getter de dataCriacao.
	 *
	 * @return dataCriacao
	 */
	public Date getDataCriacao() {
		return dataCriacao;
	}

	/**
	 * Método setter de dataCriacao.
	 *
	 * @param dataCriacao
	 */
	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	/**
	 * Método getter de dataModificacao.
	 *
	 * @return dataModificacao
	 */
	public Date getDataModificacao() {
		return dataModificacao;
	}

	/**
	 * Método setter de dataModificacao.
	 *
	 * @param dataModificacao
	 */
	public void setDataModificacao(Date dataModificacao) {
		this.dataModificacao = dataModificacao;
	}
}
