/*
 * ST counterpart of ParametroCalculoIcms: an embeddable value holding three nullable enum choices
 * for the ICMS ST calculation. Its column names all end in _ST, so an entity such as Icms70 can
 * embed both groups without the two mapping to the same columns.
 */
package br.com.galmelin.masterdata.entity.imposto.icms;

import br.com.galmelin.masterdata.enums.imposto.FormaCalculoAliquotaImpostoSTEnum;
import br.com.galmelin.masterdata.enums.imposto.icms.EsquemaBaseCalculoIcmsSTEnum;
import br.com.galmelin.masterdata.enums.imposto.icms.ModalidadeBCIcmsSTEnum;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Embeddable
public class ParametroCalculoIcmsST implements Serializable {

	/**
	 * Java serialization checks this value, so altering it stops previously serialized instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = 8846111015808434906L;
	
	/**
	 * Each column stores the constant's name in 28, 55 and 22 characters; a constant whose name
	 * exceeds its column's length would not fit, and renaming a constant leaves stored rows naming
	 * a value the enum no longer has.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name="MODALIDADE_BASE_CALC_ST", nullable=true, length=28)
	protected	ModalidadeBCIcmsSTEnum	modalidadeBCIcmsST;

	@Enumerated(EnumType.STRING)
	@Column(name="ESQUEMA_CALC_ICMS_ST", nullable=true, length=55)
	protected	EsquemaBaseCalculoIcmsSTEnum	esquemaCalculoIcmsST;

	@Enumerated(EnumType.STRING)
	@Column(name="FORMA_CALC_ALIQUOTA_IMPOSTO_ST", nullable=true, length=22)
	protected	FormaCalculoAliquotaImpostoSTEnum	formaCalculoAliquotaImpostoST;

	/**
	 * @return	modalidadeBCIcmsST
	 **/
	public	ModalidadeBCIcmsSTEnum getModalidadeBCIcmsST() {
		return	modalidadeBCIcmsST;
	}

	/**
	 * @param	modalidadeBCIcmsST the modalidadeBCIcmsST to set
	 **/
	public	void	setModalidadeBCIcmsST( ModalidadeBCIcmsSTEnum	modalidadeBCIcmsST ) {
		this.modalidadeBCIcmsST	=	modalidadeBCIcmsST;
	}

	/**
	 * @return	esquemaCalculoIcmsST
	 **/
	public	EsquemaBaseCalculoIcmsSTEnum getEsquemaCalculoIcmsST() {
		return	esquemaCalculoIcmsST;
	}

	/**
	 * @param	esquemaCalculoIcmsST the esquemaCalculoIcmsST to set
	 **/
	public	void	setEsquemaCalculoIcmsST( EsquemaBaseCalculoIcmsSTEnum	esquemaCalculoIcmsST ) {
		this.esquemaCalculoIcmsST	=	esquemaCalculoIcmsST;
	}

	/**
	 * @return	formaCalculoAliquotaImpostoST
	 **/
	public	FormaCalculoAliquotaImpostoSTEnum getFormaCalculoAliquotaImpostoST() {
		return	formaCalculoAliquotaImpostoST;
	}

	/**
	 * @param	formaCalculoAliquotaImpostoST the formaCalculoAliquotaImpostoST to set
	 **/
	public	void	setFormaCalculoAliquotaImpostoST( FormaCalculoAliquotaImpostoSTEnum formaCalculoAliquotaImpostoST ) {
		this.formaCalculoAliquotaImpostoST	=	formaCalculoAliquotaImpostoST;
	}

}
