/*
 * JPA entity for a customer that belongs to exactly one Filial. It embeds DadosBasicos and owns
 * three one-to-one records: a required Endereco, which every operation cascades to, and an
 * optional CalculoAliquota and CalculoImposto, which cascade only on persist and remove. Each
 * relation uses orphan removal, so replacing one deletes the old row at flush. equals and hashCode
 * use dadosBasicos and the read-only idFilial rather than the generated id, and setFilial keeps
 * idFilial in step. Updates are checked by the optimistic-lock column versao.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.Selecionavel;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.Hibernate;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * The same UC_CPF_CNPJ value may appear under different filiais, but only once within one filial.
 */
@Table(name = "MASTERDATA_CLIENTE", uniqueConstraints = { @UniqueConstraint(columnNames = { "UC_CPF_CNPJ", "ID_FILIAL" }) })
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true, selectBeforeUpdate = false)
public class Cliente extends AbstractEntityBasic<Long> implements Selecionavel {

	private static final long serialVersionUID = 7185905058163707852L;

	// The hilo optimizer turns each sequence value into a block of 100 ids held in memory:
	// sequence value 1 yields ids 1 to 100 and value 2 yields 101 to 200, so ids do not equal
	// sequence values.
	@Id
	@GeneratedValue(generator = "ClienteSequenceStyleGenerator")
	@GenericGenerator(name = "ClienteSequenceStyleGenerator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {
			@Parameter(name = "sequence_name", value = "SEQ_MD_CLIENTE"), @Parameter(name = "optimizer", value = "hilo"),
			@Parameter(name = "initial_value", value = "1"), @Parameter(name = "increment_size", value = "100") })
	@Column(name = "ID")
	private Long id;

	@Embedded
	@Valid
	private DadosBasicos dadosBasicos;

	// A null value passes @Size, so the field is optional; when present it must be 8 or 9
	// characters.
	@Size(min = 8, max = 9, message = "A Inscrição Suframa deve ter entre 8 a 9 caracteres")
	@Column(name = "INSCRICAO_SUFRAMA", length = 9)
	private String inscricaoSuframa;

	// Hibernate increments this on each update and fails the update when the row's stored version
	// differs from the one held here.
	@Version
	private Long versao;

	// @Valid extends validation into the address; CascadeType.ALL with orphan removal makes the
	// address live and die with the Cliente.
	@Valid
	@NotNull(message = "O Endereço deve ser preenchido")
	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@JoinColumn(name = "ID_ENDERECO", nullable = false)
	private Endereco endereco;
	
	// No MERGE cascade, so merging a detached Cliente does not carry changes made to its
	// CalculoAliquota.
	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.REMOVE, CascadeType.PERSIST }, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_ALIQUOTA")
	private CalculoAliquota calculoAliquota;
	
	@OneToOne(fetch = FetchType.LAZY, cascade = { CascadeType.REMOVE, CascadeType.PERSIST }, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_IMPOSTO")
	private CalculoImposto calculoImposto;

	@NotNull(message = "Filial é obrigatória")
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FILIAL", nullable = false)
	private Filial filial;

	// Read-only mirror of the ID_FILIAL join column; JPA writes the column only through filial.
	@Column(name = "ID_FILIAL", insertable = false, updatable = false)
	private Long idFilial;
	
	// Optional relation with no cascade; the NaturezaOperacao must already be persisted before it
	// is linked here.
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NATUREZA_OPERACAO_ID", referencedColumnName = "ID")
    private NaturezaOperacao naturezaOperacao;

	// Not persisted; required by Selecionavel and reset to false on every load.
	@Transient
	private boolean selected;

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
	 * Método getter de selected.
	 *
	 * @return selected
	 */
	@Override
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Método setter de selected.
	 *
	 * @param selected
	 */
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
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

	public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    /**
     * Método setter de naturezaOperacao.
     *
     * @param naturezaOperacao
     */
    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
	 * Método getter de versao.
	 *
	 * @return versao
	 */
	public Long getVersao() {
		return versao;
	}

	/**
	 * Método setter de versao.
	 *
	 * @param versao
	 */
	public void setVersao(Long versao) {
		this.versao = versao;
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
	 * Método getter de calculoImposto.
	 *
	 * @return calculoImposto
	 */
	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}

	/**
	 * Método setter de filial.
	 *
	 * @param filial
	 */
	public void setFilial(Filial filial) {
		// A null argument clears filial but leaves idFilial at its previous value.
		this.filial = filial;
		if (filial != null) {
			// Updating idFilial right away makes equals and hashCode reflect the new filial before
			// any flush.
			this.idFilial = filial.getId();
		}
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
	 * Método toString.
	 *
	 * @return toString
	 */
	@Override
	public String toString() {
		// Leaves out the lazy one-to-one relations. naturezaOperacao is lazy too, so it is printed
		// only when already loaded.
		final StringBuilder sb = new StringBuilder("Cliente [id=");
		sb.append(id);
		sb.append(", idFilial=");
		sb.append(idFilial);
		sb.append(", dadosBasicos=");
		sb.append(dadosBasicos);
		sb.append(", inscricaoSuframa=");
		sb.append(inscricaoSuframa);
		sb.append(", naturezaOperacao=");
        // Hibernate.isInitialized returns true for a plain object or null, so an unset relation
        // prints as null and only an unloaded proxy prints the placeholder.
        sb.append(Hibernate.isInitialized(naturezaOperacao) ? naturezaOperacao : "[não carregada]");
		sb.append("]");
		return sb.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Two customers with equal DadosBasicos in the same filial are equal whatever their ids;
		// with both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961.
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
		// Exact class comparison, so only instances of the same runtime class can be equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Cliente other = (Cliente) obj;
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
