package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.UFBrasilEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
 * Inscrição Estadual de substituto tributário de uma Filial em outra UF. Lado dono de
 * Filial.ieSubstituicaoTributaria, pela coluna FILIAL_ID.
 */
@Entity
@Table(name = "MASTERDATA_IE_SUBST_TRIBUTARIA")
public class IESubstituicaoTributaria extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 8230957914410269671L;

	@Id
	@SequenceGenerator(name = "GEN_MD_IE_SUBST_TRIBUTARIA", sequenceName = "SEQ_MD_IE_SUBST_TRIBUTARIA", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_IE_SUBST_TRIBUTARIA")
	@Column(name = "ID")
	private Long id;

	@NotNull(message = "A Inscrição Estadual deve ser preenchida")
	@Size(max = 14, message = "A Inscrição Estadual deve ter no máximo 14 caracteres")
	@Column(name = "IE", length = 14, nullable = false)
	private String inscricaoEstadual;

	@NotNull(message = "A UF deve ser preenchida")
	@Column(name = "UF", length = 2, nullable = false)
	@Enumerated(EnumType.STRING)
	private UFBrasilEnum uf;

	// The mapper builds these without a Filial; whoever adds one to Filial.ieSubstituicaoTributaria
	// must also call setFilial, since this side writes FILIAL_ID.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FILIAL_ID")
	private Filial filial;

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
	 * Método getter de inscricaoEstadual.
	 *
	 * @return inscricaoEstadual
	 */
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	/**
	 * Método setter de inscricaoEstadual.
	 *
	 * @param inscricaoEstadual
	 */
	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	/**
	 * Método getter de uf.
	 *
	 * @return uf
	 */
	public UFBrasilEnum getUf() {
		return uf;
	}

	/**
	 * Método setter de uf.
	 *
	 * @param uf
	 */
	public void setUf(UFBrasilEnum uf) {
		this.uf = uf;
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
		this.filial = filial;
	}

	@Override
	public String toString() {
		return "IESubstituicaoTributaria [id=" + id + ", inscricaoEstadual=" + inscricaoEstadual + ", uf=" + uf + "]";
	}

	// Compares inscricaoEstadual and uf, so the mapper's LinkedHashSet keeps each pair once.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((inscricaoEstadual == null) ? 0 : inscricaoEstadual.hashCode());
		result = prime * result + ((uf == null) ? 0 : uf.hashCode());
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
		final IESubstituicaoTributaria other = (IESubstituicaoTributaria) obj;
		if (inscricaoEstadual == null) {
			if (other.inscricaoEstadual != null) {
				return false;
			}
		} else if (!inscricaoEstadual.equals(other.inscricaoEstadual)) {
			return false;
		}
		if (uf != other.uf) {
			return false;
		}
		return true;
	}

}
