package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Segmento empresarial ao qual as Filiais podem pertencer (Filial.segmentoEmpresarial).
 */
@Entity
@Table(name = "MASTERDATA_SEGMENTO_EMPRESARIAL")
public class SegmentoEmpresarial extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -5873094416286733158L;

	// Declared here, not inherited: findAllByIdIn looks it up with getDeclaredAttribute("id").
	@Id
	@SequenceGenerator(name = "GEN_MD_SEGMENTO_EMPRESARIAL", sequenceName = "SEQ_MD_SEGMENTO_EMPRESARIAL", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_SEGMENTO_EMPRESARIAL")
	@Column(name = "ID")
	private Long id;

	@NotNull(message = "A Descrição do Segmento deve ser preenchida")
	@Size(max = 60, message = "A Descrição do Segmento deve ter no máximo 60 caracteres")
	@Column(name = "DESCRICAO_SEGMENTO", length = 60, nullable = false)
	private String descricaoSegmento;

	@Size(max = 10, message = "O Código do Grupo Empresa deve ter no máximo 10 caracteres")
	@Column(name = "COD_GRUPO_EMPRESA", length = 10)
	private String codigoGrupoEmpresa;

	// Inverse side, owned by Filial.segmentoEmpresarial (ID_SEG_EMP); the singular name is the one
	// the metamodel uses.
	@OneToMany(mappedBy = "segmentoEmpresarial", fetch = FetchType.LAZY)
	private Set<Filial> filial;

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
	 * Método getter de descricaoSegmento.
	 *
	 * @return descricaoSegmento
	 */
	public String getDescricaoSegmento() {
		return descricaoSegmento;
	}

	/**
	 * Método setter de descricaoSegmento.
	 *
	 * @param descricaoSegmento
	 */
	public void setDescricaoSegmento(String descricaoSegmento) {
		this.descricaoSegmento = descricaoSegmento;
	}

	/**
	 * Método getter de codigoGrupoEmpresa.
	 *
	 * @return codigoGrupoEmpresa
	 */
	public String getCodigoGrupoEmpresa() {
		return codigoGrupoEmpresa;
	}

	/**
	 * Método setter de codigoGrupoEmpresa.
	 *
	 * @param codigoGrupoEmpresa
	 */
	public void setCodigoGrupoEmpresa(String codigoGrupoEmpresa) {
		this.codigoGrupoEmpresa = codigoGrupoEmpresa;
	}

	/**
	 * Método getter de filial.
	 *
	 * @return filial
	 */
	public Set<Filial> getFilial() {
		return filial;
	}

	@Override
	public String toString() {
		return "SegmentoEmpresarial [id=" + id + ", descricaoSegmento=" + descricaoSegmento + ", codigoGrupoEmpresa=" + codigoGrupoEmpresa + "]";
	}

	// Compares descricaoSegmento and codigoGrupoEmpresa, the two values the mapper carries
	// (SegmentoEmpresarialBean.removeCollection matches segments with removeAll).
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((codigoGrupoEmpresa == null) ? 0 : codigoGrupoEmpresa.hashCode());
		result = prime * result + ((descricaoSegmento == null) ? 0 : descricaoSegmento.hashCode());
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
		final SegmentoEmpresarial other = (SegmentoEmpresarial) obj;
		if (codigoGrupoEmpresa == null) {
			if (other.codigoGrupoEmpresa != null) {
				return false;
			}
		} else if (!codigoGrupoEmpresa.equals(other.codigoGrupoEmpresa)) {
			return false;
		}
		if (descricaoSegmento == null) {
			if (other.descricaoSegmento != null) {
				return false;
			}
		} else if (!descricaoSegmento.equals(other.descricaoSegmento)) {
			return false;
		}
		return true;
	}

}
