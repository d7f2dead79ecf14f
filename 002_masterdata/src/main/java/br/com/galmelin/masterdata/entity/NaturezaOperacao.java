/*
 * JPA entity for the MASTERDATA_NATUREZA_OPERACAO table that describes an operation nature: a
 * status, a description, an optional justification, three CFOP codes each checked against a regex,
 * an owned CalculoImposto, an optional FaturamentoSN and a required Filial. It implements
 * Selecionavel through a selected flag that is never persisted. Unlike the neighbouring entities,
 * equals and hashCode use only the generated id, so identity changes when an instance is first
 * saved.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.annotation.IntegerPattern;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;
import br.com.galmelin.masterdata.param.Selecionavel;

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
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entidade que representa a entidade Natureza de Operação
 */

@Entity
@Table(name = "MASTERDATA_NATUREZA_OPERACAO")
public class NaturezaOperacao
    extends AbstractEntityBasic<Long>
    implements Selecionavel {

  private static final long serialVersionUID = 1L;

  @Id
  @SequenceGenerator(name = "GEN_MD_NATUREZA_OPERACAO", sequenceName = "SEQ_MD_NATUREZA_OPERACAO", allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_NATUREZA_OPERACAO")
  private Long id;

  @NotNull(message = "O Status de ser preenchido")
  @Enumerated(EnumType.STRING)
  @Column(name = "STATUS", length = 7)
  private StatusEnum status;

  @NotNull(message = "A Descrição deve ser preenchida")
  @Size(max = 350, message = "A Descrição deve ter no máximo 350 caracteres")
  @Column(name = "DESCRICAO", length = 350, nullable = false)
  private String descricao;

  @Size(min = 15, max = 60, message = "A Justificativa deve ter entre 15 e 60 caracteres")
  @Column(name = "JUSTIFICATIVA", length = 60)
  private String justificativa;

  /**
   * The regex describes a leading 1 or 5 followed by three digits; 5102 matches it and 6102 does
   * not.
   */
  @Column(name = "CFOP_MESMO_ESTADO")
  @IntegerPattern(regex = "[1|5]{1}[0-9]{3}",
                  message = "CFOP Mesmo Estado inválido")
  private Integer cfopMesmoEstado;

  /**
   * Here the regex wants a leading 2 or 6 and three more digits, e.g. 6102 matches while 5102 does
   * not.
   */
  @Column(name = "CFOP_ESTADO_DIFERENTE")
  @IntegerPattern(regex = "[2|6]{1}[0-9]{3}",
                  message = "CFOP Estado Diferente inválido")
  private Integer cfopEstadoDiferente;

  /**
   * The regex requires a leading 3 or 7 plus three digits, e.g. 7102 matches.
   */
  @Column(name = "CFOP_EXTERIOR")
  @IntegerPattern(regex = "[3|7]{1}[0-9]{3}",
                  message = "CFOP Exterior inválido")
  private Integer cfopExterior;

  //SE FALSE, INFORMAR APROVEITAMENTO CREDITO
  @Column(name = "NAO_INF_APROVEITAMENTO_SN", nullable = false)
  private boolean naoInfAproveitamentoSn;
  
  /**
   * This entity owns the link through ID_CALCULO_IMPOSTO; PERSIST saves a new CalculoImposto along
   * with it, REMOVE deletes it with it, and orphanRemoval deletes the old one when the field is
   * replaced or set to null. MERGE is not cascaded, so merging a detached instance does not carry
   * changes made inside CalculoImposto.
   */
  @OneToOne(fetch = FetchType.LAZY,  cascade= { CascadeType.REMOVE, CascadeType.PERSIST }, orphanRemoval=true)
  @JoinColumn(name = "ID_CALCULO_IMPOSTO")
  private CalculoImposto calculoImposto;

  /**
   * Optional link: ID_FATURAMENTO_SN may be null and refers to the target's ID column.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "ID_FATURAMENTO_SN", referencedColumnName = "ID", nullable = true)
  private FaturamentoSN faturamentoSN;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "FILIAL_ID", nullable = false)
  private Filial filial;

  /**
   * Transient, so it is never written and is false on every freshly loaded instance; it only
   * carries a selection state for Selecionavel.
   */
  @Transient
  private boolean selected;

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public void setId(Long id) {
    this.id = id;
  }

  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public String getDescricao() {
    return descricao;
  }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  public Integer getCfopMesmoEstado() {
    return cfopMesmoEstado;
  }

  public void setCfopMesmoEstado(Integer cfopMesmoEstado) {
    this.cfopMesmoEstado = cfopMesmoEstado;
  }

  public Integer getCfopExterior() {
    return cfopExterior;
  }

  public void setCfopExterior(Integer cfopExterior) {
    this.cfopExterior = cfopExterior;
  }

  public Integer getCfopEstadoDiferente() {
    return cfopEstadoDiferente;
  }

  public void setCfopEstadoDiferente(Integer cfopEstadoDiferente) {
    this.cfopEstadoDiferente = cfopEstadoDiferente;
  }

  public void setJustificativa(String justificativa) {
    this.justificativa = justificativa;
  }

  public String getJustificativa() {
    return justificativa;
  }

  public void setNaoInfAproveitamentoSn(boolean naoInfAproveitamentoSn) {
    this.naoInfAproveitamentoSn = naoInfAproveitamentoSn;
  }

  public boolean isNaoInfAproveitamentoSn() {
    return naoInfAproveitamentoSn;
  }

  public FaturamentoSN getFaturamentoSN() {
    return faturamentoSN;
  }

  public void setFaturamentoSN(FaturamentoSN faturamentoSN) {
    this.faturamentoSN = faturamentoSN;
  }

  public Filial getFilial() {
    return filial;
  }

  public void setFilial(Filial filial) {
    this.filial = filial;
  }

  public CalculoImposto getCalculoImposto() {
    return calculoImposto;
  }

  public void setCalculoImposto(CalculoImposto calculoImposto) {
    this.calculoImposto = calculoImposto;
  }

  /**
   * Associations, justificativa and the flag are omitted, so printing never loads calculoImposto,
   * faturamentoSN or filial.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("NaturezaOperacao [id=");
    sb.append(id);
    sb.append(", status=");
    sb.append(status);
    sb.append(", descricao=");
    sb.append(descricao);
    sb.append(", cfopMesmoEstado=");
    sb.append(cfopMesmoEstado);
    sb.append(", cfopExterior=");
    sb.append(cfopExterior);
    sb.append(", cfopEstadoDiferente=");
    sb.append(cfopEstadoDiferente);
    sb.append("]");
    return sb.toString();
  }

  /**
   * Hash uses only id: an unsaved instance hashes to 31, and after persisting with id 10 it hashes
   * to 31 + 10 = 41, so an instance added to a HashSet before saving ends up in the wrong bucket.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((id == null) ? 0 : id.hashCode());
    return result;
  }

  /**
   * Equality compares only id, so any two unsaved instances (both ids null) of this class are
   * equal to each other.
   */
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
    NaturezaOperacao other = (NaturezaOperacao) obj;
    if (id == null) {
      if (other.id != null) {
        return false;
      }
    } else if (!id.equals(other.id)) {
      return false;
    }
    return true;
  }

}
