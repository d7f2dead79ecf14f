/*
 * Maps one row of MASTERDATA_ALIQUOTA_IPI to a JPA entity that holds an effective date, a rate, a
 * mandatory base-of-calculation percentage and two optional links to calculation-type records.
 * Each link is a lazy many-to-one association that writes the foreign key, paired with a read-only
 * Long mirror of the same column. The association setters keep each pair in step. Equality and
 * hash code use only the two mirrored keys and the effective date. The date is cloned in both
 * directions so no caller holds the stored instance.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.AliquotaNcm;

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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * Tabela MASTERDATA_ALIQUOTA_IPI - mantém os dados das alíquotas do IPI.
 * <ul>
 * <li> ID - Campo de identificação.
 * <li> VIGENCIA_INICIAL - Data a partir da qual a alíquota vale - Tipo DATE - Obrigatório.
 * <li> ALIQUOTA - Percentual da alíquota aplicável - Tipo number(5,2) - Obrigatório.
 * <li> PERC_BASE_CALCULO - Percentual da base de cálculo - Tipo number(5,2) - Obrigatório.
 * <li> ID_CALCULO_ALIQUOTA - FK para o tipo de cálculo de alíquota.
 * <li> ID_CALCULO_AL_NCM - FK para o tipo de cálculo de alíquota por NCM.
 * </ul>
 */
@Entity
@Table(name = "MASTERDATA_ALIQUOTA_IPI")
public class AliquotaIpi extends AbstractEntityBasic<java.lang.Long> implements AliquotaNcm {

	private static final long serialVersionUID = -8794486709026278667L;

	/**
	 * With allocationSize 1, each insert draws one value from SEQ_PRM_IPI and no ids are reserved
	 * ahead.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="GEN_PRM_IPI")
    @SequenceGenerator(name="GEN_PRM_IPI", sequenceName = "SEQ_PRM_IPI", allocationSize = 1)
    @Column(name = "ID")
    private Long id;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is not
     * kept in the column.
     */
    @Column(name = "VIGENCIA_INICIAL", nullable = false)
    @NotNull(message = "A Data de Vigência Inicial deve ser preenchida")
    @Temporal(TemporalType.DATE)
    private Date vigenciaInicial;

    @Digits(integer = 3, fraction = 2, message = "A Alíquota deve ter até 3 números inteiros e 2 decimais")
    @Column(name = "ALIQUOTA", nullable = false, precision = 5, scale = 2)
    @NotNull(message = "A Alíquota deve ser preenchida")
    private BigDecimal aliquota;

    /**
     * This field has the same 3-integer, 2-decimal limit as aliquota. For example, 100.00 passes
     * and 1000.00 is rejected. It is required both by validation and by the column.
     */
    @Digits(integer = 3, fraction = 2, message = "O % da BC deve ter até 3 números inteiros e 2 decimais")
    @Column(name = "PERC_BASE_CALCULO", nullable = false, precision = 5, scale = 2)
    @NotNull(message = "A Base de Cálculo deve ser preenchida")
    private BigDecimal percentualBc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_ALIQUOTA")
    private CalculoAliquota calculoAliquota;
    
    /**
     * This is a read-only copy of ID_CALCULO_ALIQUOTA. Only the association above writes the
     * column, so assign the link through setCalculoAliquota, which also refreshes this value.
     */
    @Column(name = "ID_CALCULO_ALIQUOTA", insertable = false, updatable = false, nullable = true)
    private Long idCalculoAliquota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_AL_NCM")
    private CalculoAliquotaNCM calculoAliquotaNCM;

    @Column(name = "ID_CALCULO_AL_NCM", insertable = false, updatable = false, nullable = true)
    private Long idCalculoAliquotaNCM;

	// Getters and Setters
	
    @Override
    public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}
	
	@Override
	public Date getVigenciaInicial() {
        // Hands out a clone, so editing the returned Date leaves the entity untouched. A null
        // value is returned as null.
        return vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
    }

    public void setVigenciaInicial(Date vigenciaInicial) {
        // Keeps its own clone, so later edits to the argument do not change this entity.
        this.vigenciaInicial = vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
    }

	@Override
	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public BigDecimal getPercentualBc() {
		return percentualBc;
	}

	public void setPercentualBc(BigDecimal percentualBc) {
		this.percentualBc = percentualBc;
	}
	
	public CalculoAliquota getCalculoAliquota() {
        return calculoAliquota;
    }

	@Override
    public void setCalculoAliquota(CalculoAliquota calculoAliquota) {
        this.calculoAliquota = calculoAliquota;
        this.idCalculoAliquota = calculoAliquota == null ? null : calculoAliquota.getId();
    }

	public CalculoAliquotaNCM getCalculoAliquotaNCM() {
        return calculoAliquotaNCM;
    }

	@Override
    public void setCalculoAliquotaNCM(CalculoAliquotaNCM calculoAliquotaNCM) {
        this.calculoAliquotaNCM = calculoAliquotaNCM;
        // Updates the mirror together with the association, so equals and hashCode reflect the new
        // NCM calculation key without a reload. Passing null clears both fields.
        this.idCalculoAliquotaNCM = calculoAliquotaNCM == null ? null : calculoAliquotaNCM.getId();
    }

	// Others Built-in methods
	
	@Override
	public int hashCode() {
		// Uses the same three fields as equals, with nulls counted as 0. The id, aliquota and
		// percentualBc do not take part, so rows that differ only in rate or base percentage are
		// equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idCalculoAliquota == null) ? 0 : idCalculoAliquota.hashCode());
		result = prime * result + ((idCalculoAliquotaNCM == null) ? 0 : idCalculoAliquotaNCM.hashCode());
		result = prime * result + ((vigenciaInicial == null) ? 0 : vigenciaInicial.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class check, so an instance of any subclass never equals an
		// AliquotaIpi.
		if (getClass() != obj.getClass())
			return false;
		AliquotaIpi other = (AliquotaIpi) obj;
		if (idCalculoAliquota == null) {
			if (other.idCalculoAliquota != null)
				return false;
		} else if (!idCalculoAliquota.equals(other.idCalculoAliquota))
			return false;
		if (idCalculoAliquotaNCM == null) {
			if (other.idCalculoAliquotaNCM != null)
				return false;
		} else if (!idCalculoAliquotaNCM.equals(other.idCalculoAliquotaNCM))
			return false;
		if (vigenciaInicial == null) {
			if (other.vigenciaInicial != null)
				return false;
		} else if (!vigenciaInicial.equals(other.vigenciaInicial))
			return false;
		return true;
	}

	@Override
    public String toString() {
        // Lists the scalar fields only and skips the lazy associations, so building the string
        // never loads them.
        StringBuilder sb = new StringBuilder("AliquotaIPI [id=");
        sb.append(id);
        sb.append(", vigenciaInicial=");
        sb.append(vigenciaInicial);
        sb.append(", aliquota=");
        sb.append(aliquota);
        sb.append(", percentualBc=");
        sb.append(percentualBc);
        sb.append("]");
        return sb.toString();
    }
}
