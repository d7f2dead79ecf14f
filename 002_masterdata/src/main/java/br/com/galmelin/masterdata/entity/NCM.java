/*
 * Maps one NCM record, unique per code and branch (Filial), with format checks on its 8-digit code
 * and 2-digit genero and an optional owned CalculoAliquotaNCM. Hibernate writes only non-null
 * columns on insert and only changed columns on update. Reattaching a detached instance does not
 * select it first. As in the unique constraint, equality follows the code plus the mirrored branch
 * key. Two in-memory rates and a selection flag travel with the object but are never stored.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.Selecionavel;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Entity
@Table(name = "MASTERDATA_NCM",
uniqueConstraints = {@UniqueConstraint(columnNames = {"CODIGO", "ID_FILIAL"}) })
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true, selectBeforeUpdate = false)
public class NCM extends AbstractEntityBasic<Long> implements Selecionavel {

    private static final long serialVersionUID = -599745251109835487L;

    // With allocationSize 1, every new id costs one sequence call, and ids equal the sequence
    // values.
    @Id
    @SequenceGenerator(name = "GEN_MD_NCM", sequenceName = "SEQ_MD_NCM", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_NCM")
    private Long id;

    // Must be exactly eight ASCII digits: "12345678" passes, while "1234.56.78" and "1234567"
    // fail. It is also the first half of the unique key.
    @NotNull(message = "O Código deve ser preenchido")
    @Pattern(regexp="[0-9]{8}", message = "O Código deve conter somente números e 8 dígitos")
    @Column(name = "CODIGO", length = 8, nullable = false)
    private String codigo;

    // Exactly two digits: "07" passes and "7" fails.
    @NotNull(message = "O Gênero deve ser preenchido")
    @Pattern(regexp="[0-9]{2}", message = "O Gênero deve conter somente números e 2 dígitos")
    @Column(name = "GENERO", length = 2, nullable = false)
    private String genero;

    @NotNull(message = "A Descrição deve ser preenchida")
    @Size(max = 350, message = "A Descrição deve ter no máximo 350 caracteres")
    @Column(name = "DESCRICAO", length = 350, nullable = false)
    private String descricao;

    @NotNull(message = "O Status é obrigatório")
    @Column(name = "STATUS", nullable = false, length = 7)
    @Enumerated(EnumType.STRING)
    private StatusEnum status;

    // Optional, because null passes @Size; any text that is present needs 15 to 60 characters.
    @Size(min = 15, max = 60, message = "A Justificativa deve ter entre 15 e 60 caracteres")
    @Column(name = "JUSTIFICATIVA", length = 60)
    private String justificativa;

    // Validated along with the NCM. Persist and remove cascade to it, and orphanRemoval deletes a
    // replaced or nulled child on flush.
    @Valid
    @OneToOne(fetch = FetchType.LAZY, cascade = {CascadeType.REMOVE, CascadeType.PERSIST}, orphanRemoval = true)
    @JoinColumn(name = "ID_CALCULO_AL_NCM")
    private CalculoAliquotaNCM calculoAliquotaNcm;

    // Only this association writes ID_FILIAL. It carries no @NotNull here, so only the column
    // definitions mark it required.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FILIAL", nullable = false)
    private Filial filial;

    // Read-only copy of the filial key, kept in sync by setFilial
    @Column(name = "ID_FILIAL", insertable = false, updatable = false, nullable = false)
    private Long idFilial;

    @Transient
    private boolean selected;
    
    // Transient values set by callers; they never reach the database and are ignored by equals,
    // hashCode and toString.
    @Transient
    private BigDecimal aliquotaIPIVigente;
    
    @Transient
    private BigDecimal aliquotaIIVigente;

    public BigDecimal getAliquotaIPIVigente() {
		return aliquotaIPIVigente;
	}

	public void setAliquotaIPIVigente(BigDecimal aliquotaIPIVigente) {
		this.aliquotaIPIVigente = aliquotaIPIVigente;
	}

	public BigDecimal getAliquotaIIVigente() {
		return aliquotaIIVigente;
	}

	public void setAliquotaIIVigente(BigDecimal aliquotaIIVigente) {
		this.aliquotaIIVigente = aliquotaIIVigente;
	}

	@Override
    public Long getId() {
        return id;
    }
    @Override
    public void setId(Long id) {
        this.id = id;
    }
    public String getCodigo() {
        return codigo;
    }
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
    public String getGenero() {
        return genero;
    }
    public void setGenero(String genero) {
        this.genero = genero;
    }
    public String getDescricao() {
        return descricao;
    }
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    public void setStatus(StatusEnum status) {
        this.status = status;
    }
    public StatusEnum getStatus() {
        return status;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public String getJustificativa() {
        return justificativa;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setCalculoAliquotaNcm(CalculoAliquotaNCM calculoAliquotaNcm) {
		this.calculoAliquotaNcm = calculoAliquotaNcm;
	}

	public CalculoAliquotaNCM getCalculoAliquotaNcm() {
		return calculoAliquotaNcm;
	}

    public Filial getFilial() {
        return filial;
    }

    // As in Material, a null Filial leaves idFilial at its previous value. Otherwise idFilial
    // takes the Filial's current id, which may still be null.
    public void setFilial(Filial filial) {
        this.filial = filial;
        if ( filial != null ) {
            this.idFilial = filial.getId();
        }
    }

    // Must stay consistent with equals over codigo and idFilial, so these must not change while
    // the instance is in a hash-based set.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
        result = prime * result + ((idFilial == null) ? 0 : idFilial.hashCode());
        return result;
    }

    // Compares codigo and idFilial only, so differences in id, status or description are ignored,
    // and null equals null field by field.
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
        NCM other = (NCM) obj;
        if (this.codigo == null) {
            if (other.codigo != null) {
                return false;
            }
        } else if (!this.codigo.equals(other.codigo)) {
            return false;
        }
        if (this.idFilial == null) {
            if (other.idFilial != null) {
                return false;
            }
        } else if (!this.idFilial.equals(other.idFilial)) {
            return false;
        }
        return true;
    }

    // Lists scalar fields only, leaving the lazy filial and calculation unloaded.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder( "NCM [id=" );
        sb.append( id ).append( ", codigo=" ).append( codigo );
        sb.append( ", genero=" ).append( genero );
        sb.append( ", descricao=" ).append( descricao );
        sb.append( ", idFilial=" ).append( idFilial );
        sb.append( "]" );
        return sb.toString();
    }

}
