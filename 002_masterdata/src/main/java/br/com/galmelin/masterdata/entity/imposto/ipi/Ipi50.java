/*
 * JPA entity subclass of AbstractCalculoIpi mapped to the discriminator value IPI_50: the provider
 * loads rows holding it as Ipi50 and writes it when one is persisted. Along with producer and
 * control-seal fields it embeds a ParametroCalculoIpiTributado, whose fields are stored as columns
 * of this entity's own table. Its length and digit limits are enforced only when Bean Validation
 * is invoked; the getters and setters do no checks.
 */
package br.com.galmelin.masterdata.entity.imposto.ipi;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Size;

@Entity
@DiscriminatorValue("IPI_50")
public class Ipi50 extends AbstractCalculoIpi {

	/**
	 * Shared with the other IPI entities; it is checked per class, so the shared number does not
	 * conflict.
	 */
	private static final long serialVersionUID = 7620855195898665475L;

	/**
	 * Up to 5 characters pass, six fail, and null passes.
	 */
	@Size(max = 5, message = "A Classe de Enquadramento têm no máximo 5 caracteres")
	@Column(name = "CLASSE_ENQUADRAMENTO", length = 5)
	private String classeEnquadramento;

	@Column(name = "CNPJ_PRODUTOR", length = 14)
	private Long cnpjProdutor;

	@Size(max = 60, message = "O Código do Selo de Controle do IPI têm no máximo 60 caracteres")
	@Column(name = "CODIGO_SELO_CONTROLE", length = 60)
	private String codigoSeloControle;

	/**
	 * Integer values of up to 12 digits only: 999999999999 is valid, 1000000000000 is not; null is
	 * valid.
	 */
	@Digits(fraction = 0, integer = 12, message = "A Quantidade do Selo de Controle têm no máximo 12 caracteres")
	@Column(name = "QTD_SELO_CONTROLE", length = 12)
	private Long quantidadeSeloControle;

	@Embedded
	private ParametroCalculoIpiTributado parametroCalculoIpiTributado;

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

	public ParametroCalculoIpiTributado getParametroCalculoIpiTributado() {
		return parametroCalculoIpiTributado;
	}

	public void setParametroCalculoIpiTributado(ParametroCalculoIpiTributado parametroCalculoIpiTributado) {
		this.parametroCalculoIpiTributado = parametroCalculoIpiTributado;
	}
}
