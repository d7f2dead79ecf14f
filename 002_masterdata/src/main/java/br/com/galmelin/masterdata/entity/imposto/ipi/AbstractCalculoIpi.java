/*
 * Maps the root of every IPI calculation type to the MASTERDATA_CALCULO_IPI table, giving all
 * subclasses one id sequence and one shared CODIGO_ENQUADRAMENTO column.
 */
package br.com.galmelin.masterdata.entity.imposto.ipi;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Raiz dos cálculos de IPI: todas as subclasses ficam numa só tabela, e a coluna TIPO_CALCULO
 * guarda o valor de {@link javax.persistence.DiscriminatorValue} de cada uma (IPI_nn).
 */
@Entity
@Table(name = "MASTERDATA_CALCULO_IPI")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "TIPO_CALCULO", discriminatorType = DiscriminatorType.STRING, length = 20)
public abstract class AbstractCalculoIpi extends AbstractImposto {

	private static final long serialVersionUID = 5531897446291733026L;

	/**
	 * With allocationSize 1, each insert takes exactly one value from SEQ_MD_CALCULO_IPI rather
	 * than a reserved block.
	 */
	@Id
	@SequenceGenerator(name = "GEN_MD_CALCULO_IPI", sequenceName = "SEQ_MD_CALCULO_IPI", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_CALCULO_IPI")
	@Column(name = "ID")
	private Long id;

	/**
	 * Declared in the root, so every IPI subclass row carries this column; as a Long it is stored
	 * as null when unset.
	 */
	@Column(name = "CODIGO_ENQUADRAMENTO")
	private Long codigoEnquadramento;

	/**
	 * On a new instance the id stays null until persist assigns it, unless setId is called first.
	 */
	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getCodigoEnquadramento() {
		return codigoEnquadramento;
	}

	public void setCodigoEnquadramento(Long codigoEnquadramento) {
		this.codigoEnquadramento = codigoEnquadramento;
	}
}
