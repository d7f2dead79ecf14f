package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Alíquotas de IPI e de Importação de um NCM (NCM.calculoAliquotaNcm, coluna ID_CALCULO_AL_NCM).
 */
@Entity
@Table(name = "MASTERDATA_CALCULO_ALIQUOTA_NCM")
public class CalculoAliquotaNCM extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -6930377158620925391L;

	@Id
	@SequenceGenerator(name = "GEN_MD_CALCULO_ALIQUOTA_NCM", sequenceName = "SEQ_MD_CALCULO_ALIQUOTA_NCM", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_CALCULO_ALIQUOTA_NCM")
	@Column(name = "ID")
	private Long id;

	// As in CalculoAliquota: each rate's calculoAliquotaNCM owns the key, persist and remove
	// cascade, and a rate dropped from the set is deleted.
	@OneToMany(mappedBy = "calculoAliquotaNCM", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
	private Set<AliquotaIpi> listaIpi;

	@OneToMany(mappedBy = "calculoAliquotaNCM", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
	private Set<AliquotaImportacao> listaImportacao;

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
	 * Método getter de listaIpi.
	 *
	 * @return listaIpi
	 */
	public Set<AliquotaIpi> getListaIpi() {
		return listaIpi;
	}

	/**
	 * Método setter de listaIpi.
	 *
	 * @param listaIpi
	 */
	public void setListaIpi(Set<AliquotaIpi> listaIpi) {
		this.listaIpi = listaIpi;
	}

	/**
	 * Método getter de listaImportacao.
	 *
	 * @return listaImportacao
	 */
	public Set<AliquotaImportacao> getListaImportacao() {
		return listaImportacao;
	}

	/**
	 * Método setter de listaImportacao.
	 *
	 * @param listaImportacao
	 */
	public void setListaImportacao(Set<AliquotaImportacao> listaImportacao) {
		this.listaImportacao = listaImportacao;
	}

	@Override
	public String toString() {
		return "CalculoAliquotaNCM [id=" + id + "]";
	}

}
