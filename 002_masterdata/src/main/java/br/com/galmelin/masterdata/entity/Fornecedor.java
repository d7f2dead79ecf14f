package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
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
import javax.validation.constraints.Size;

/**
 * Fornecedor de uma Filial. Como em Cliente, um UC_CPF_CNPJ aparece uma só vez por ID_FILIAL.
 */
@Table(name = "MASTERDATA_FORNECEDOR", uniqueConstraints = { @UniqueConstraint(columnNames = { "UC_CPF_CNPJ", "ID_FILIAL" }) })
@Entity
public class Fornecedor extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -4470253377961946207L;

	// Declared here, not inherited: AbstractEntityManager.findAllByIdIn looks it up with
	// getDeclaredAttribute("id").
	@Id
	@SequenceGenerator(name = "GEN_MD_FORNECEDOR", sequenceName = "SEQ_MD_FORNECEDOR", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_FORNECEDOR")
	@Column(name = "ID")
	private Long id;

	@Embedded
	@Valid
	private DadosBasicos dadosBasicos;

	@Size(min = 8, max = 9, message = "A Inscrição Suframa deve ter entre 8 a 9 caracteres")
	@Column(name = "INSCRICAO_SUFRAMA", length = 9)
	private String inscricaoSuframa;

	@Valid
	@NotNull(message = "O Endereço deve ser preenchido")
	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@JoinColumn(name = "ID_ENDERECO", nullable = false)
	private Endereco endereco;

	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.REMOVE, CascadeType.PERSIST }, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_ALIQUOTA")
	private CalculoAliquota calculoAliquota;

	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.REMOVE, CascadeType.PERSIST }, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_IMPOSTO")
	private CalculoImposto calculoImposto;

	// Owning side of Filial.fornecedor.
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
	 * Método getter de inscricaoSuframa.
	 *
	 * @return inscricaoSuframa
	 */
	public String getInscricaoSuframa() {
		return inscricaoSuframa;
	}

	/**
	 * Método setter de inscricaoSuframa.
	 *
	 * @param inscricaoSuframa
	 */
	public void setInscricaoSuframa(String inscricaoSuframa) {
		this.inscricaoSuframa = inscricaoSuframa;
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
	 * Método getter de calculoAliquota.
	 *
	 * @return calculoAliquota
	 */
	public CalculoAliquota getCalculoAliquota() {
		return calculoAliquota;
	}

	/**
	 * Método setter de calculoAliquota.
	 *
	 * @param calculoAliquota
	 */
	public void setCalculoAliquota(CalculoAliquota calculoAliquota) {
		this.calculoAliquota = calculoAliquota;
	}

	/**
	 * Método getter de calculoImposto.
	 *
	 * @return calculoImposto
	 */
	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}

	/**
	 * Método setter de calculoImposto.
	 *
	 * @param calculoImposto
	 */
	public void setCalculoImposto(CalculoImposto calculoImposto) {
		this.calculoImposto = calculoImposto;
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
		return "Fornecedor [id=" + id + ", idFilial=" + idFilial + ", dadosBasicos=" + dadosBasicos + ", inscricaoSuframa=" + inscricaoSuframa + "]";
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
		final Fornecedor other = (Fornecedor) obj;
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
