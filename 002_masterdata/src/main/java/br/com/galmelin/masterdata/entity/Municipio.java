package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entidade que representa o Município. Lado dono da relação com UF (UF.municipio).
 */
@Entity
@Table(name = "MASTERDATA_MUNICIPIO")
public class Municipio extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -2290417565214926457L;

	@Id
	@SequenceGenerator(name = "GEN_MD_MUNICIPIO", sequenceName = "SEQ_MD_MUNICIPIO", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_MUNICIPIO")
	@Column(name = "ID")
	private Long id;

	@NotNull(message = "O Município deve estar vinculado a uma UF")
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF", nullable = false)
	private UF uf;

	// The identity key for equals and hashCode: lookups probe a HashMap with a Municipio that
	// carries only this code.
	@NotNull(message = "O Código IBGE deve ser preenchido")
	@Column(name = "CODIGO_IBGE", nullable = false)
	private Long codigoIbge;

	@NotNull(message = "O Nome do Município deve ser preenchido")
	@Size(max = 60, message = "O Município deve ter no máximo 60 caracteres")
	@Column(name = "NOME", length = 60, nullable = false)
	private String nome;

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
	 * Método getter de uf.
	 *
	 * @return uf
	 */
	public UF getUf() {
		return uf;
	}

	/**
	 * Método setter de uf.
	 *
	 * @param uf
	 */
	public void setUf(UF uf) {
		this.uf = uf;
	}

	/**
	 * Método getter de codigoIbge.
	 *
	 * @return codigoIbge
	 */
	public Long getCodigoIbge() {
		return codigoIbge;
	}

	/**
	 * Método setter de codigoIbge.
	 *
	 * @param codigoIbge
	 */
	public void setCodigoIbge(Long codigoIbge) {
		this.codigoIbge = codigoIbge;
	}

	/**
	 * Método getter de nome.
	 *
	 * @return nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Método setter de nome.
	 *
	 * @param nome
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((codigoIbge == null) ? 0 : codigoIbge.hashCode());
		return result;
	}

	// Only codigoIbge is compared; id, nome and uf are ignored.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Municipio other = (Municipio) obj;
		if (codigoIbge == null) {
			if (other.codigoIbge != null) {
				return false;
			}
		} else if (!codigoIbge.equals(other.codigoIbge)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Municipio [id=" + id + ", codigoIbge=" + codigoIbge + ", nome=" + nome + "]";
	}

}
