/*
 * Maps MASTERDATA_ALIQUOTA_ISS: a rate that applies from an effective date to one service, in one
 * state and one municipality, under one calculation type. Every link is mandatory through
 * nullable=false join columns, and service, state and municipality also carry NotNull validation.
 * The table's unique constraint covers date, service, municipality and calculation type. equals
 * and hashCode compare the same four items, so two equal objects would also collide on insert. The
 * calculation type is mapped as a lazy association plus a read-only Long mirror, and
 * setCalculoAliquota keeps the two in step.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * Tabela MASTERDATA_ALIQUOTA_ISS - mantém os dados das alíquotas do ISS.
 * <ul>
 * <li> ID - Campo de identificação.
 * <li> VIGENCIA_INICIAL - Data a partir da qual a alíquota vale - Tipo DATE - Obrigatório.
 * <li> ALIQUOTA - Percentual da alíquota aplicável - Tipo number(5,2) - Obrigatório.
 * <li> ID_SERVICO - FK para o tipo de serviço - Obrigatório.
 * <li> ID_UF - FK para a Unidade da Federação - Obrigatório.
 * <li> ID_MUNICIPIO - FK para o Município de ocorrência - Obrigatório.
 * <li> ID_CALCULO_ALIQUOTA - FK para o tipo de cálculo de alíquota - Obrigatório.
 * </ul>
 */
@Entity
@Table(name = "MASTERDATA_ALIQUOTA_ISS", uniqueConstraints = @UniqueConstraint(columnNames = { 
        "VIGENCIA_INICIAL", "ID_SERVICO", "ID_MUNICIPIO", "ID_CALCULO_ALIQUOTA" }))
public class AliquotaIss extends AbstractEntityBasic<java.lang.Long> implements Aliquota {

	private static final long serialVersionUID = 5340689933951958911L;

	// With allocationSize 1, each new rate takes exactly one value from SEQ_PRM_ISS.
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="GEN_PRM_ISS")
    @SequenceGenerator(name="GEN_PRM_ISS", sequenceName = "SEQ_PRM_ISS", allocationSize = 1)
    @Column(name = "ID")
    private Long id;

    @Column(name = "VIGENCIA_INICIAL", nullable = false)
    @NotNull(message = "A Data de Vigência Inicial deve ser preenchida")
    @Temporal(TemporalType.DATE)
    private Date vigenciaInicial;

    @Digits(integer = 3, fraction = 2, message = "A Alíquota deve ter até 3 números inteiros e 2 decimais")
    @Column(name = "ALIQUOTA", nullable = false, precision = 5, scale = 2)
    @NotNull(message = "A Alíquota deve ser preenchida")
    private BigDecimal aliquota;

    // This link is required both by validation and by the column. Because it is lazy, the service
    // row is read only when the field is first used.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO", nullable = false)
    @NotNull(message = "Um Serviço deve ser selecionado")
    private TipoServico servico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF", nullable = false)
    @NotNull(message = "Uma UF deve ser selecionada")
    private UF uf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MUNICIPIO", nullable = false)
    @NotNull(message = "Um Município deve ser selecionado")
    private Municipio municipioDeOcorrencia;

    // Owns the mandatory ID_CALCULO_ALIQUOTA foreign key. The mirror below cannot write that
    // column, so this association must be set before persisting.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_ALIQUOTA", nullable = false)
    private CalculoAliquota calculoAliquota;
    
    // This read-only copy of the calculation-type key lets equality and queries use the key
    // without loading the association. It changes only through setCalculoAliquota or a reload.
    @Column(name = "ID_CALCULO_ALIQUOTA", insertable = false, updatable = false, nullable = false)
    private Long idCalculoAliquota;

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
        // Returns a clone, or null, so the stored date cannot be edited from outside.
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

	public TipoServico getServico() {
		return servico;
	}

	public void setServico(TipoServico servico) {
		this.servico = servico;
	}

	public UF getUf() {
		return uf;
	}

	public void setUf(UF uf) {
		this.uf = uf;
	}

	public Municipio getMunicipioDeOcorrencia() {
		return municipioDeOcorrencia;
	}

	public void setMunicipioDeOcorrencia(Municipio municipioDeOcorrencia) {
		this.municipioDeOcorrencia = municipioDeOcorrencia;
	}
	
	public CalculoAliquota getCalculoAliquota() {
        return calculoAliquota;
    }

	@Override
	public void setCalculoAliquota(CalculoAliquota calculoAliquota) {
        this.calculoAliquota = calculoAliquota;
        // Sets the association and its mirrored id in one step, so the entity's equality matches
        // its new key at once. Passing null clears both fields.
        this.idCalculoAliquota = calculoAliquota == null ? null : calculoAliquota.getId();
    }

	// Others Built-in methods
    
	@Override
	public int hashCode() {
		// Mixes the calculation key, municipality, service and date, with nulls counted as 0. The
		// uf, id and aliquota are left out. As a result, a second rate for the same date, service,
		// municipality and calculation type is equal to the first, matching the table's unique
		// constraint.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idCalculoAliquota == null) ? 0 : idCalculoAliquota.hashCode());
		result = prime * result + ((municipioDeOcorrencia == null) ? 0 : municipioDeOcorrencia.hashCode());
		result = prime * result + ((servico == null) ? 0 : servico.hashCode());
		result = prime * result + ((vigenciaInicial == null) ? 0 : vigenciaInicial.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This exact class check means subclass instances never compare equal.
		if (getClass() != obj.getClass())
			return false;
		AliquotaIss other = (AliquotaIss) obj;
		if (idCalculoAliquota == null) {
			if (other.idCalculoAliquota != null)
				return false;
		} else if (!idCalculoAliquota.equals(other.idCalculoAliquota))
			return false;
		// Municipality and service are compared through their own equals, so those classes decide
		// whether two rates refer to the same place and service.
		if (municipioDeOcorrencia == null) {
			if (other.municipioDeOcorrencia != null)
				return false;
		} else if (!municipioDeOcorrencia.equals(other.municipioDeOcorrencia))
			return false;
		if (servico == null) {
			if (other.servico != null)
				return false;
		} else if (!servico.equals(other.servico))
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
        // Includes the service, the state and the municipality, so building this string reads
        // those lazy associations.
        StringBuilder sb = new StringBuilder("AliquotaISS [id=");
        sb.append(id);
        sb.append(", vigenciaInicial=");
        sb.append(vigenciaInicial);
        sb.append(", aliquota=");
        sb.append(aliquota);
        sb.append(", servico=");
        sb.append(servico);
        sb.append(", uf=");
        sb.append(uf);
        sb.append(", municipioDeOcorrencia=");
        sb.append(municipioDeOcorrencia);
        sb.append("]");
        return sb.toString();
    }
}
