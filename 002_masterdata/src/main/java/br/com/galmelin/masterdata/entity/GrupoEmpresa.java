package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
 * Grupo de empresas ao qual as Filiais podem pertencer (Filial.grupoEmpresa).
 */
@Entity
@Table(name = "MASTERDATA_GRUPO_EMPRESA")
public class GrupoEmpresa extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 1987402260737512194L;

	// Declared here, not inherited: findAllByIdIn looks it up with getDeclaredAttribute("id").
	@Id
	@SequenceGenerator(name = "GEN_MD_GRUPO_EMPRESA", sequenceName = "SEQ_MD_GRUPO_EMPRESA", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_GRUPO_EMPRESA")
	@Column(name = "ID")
	private Long id;

	@NotNull(message = "O Código deve ser preenchido")
	@Size(max = 10, message = "O Código deve ter no máximo 10 caracteres")
	@Column(name = "CODIGO", length = 10, nullable = false)
	private String codigo;

	@NotNull(message = "A Descrição deve ser preenchida")
	@Size(max = 60, message = "A Descrição deve ter no máximo 60 caracteres")
	@Column(name = "DESCRICAO", length = 60, nullable = false)
	private String descricao;

	@NotNull(message = "O Status deve ser preenchido")
	@Column(name = "STATUS", nullable = false, length = 7)
	@Enumerated(EnumType.STRING)
	private StatusEnum status;

	@Size(min = 15, max = 60, message = "A Justificativa deve ter entre 15 e 60 caracteres")
	@Column(name = "JUSTIFICATIVA", length = 60)
	private String justificativa;

	// Inverse side, owned by Filial.grupoEmpresa (ID_GRUPO_EMPRESA); editing this set writes
	// nothing.
	@OneToMany(mappedBy = "grupoEmpresa", fetch = FetchType.LAZY)
	private Set<Filial> filiais;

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
	 * Método getter de codigo.
	 *
	 * @return codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * Método setter de codigo.
	 *
	 * @param codigo
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * Método getter de descricao.
	 *
	 * @return descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Método setter de descricao.
	 *
	 * @param descricao
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Método getter de status.
	 *
	 * @return status
	 */
	public StatusEnum getStatus() {
		return status;
	}

	/**
	 * Método setter de status.
	 *
	 * @param status
	 */
	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	/**
	 * Método getter de justificativa.
	 *
	 * @return justificativa
	 */
	public String getJustificativa() {
		return justificativa;
	}

	/**
	 * Método setter de justificativa.
	 *
	 * @param justificativa
	 */
	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	/**
	 * Método getter de filiais.
	 *
	 * @return filiais
	 */
	public Set<Filial> getFiliais() {
		return filiais;
	}

	@Override
	public String toString() {
		return "GrupoEmpresa [id=" + id + ", codigo=" + codigo + ", descricao=" + descricao + ", status=" + status + "]";
	}

	// Only codigo is compared (GrupoEmpresaBean.removeCollection matches groups with removeAll).
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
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
		final GrupoEmpresa other = (GrupoEmpresa) obj;
		if (codigo == null) {
			if (other.codigo != null) {
				return false;
			}
		} else if (!codigo.equals(other.codigo)) {
			return false;
		}
		return true;
	}

}
