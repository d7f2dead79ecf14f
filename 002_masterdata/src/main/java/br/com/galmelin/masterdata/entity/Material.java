/*
 * Maps one material row, unique per code and branch (Filial), and links it to a required NCM, a
 * required UnidadeMedida and a required Filial, plus two optional calculation records it owns.
 * Bean Validation annotations check values before they are written, while the column definitions
 * size the table. The Filial association writes ID_FILIAL, and idFilial mirrors it. Because equals
 * and hashCode use codigo and idFilial, object identity matches the unique constraint. Selection
 * state for Selecionavel lives only in memory.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.enums.OrigemMaterialEnum;
import br.com.galmelin.masterdata.enums.ProdutoEspecificoEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.UtilizacaoMaterialEnum;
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
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.Valid;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "MASTERDATA_MATERIAL",
uniqueConstraints = {@UniqueConstraint(columnNames = {"CODIGO", "ID_FILIAL"}) })
public class Material extends AbstractEntityBasic<Long> implements Selecionavel {

	private static final long serialVersionUID = -8209435576548662618L;

	// Ids come from SEQ_MD_MATERIAL through Hibernate's hilo optimizer with an increment of 100,
	// so one sequence read covers a block of 100 ids produced in memory, and ids do not equal the
	// raw sequence values.
	@Id
    @GeneratedValue(generator = "MaterialSequenceStyleGenerator")
    @GenericGenerator(
        name = "MaterialSequenceStyleGenerator",
        strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
        parameters = {
            @org.hibernate.annotations.Parameter(name = "sequence_name", value = "SEQ_MD_MATERIAL"),
            @org.hibernate.annotations.Parameter(name = "optimizer", value = "hilo"),
            @org.hibernate.annotations.Parameter(name = "initial_value", value = "1"),
            @org.hibernate.annotations.Parameter(name = "increment_size", value = "100")
        }
     )
    @Column(name = "ID")
	private Long id;

    // Stored as the enum constant name in a 7-character column, so a constant with a longer name
    // would not fit.
    @NotNull(message = "O Status deve ser preenchido")
    @Enumerated(EnumType.STRING)
    @Column(name = "STATUS", length = 7)
    private StatusEnum status;

    // Optional, because Bean Validation treats null as valid for @Size. Only a non-null text must
    // have 15 to 60 characters, so an empty string fails.
    @Size(min = 15, max = 60, message = "A Justificativa deve ter entre 15 e 60 caracteres")
    @Column(name = "JUSTIFICATIVA", length = 60)
    private String justificativa;

    // Together with the branch this forms the unique key and the basis of equals and hashCode.
    @Size(max = 60, message = "O Código deve ter no máximo 60 caracteres")
    @NotNull(message = "O Código deve ser preenchido")
    @Column(name = "CODIGO", length = 60)
    private String codigo;

    @Size(max = 120, message = "A Descrição deve ter no máximo 120 caracteres")
    @NotNull(message = "A Descrição deve ser preenchida")
    @Column(name = "DESCRICAO", length = 120)
    private String descricao;

    @Enumerated(EnumType.STRING)
    @NotNull(message = "A Origem deve ser preenchida")
    @Column(name = "ORIGEM", length = 20)
    private OrigemMaterialEnum origem;

    @Enumerated(EnumType.STRING)
    @NotNull(message = "A Utilização deve ser preenchida")
    @Column(name = "UTILIZACAO", length = 16)
    private UtilizacaoMaterialEnum utilizacao;

    // Column precision 21 equals the 11 integer plus 10 fraction digits allowed. For example,
    // 12345678901.5 passes, while 123456789012 (12 integer digits) is rejected before reaching the
    // database.
    @Digits(integer=11, fraction=10, message = "O Valor Unitário deve ter até 11 números inteiros e 10 decimais")
    @Column(name = "VALOR_UNITARIO", scale=10, precision=21)
    private BigDecimal valorUnitario;

    // Up to 5 integer and 4 fraction digits, matching precision 9 and scale 4: 99999.9999 passes
    // and 100000 fails. pesoBruto follows the same limits.
    @Digits(integer=5, fraction=4, message = "O Peso Liquido deve ter até 5 números inteiros e 4 decimais")
    @Column(name = "PESO_LIQUIDO", scale=4, precision=9)
    private BigDecimal pesoLiquido;

    @Digits(integer=5, fraction=4, message = "O Peso Bruto deve ter até 5 números inteiros e 4 decimais")
    @Column(name = "PESO_BRUTO", scale=4, precision=9)
    private BigDecimal pesoBruto;

    // Only length is checked, not content, and null is allowed.
    @Size(max = 14, message = "O EAN Unitário dete ter no máximo 14 caracteres")
    @Column(name = "EAN_UNITARIO", length = 14)
    private String codigoEanUnitario;

    @Size(max = 14, message = "O EAN Grupo dete ter no máximo 14 caracteres")
    @Column(name = "EAN_GRUPO", length = 14)
    private String codigoEanGrupo;

    // No validation applies, so null is stored as NULL.
    @Column(name = "PRODUTO_ESPECIFICO", length = 15)
    @Enumerated(EnumType.STRING)
    private ProdutoEspecificoEnum produtoEspecifico;

    // Owned one-to-one: persisting or removing the material cascades to it. With orphanRemoval,
    // replacing or nulling the reference deletes the old CalculoAliquota on flush. Merge is not in
    // the cascade list.
    @OneToOne(fetch = FetchType.LAZY, cascade = {CascadeType.REMOVE, CascadeType.PERSIST}, orphanRemoval = true)
    @JoinColumn(name = "ID_CALCULO_ALIQUOTA")
    private CalculoAliquota calculoAliquota;

    // Same ownership rules as calculoAliquota.
    @OneToOne(fetch = FetchType.LAZY, cascade = {CascadeType.REMOVE, CascadeType.PERSIST}, orphanRemoval = true)
    @JoinColumn(name = "ID_CALCULO_IMPOSTO")
    private CalculoImposto calculoImposto;

    // @Valid makes validating a material also validate the referenced NCM, so an NCM whose code
    // breaks its pattern makes the material fail too.
    @Valid
    @NotNull(message = "NCM deve ser preenchido")
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM", nullable = false)
    private NCM ncm;

    // Validated in depth as well, and required both by Bean Validation and by the column
    // definition.
    @Valid
    @NotNull(message = "A Unidade de Medida deve ser preenchida")
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA", nullable = false)
    private UnidadeMedida unidadeMedida;

    // This association is the only mapping of ID_FILIAL that inserts or updates the column.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FILIAL", nullable = false)
    @NotNull(message = "A Filial deve ser preenchida")
    private Filial filial;

    // Read-only copy of the filial key, kept in sync by setFilial
    @Column(name = "ID_FILIAL", nullable = false, insertable = false, updatable = false)
    private Long idFilial;

    // In-memory flag for Selecionavel; it is never stored and is not part of equals.
    @Transient
    private boolean selected;

	// Prints only scalar columns and the copied branch key, so calling it never initializes the
	// lazy associations.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder( "Material [id=" );
		sb.append( id ).append( ", filial=" ).append( idFilial ).append( ", status=" ).append( status );
		sb.append( ", codigo=" ).append( codigo ).append( ", descricao=" ).append( descricao );
		sb.append( ", origem=" ).append( origem ).append( ", utilizacao=" ).append( utilizacao );
		sb.append( ", valorUnitario=" ).append( valorUnitario ).append( ", pesoLiquido=" ).append( pesoLiquido );
		sb.append( ", pesoBruto=" ).append( pesoBruto ).append( ", codigoEanUnitario=" ).append( codigoEanUnitario );
		sb.append( ", codigoEanGrupo=" ).append( codigoEanGrupo ).append( ", produtoEspecifico=" ).append( produtoEspecifico );
		sb.append( "]" );
		return sb.toString();
	}

    // Hashes the same pair that equals compares. For example, codigo "A1" (hash 2064) with
    // idFilial 3 gives 31*(31+2064)+3 = 64948. Changing codigo or filial while the instance sits
    // in a hash-based collection makes it unfindable there.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
        result = prime * result + ((idFilial == null) ? 0 : idFilial.hashCode());
        return result;
    }

    // Equality is by codigo and idFilial, not by id, so an unsaved material equals a saved one
    // with the same code and branch. Two nulls in a field count as equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass is never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Material other = (Material) obj;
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

	@Override
	public Long getId() {
		return this.id;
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

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public BigDecimal getPesoLiquido() {
		return pesoLiquido;
	}

	public void setPesoLiquido(BigDecimal pesoLiquido) {
		this.pesoLiquido = pesoLiquido;
	}

	public BigDecimal getPesoBruto() {
		return pesoBruto;
	}

	public void setPesoBruto(BigDecimal pesoBruto) {
		this.pesoBruto = pesoBruto;
	}

	public String getCodigoEanUnitario() {
		return codigoEanUnitario;
	}

	public void setCodigoEanUnitario(String codigoEanUnitario) {
		this.codigoEanUnitario = codigoEanUnitario;
	}

	public String getCodigoEanGrupo() {
		return codigoEanGrupo;
	}

	public void setCodigoEanGrupo(String codigoEanGrupo) {
		this.codigoEanGrupo = codigoEanGrupo;
	}

    public NCM getNcm() {
        return ncm;
    }

    public void setNcm(NCM ncm) {
        this.ncm = ncm;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

	public StatusEnum getStatus() {
		return status;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public OrigemMaterialEnum getOrigem() {
		return origem;
	}

	public void setOrigem(OrigemMaterialEnum origem) {
		this.origem = origem;
	}

	public UtilizacaoMaterialEnum getUtilizacao() {
		return utilizacao;
	}

	public void setUtilizacao(UtilizacaoMaterialEnum utilizacao) {
		this.utilizacao = utilizacao;
	}

	public CalculoAliquota getCalculoAliquota() {
		return calculoAliquota;
	}

	public void setCalculoAliquota(CalculoAliquota calculoAliquota) {
		this.calculoAliquota = calculoAliquota;
	}

	public void setProdutoEspecifico(ProdutoEspecificoEnum produtoEspecifico) {
		this.produtoEspecifico = produtoEspecifico;
	}

	public ProdutoEspecificoEnum getProdutoEspecifico() {
		return produtoEspecifico;
	}

	public void setCalculoImposto(CalculoImposto calculoImposto) {
		this.calculoImposto = calculoImposto;
	}

	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}

	public Filial getFilial() {
		return filial;
	}

	// Copies the Filial's current id into idFilial, so a Filial without an id yet leaves idFilial
	// null. A null argument clears filial but leaves idFilial at its previous value.
	public void setFilial(Filial filial) {
		this.filial = filial;
		if ( filial != null ) {
			this.idFilial = filial.getId();
		}
	}

}
