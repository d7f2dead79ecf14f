/*
 * Groups the three enum choices that set up an ICMS calculation into an embeddable value, so each
 * entity that embeds it gets these three columns in its own table under the same names. It has no
 * identity of its own and lives only inside its owning entity. It implements Serializable so it
 * can be serialized along with the entity that holds it.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import br.com.galmelin.masterdata.enums.imposto.FormaCalculoAliquotaImpostoEnum;
import br.com.galmelin.masterdata.enums.imposto.icms.EsquemaBaseCalculoIcmsEnum;
import br.com.galmelin.masterdata.enums.imposto.icms.ModalidadeBCIcmsEnum;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Embeddable
public class ParametroCalculoIcms implements Serializable {

	private static final long serialVersionUID = 3012537335907006535L;
	
	/**
	 * Each column stores the enum constant's name; the fixed lengths of 27, 55 and 22 characters
	 * bound the names that fit, so a longer constant added later would not fit its column. All
	 * three columns are nullable, so any choice may be left unset.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name="MODALIDADE_BASE_CALC", nullable=true, length=27)
	protected	ModalidadeBCIcmsEnum	modalidadeBCIcms;

	@Enumerated(EnumType.STRING)
	@Column(name="ESQUEMA_CALC_ICMS", nullable=true, length=55)
	protected	EsquemaBaseCalculoIcmsEnum	esquemaCalculoIcms;

	@Enumerated(EnumType.STRING)
	@Column(name="FORMA_CALC_ALIQUOTA_IMPOSTO", nullable=true, length=22)
	protected	FormaCalculoAliquotaImpostoEnum	formaCalculoAliquotaImposto;

	/**
	 * @return	modalidadeBCIcms
	 **/
	public	ModalidadeBCIcmsEnum getModalidadeBCIcms() {
		return	modalidadeBCIcms;
	}

	/**
	 * @param	modalidadeBCIcms the modalidadeBCIcms to set
	 **/
	public	void	setModalidadeBCIcms( ModalidadeBCIcmsEnum	modalidadeBCIcms ) {
		this.modalidadeBCIcms	=	modalidadeBCIcms;
	}

	/**
	 * @return	esquemaCalculoIcms
	 **/
	public	EsquemaBaseCalculoIcmsEnum getEsquemaCalculoIcms() {
		return	esquemaCalculoIcms;
	}

	/**
	 * @param	esquemaCalculoIcms the esquemaCalculoIcms to set
	 **/
	public	void	setEsquemaCalculoIcms( EsquemaBaseCalculoIcmsEnum	esquemaCalculoIcms ) {
		this.esquemaCalculoIcms	=	esquemaCalculoIcms;
	}

	/**
	 * @return	formaCalculoAliquotaImposto
	 **/
	public	FormaCalculoAliquotaImpostoEnum getFormaCalculoAliquotaImposto() {
		return	formaCalculoAliquotaImposto;
	}

	/**
	 * @param	formaCalculoAliquotaImposto the formaCalculoAliquotaImposto to set
	 **/
	public	void	setFormaCalculoAliquotaImposto( FormaCalculoAliquotaImpostoEnum	formaCalculoAliquotaImposto ) {
		this.formaCalculoAliquotaImposto	=	formaCalculoAliquotaImposto;
	}
	
}
