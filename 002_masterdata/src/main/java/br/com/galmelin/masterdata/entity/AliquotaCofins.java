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
 * Classe da entidade {@link AliquotaCofins}.
 */
@Entity
@Table(name = "MASTERDATA_ALIQUOTA_COFINS",
		uniqueConstraints = { @UniqueConstraint(columnNames = { "VIGENCIA_INICIAL", "ID_CALCULO_ALIQUOTA" }) })
public class AliquotaCofins extends AbstractEntityBasic<Long> implements Aliquota {

	/**
	 * Atributo serialVersionUID.
	 */
	private static final long serialVersionUID = 5340689933951958911L;

	/**
	 * Atributo id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_PRM_COFINS")
	@SequenceGenerator(name = "GEN_PRM_COFINS", sequenceName = "SEQ_PRM_COFINS", allocationSize = 1)
	@Column(name = "ID")
	private Long id;

	/**
	 * Atributo vigenciaInicial.
	 */
	@Column(name = "VIGENCIA_INICIAL", nullable = false)
	@NotNull(message = "A Data de Vigência Inicial deve ser preenchida")
	@Temporal(TemporalType.DATE)
	private Date vigenciaInicial;

	/**
	 * Atributo aliquota.
	 */
	@Digits(integer = 3, fraction = 2, message = "A Alíquota deve ter até 3 números inteiros e 2 decimais")
	@Column(name = "ALIQUOTA", nullable = false, precision = 5, scale = 2)
	@NotNull(message = "A Alíquota deve ser preenchida")
	private BigDecimal aliquota;

	/**
	 * Atributo calculoAliquota.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CALCULO_ALIQUOTA", nullable = false)
	private CalculoAliquota calculoAliquota;

	/**
	 * Atributo idCalculoAliquota.
	 */
	@Column(name = "ID_CALCULO_ALIQUOTA", insertable = false, updatable = false, nullable = false)
	private Long idCalculoAliquota;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Long getId() {

		return this.id;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setId(final Long id) {

		this.id = id;
	}

	/**
	 * Getter do atributo {@link AliquotaCofins#vigenciaInicial}.
	 * 
	 * @return É o valor do atributo vigenciaInicial.
	 */
	@Override
	public Date getVigenciaInicial() {

		// Returns a copy, so a caller that changes the returned Date cannot alter the stored date
		// or the hash built from it.
		return vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
	}

	/**
	 * Seta o atributo {@link AliquotaCofins#vigenciaInicial}.
	 * 
	 * @param vigenciaInicial 
	 */
	public void setVigenciaInicial(final Date vigenciaInicial) {

		// Stores a copy for the same reason; null stays null.
		this.vigenciaInicial = vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
	}

	/**
	 * Getter do atributo {@link AliquotaCofins#aliquota}.
	 * 
	 * @return É o valor do atributo aliquota.
	 */
	@Override
	public BigDecimal getAliquota() {

		return aliquota;
	}

	/**
	 * Seta o atributo {@link AliquotaCofins#aliquota}.
	 * 
	 * @param aliquota 
	 */
	public void setAliquota(final BigDecimal aliquota) {

		// Validation and the column allow at most 3 integer and 2 fraction digits. 999.99 is the
		// largest value, and 12.345 is refused. This setter checks nothing itself.
		this.aliquota = aliquota;
	}

	/**
	 * Getter do atributo {@link AliquotaCofins#calculoAliquota}.
	 * 
	 * @return É o valor do atributo calculoAliquota.
	 */
	public CalculoAliquota getCalculoAliquota() {

		return calculoAliquota;
	}

	/**
	 * Seta o atributo {@link AliquotaCofins#calculoAliquota}.
	 * 
	 * @param calculoAliquota 
	 */
	@Override
	public void setCalculoAliquota(final CalculoAliquota calculoAliquota) {

		// idCalculoAliquota maps the same column read-only, so it is filled here to keep equals
		// and hashCode consistent before a reload. A null argument clears both. A parent that has no
		// id yet leaves it null.
		this.calculoAliquota = calculoAliquota;
		this.idCalculoAliquota = calculoAliquota == null ? null : calculoAliquota.getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {

		// Uses the same two columns as the unique constraint. id and aliquota are left out, so two
		// rows that differ only in rate are equal. Changing either field changes the hash, so
		// neither should change while the object is held in a hash-based collection.
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((idCalculoAliquota == null) ? 0 : idCalculoAliquota.hashCode());
		result = (prime * result) + ((vigenciaInicial == null) ? 0 : vigenciaInicial.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(final Object obj) {

		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class; an instance of a subclass never equals this one.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final AliquotaCofins other = (AliquotaCofins) obj;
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
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {

		final StringBuilder builder = new StringBuilder();
		builder.append("AliquotaCOFINS [id=").append(id).append(", vigenciaInicial=").append(vigenciaInicial)
				.append(", aliquota=").append(aliquota).append("]");
		return builder.toString();
	}
}
