package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Transportadora de uma Filial; guarda só dados básicos e endereço. Como em Cliente, um
 * UC_CPF_CNPJ aparece uma só vez por ID_FILIAL.
 */
@Table(name = "MASTERDATA_TRANSPORTADORA", uniqueConstraints = { @UniqueConstraint(columnNames = { "UC_CPF_CNPJ", "ID_FILIAL" }) })
@Entity
public class Transportadora extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 6512638010395128311L;

	// Declared here, not inherited: AbstractEntityManager.findAllByIdIn looks it up with
	// getDeclaredAttribute("id").
	@Id
	@SequenceGenerator(name = "GEN_MD_TRANSPORTADORA", sequenceName = "SEQ_MD_TRANSPORTADORA", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_TRANSPORTADORA")
	@Column(name = "ID")
	private Long id;

	@Embedded
	@Valid
	private DadosBasicos dadosBasicos;

	@Valid
	@NotNull(message = "O Endereço deve ser preenchido")
	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@JoinColumn(name = "ID_ENDERECO", nullable = false)
	private Endereco endereco;

	// Owning side of Filial.transportadora.
	@NotNull(message = "Filial é obrigatória")
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FILIAL", nullable = false)
	private Filial filial;

	// Read-only copy of the join column, written by setFilial, so equals and hashCode can use the
	// Filial id without loading the lazy relation.
	@Column(name = "ID_FILIAL", insertable = false, updatable = false)
	private Long idFilial;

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
	 * Método getter de dadosBasicos.
	 *
	 * @return dadosBasicos
	 */
	public DadosBasicos getDadosBasicos() {
		return dadosBasicos;
	}

	/**
	 * Método setter de dadosBasicos.
	 *
	 * @param dadosBasicos
	 */
	public void setDadosBasicos(DadosBasicos dadosBasicos) {
		this.dadosBasicos = dadosBasicos;
	}

	/**
	 * Método getter de endereco.
	 *
	 * @return endereco
	 */
	public Endereco getEndereco() {
		return endereco;
	}

	/**
	 * Método setter de endereco.
	 *
	 * @param endereco
	 */
	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	/**
	 * Método getter de filial.
	 *
	 * @return filial
	 */
	public Filial getFilial() {
		return filial;
	}

	/**
	 * Método setter de filial.
	 *
	 * @param filial
	 */
	public void setFilial(Filial filial) {
		// A null argument clears the relation but leaves idFilial as it was.
		this.filial = filial;
		if (filial != null) {
			this.idFilial = filial.getId();
		}
	}

	/**
	 * Método toString.
	 *
	 * @return toString
	 */
	@Override
	public String toString() {
		return "Transportadora [id=" + id + ", idFilial=" + idFilial + ", dadosBasicos=" + dadosBasicos + "]";
	}

	// Business key, not id: the importer matches unsaved instances against the stored ones.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dadosBasicos == null) ? 0 : dadosBasicos.hashCode());
		result = prime * result + ((idFilial == null) ? 0 : idFilial.hashCode());
		return result;
	}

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
		final Transportadora other = (Transportadora) obj;
		if (dadosBasicos == null) {
			if (other.dadosBasicos != null) {
				return false;
			}
		} else if (!dadosBasicos.equals(other.dadosBasicos)) {
			return false;
		}
		if (idFilial == null) {
			if (other.idFilial != null) {
				return false;
			}
		} else if (!idFilial.equals(other.idFilial)) {
			return false;
		}
		return true;
	}

}
