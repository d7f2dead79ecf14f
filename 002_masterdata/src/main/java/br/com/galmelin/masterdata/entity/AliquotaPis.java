/*
 * JPA entity for one PIS rate row: a start-of-validity date, a rate of up to three integer and two
 * decimal digits, and a required link to a CalculoAliquota. The database forbids two rows with the
 * same start date and CalculoAliquota. equals and hashCode use that same pair, through the
 * read-only idCalculoAliquota column, instead of the generated id. setCalculoAliquota fills that
 * column field, so call it before relying on equality. The date is cloned when it is set and when
 * it is read, so callers never share the stored Date object.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.Aliquota;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * Each CalculoAliquota can hold at most one PIS rate per start date; a second row with the same
 * pair fails at insert.
 */
@Table(name = "MASTERDATA_ALIQUOTA_PIS", uniqueConstraints = { @UniqueConstraint(columnNames = { "VIGENCIA_INICIAL",
		"ID_CALCULO_ALIQUOTA" }) })
@Entity
public class AliquotaPis extends AbstractEntityBasic<Long> implements Aliquota {

	private static final long serialVersionUID = 1040333553555388399L;

	// allocationSize 1 makes each insert take exactly one value from SEQ_PRM_PIS.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_PRM_PIS")
	@SequenceGenerator(name = "GEN_PRM_PIS", sequenceName = "SEQ_PRM_PIS", allocationSize = 1)
	@Column(name = "ID")
	private Long id;

	@Column(name = "VIGENCIA_INICIAL", nullable = false)
	@NotNull(message = "A Data de Vigência Inicial deve ser preenchida")
	@Temporal(TemporalType.DATE)
	private Date vigenciaInicial;

	// Validation and column agree on five digits with scale 2: 123.45 passes, while 1234.5 (four
	// integer digits) and 1.234 (three decimals) are rejected.
	@Digits(integer = 3, fraction = 2, message = "A Alíquota deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "ALIQUOTA", nullable = false, precision = 5, scale = 2)
	@NotNull(message = "A Alíquota deve ser preenchida")
	private BigDecimal aliquota;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CALCULO_ALIQUOTA", nullable = false)
	private CalculoAliquota calculoAliquota;

	// Maps the same column as the join column but is read-only, so JPA writes the column only
	// through calculoAliquota; it lets equals and hashCode read the key without loading the lazy
	// relation.
	@Column(name = "ID_CALCULO_ALIQUOTA", insertable = false, updatable = false, nullable = false)
	private Long idCalculoAliquota;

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
	 * Método getter de vigenciaInicial.
	 *
	 * @return vigenciaInicial
	 */
	@Override
	public Date getVigenciaInicial() {
		return this.vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
	}

	/**
	 * Método setter de vigenciaInicial.
	 *
	 * @param vigenciaInicial
	 */
	public void setVigenciaInicial(Date vigenciaInicial) {
		this.vigenciaInicial = vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
	}

	/**
	 * Método getter de aliquota.
	 *
	 * @return aliquota
	 */
	@Override
	public BigDecimal getAliquota() {
		return aliquota;
	}

	/**
	 * Método setter de aliquota.
	 *
	 * @param aliquota
	 */
	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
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
	@Override
	public void setCalculoAliquota(CalculoAliquota calculoAliquota) {
		// A null argument clears the relation and idCalculoAliquota.
		this.calculoAliquota = calculoAliquota;
		this.idCalculoAliquota = calculoAliquota == null ? null : calculoAliquota.getId();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines the same two fields that equals compares, so equal objects always hash alike;
		// with both null the result is 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result + ((idCalculoAliquota == null) ? 0 : idCalculoAliquota.hashCode());
		result = prime * result + ((vigenciaInicial == null) ? 0 : vigenciaInicial.hashCode());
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
		final AliquotaPis other = (AliquotaPis) obj;
		// A null field matches only another null, so two unsaved rows without a date or relation
		// compare equal.
		if (idCalculoAliquota == null) {
			if (other.idCalculoAliquota != null) {
				return false;
			}
		} else if (!idCalculoAliquota.equals(other.idCalculoAliquota)) {
			return false;
		}
		if (vigenciaInicial == null) {
			if (other.vigenciaInicial != null) {
				return false;
			}
		} else if (!vigenciaInicial.equals(other.vigenciaInicial)) {
			return false;
		}
		return true;
	}

	/**
	 * Método toString.
	 *
	 * @return toString
	 */
	@Override
	public String toString() {
		// Prints only id, date and rate, so the lazy calculoAliquota is never touched.
		final StringBuilder sb = new StringBuilder("AliquotaPIS [id=");
		sb.append(id);
		sb.append(", vigenciaInicial");
		sb.append(vigenciaInicial);
		sb.append(", aliquota");
		sb.append(aliquota);
		sb.append("]");
		return sb.toString();
	}

}
