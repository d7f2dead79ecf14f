/*
 * Persists an IPI record tagged IPI_55 in the inherited discriminator column, carrying framing
 * class, producer CNPJ, control seal code and seal quantity alongside the fields of
 * AbstractCalculoIpi. The field set and constraints match Ipi53 and Ipi54 exactly, so only the
 * discriminator value tells these records apart. The setters store values unchecked, and the
 * declared limits take effect only when Bean Validation runs.
 */
package br.com.galmelin.masterdata.entity.imposto.ipi;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Size;

@Entity
@DiscriminatorValue("IPI_55")
public class Ipi55 extends AbstractCalculoIpi {

	private static final long serialVersionUID = 7620855195898665475L;

	@Size(max = 5, message = "A Classe de Enquadramento têm no máximo 5 caracteres")
	@Column(name = "CLASSE_ENQUADRAMENTO", length = 5)
	private String classeEnquadramento;

	@Column(name = "CNPJ_PRODUTOR", length = 14)
	private Long cnpjProdutor;

	/**
	 * The 60-character limit here matches the column length, so a value that passes validation
	 * fits the column.
	 */
	@Size(max = 60, message = "O Código do Selo de Controle do IPI têm no máximo 60 caracteres")
	@Column(name = "CODIGO_SELO_CONTROLE", length = 60)
	private String codigoSeloControle;

	/**
	 * fraction = 0 means any count has to be a whole number of up to 12 digits. A null count
	 * passes.
	 */
	@Digits(integer = 12, fraction = 0, message = "A Quantidade do Selo de Controle têm no máximo 12 caracteres")
	@Column(name = "QTD_SELO_CONTROLE", length = 12)
	private Long quantidadeSeloControle;

	public Ipi55() {
		super();
	}

	public String getClasseEnquadramento() {
		return classeEnquadramento;
	}

	public void setClasseEnquadramento(String classeEnquadramento) {
		this.classeEnquadramento = classeEnquadramento;
	}

	public Long getCnpjProdutor() {
		return cnpjProdutor;
	}

	public void setCnpjProdutor(Long cnpjProdutor) {
		this.cnpjProdutor = cnpjProdutor;
	}

	public String getCodigoSeloControle() {
		return codigoSeloControle;
	}

	public void setCodigoSeloControle(String codigoSeloControle) {
		this.codigoSeloControle = codigoSeloControle;
	}

	public Long getQuantidadeSeloControle() {
		return quantidadeSeloControle;
	}

	public void setQuantidadeSeloControle(Long quantidadeSeloControle) {
		this.quantidadeSeloControle = quantidadeSeloControle;
	}

}
