/*
 * Maps one row of MASTERDATA_ALIQUOTA_IMPORTACAO to a JPA entity that holds an effective date, a
 * rate and two optional links to calculation-type records. Each link is mapped twice: a lazy
 * many-to-one association that writes the foreign key, and a read-only Long field on the same
 * column. The setters keep each pair in step. Equality and hash code use the two mirrored key
 * values and the effective date, so they never need the lazy associations loaded. The effective
 * date is copied on the way in and on the way out, so no caller shares the stored Date.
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
 * Tabela MASTERDATA_ALIQUOTA_IMPORTACAO - mantém os dados das alíquotas de Importação.
 * <ul>
 * <li> ID - Campo de identificação.
 * <li> VIGENCIA_INICIAL - Data a partir da qual a alíquota vale - Tipo DATE - Obrigatório.
 * <li> ALIQUOTA - Percentual da alíquota aplicável - Tipo number(5,2) - Obrigatório.
 * <li> ID_CALCULO_ALIQUOTA - FK para o tipo de cálculo de alíquota.
 * <li> ID_CALCULO_AL_NCM - FK para o tipo de cálculo de alíquota por NCM.
 * </ul>
 */
@Entity
@Table(name = "MASTERDATA_ALIQUOTA_IMPORTACAO")
public class AliquotaImportacao extends AbstractEntityBasic<java.lang.Long> implements AliquotaNcm {

	private static final long serialVersionUID = -4534180674002781708L;

	/**
	 * With allocationSize 1, each new row takes its id from a single call to SEQ_PRM_IMPORTACAO,
	 * and no block of ids is reserved in memory.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="GEN_PRM_IMPORTACAO")
    @SequenceGenerator(name="GEN_PRM_IMPORTACAO", sequenceName = "SEQ_PRM_IMPORTACAO", allocationSize = 1)
    @Column(name = "ID")
    private Long id;

    @Column(name = "VIGENCIA_INICIAL", nullable = false)
    @NotNull(message = "A Data de Vigência Inicial deve ser preenchida")
    @Temporal(TemporalType.DATE)
    private Date vigenciaInicial;

    /**
     * These Digits limits match the column's precision 5 and scale 2. For example, 123.45 passes,
     * while 1234.5 (four integer digits) and 12.345 (three decimals) fail validation before any
     * SQL runs.
     */
    @Digits(integer = 3, fraction = 2, message = "A Alíquota deve ter até 3 números inteiros e 2 decimais")
    @Column(name = "ALIQUOTA", nullable = false, precision = 5, scale = 2)
    @NotNull(message = "A Alíquota deve ser preenchida")
    private BigDecimal aliquota;
    
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_ALIQUOTA")
    private CalculoAliquota calculoAliquota;
    
    /**
     * This field reads the same column as the association above. Because it is neither insertable
     * nor updatable, the provider never writes the column twice. Changing only this field never
     * reaches the database, so set the link through setCalculoAliquota.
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
        // Returns a clone so a caller that mutates the result cannot change the stored date. A
        // null value is returned as null.
        return vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
    }

    public void setVigenciaInicial(Date vigenciaInicial) {
        this.vigenciaInicial = vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
    }

	@Override
	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public CalculoAliquota getCalculoAliquota() {
        return calculoAliquota;
    }

    @Override
    public void setCalculoAliquota(CalculoAliquota calculoAliquota) {
        this.calculoAliquota = calculoAliquota;
        // Copies the associated id into the mirror at once, so equals and hashCode see the new key
        // before any flush or reload. Passing null clears both fields.
        this.idCalculoAliquota = calculoAliquota == null ? null : calculoAliquota.getId();
    }

    public CalculoAliquotaNCM getCalculoAliquotaNCM() {
        return calculoAliquotaNCM;
    }

    @Override
    public void setCalculoAliquotaNCM(CalculoAliquotaNCM calculoAliquotaNCM) {
        this.calculoAliquotaNCM = calculoAliquotaNCM;
        this.idCalculoAliquotaNCM = calculoAliquotaNCM == null ? null : calculoAliquotaNCM.getId();
    }

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, counting each null as 0. The id and
		// aliquota are left out, so two objects that differ only in rate hash and compare as
		// equal. Changing any of the three while the object sits in a hash-based collection leaves
		// it in the wrong bucket.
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
		if (getClass() != obj.getClass())
			return false;
		AliquotaImportacao other = (AliquotaImportacao) obj;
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
        // Prints only the id, the date and the rate, so building the string never touches the lazy
        // associations.
        StringBuilder sb = new StringBuilder("AliquotaImpostacao [id=");
        sb.append(id);
        sb.append(", vigenciaInicial=");
        sb.append(vigenciaInicial);
        sb.append(", aliquota=");
        sb.append(aliquota);
        sb.append("]");
        return sb.toString();
    }
}
