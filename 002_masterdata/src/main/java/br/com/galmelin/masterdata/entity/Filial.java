/*
 * JPA entity for a branch stored in MASTERDATA_FILIAL. Bean Validation rules on its scalar fields
 * are checked before the row is written. It owns an address and optional legal and parameter
 * records one-to-one, and it is the inverse side of several child collections whose foreign key
 * each child writes through its own filial field. The id fields idEndereco and idEmpresa only
 * mirror join columns and are filled by the provider, so callers set the associations instead.
 * Equality and hashing use the branch code plus the company id, the same pair the first unique
 * constraint enforces.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.RegimeTributarioEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Set;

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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * The first constraint keeps each branch code unique within a company. The second keeps the
 * combination of company, CNPJ suffix and IE unique.
 */
@Table(name = "MASTERDATA_FILIAL",
		uniqueConstraints = {  @UniqueConstraint(columnNames = { "COD_FILIAL", "EMPRESA_ID" }),
								@UniqueConstraint(columnNames = {"EMPRESA_ID", "SUFIXO_CNPJ", "IE"}) })
@Entity
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true, selectBeforeUpdate = false)
public class Filial extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 164777347337235422L;

	// allocationSize 1 makes every insert take exactly one value from SEQ_MD_FILIAL, so ids follow
	// the sequence step for step.
	@Id
	@SequenceGenerator(name = "GEN_MD_FILIAL", sequenceName = "SEQ_MD_FILIAL", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_FILIAL")
	@Column(name = "ID")
	private Long id;

	// The enum is stored by constant name in a 7-character column, so every StatusEnum name must
	// fit in 7 characters.
	@NotNull(message = "O Status deve ser preenchido")
	@Column(name = "STATUS", nullable = false, length = 7)
	@Enumerated(EnumType.STRING)
	private StatusEnum status;

	@Column(name = "REGIME_TRIBUTARIO", nullable = true)
	@Enumerated(EnumType.STRING)
	private RegimeTributarioEnum regimeTributario;

	// codigoFilial is part of equals and hashCode. Changing it on an instance already held in a
	// HashSet or HashMap leaves that instance in the wrong bucket.
	@Size(max = 4, message = "O Código da Filial deve ter no máximo 4 caracteres")
	@NotNull(message = "O Código da Filial deve ser preenchido")
	@Column(name = "COD_FILIAL", length = 4, nullable = false)
	private String codigoFilial;

	@NotNull(message = "O Sufixo do Cnpj deve ser preenchido")
	@Size(max = 6, message = "O Sufixo do CNPJ deve ter no máximo 6 caracteres")
	@Column(name = "SUFIXO_CNPJ", nullable = false, length = 6)
	private String sufixoCnpj;

	// A null value passes @Size, but a non-null value must have 6 to 14 characters. For example,
	// "12345" fails and "1234567" passes.
	@Size(min = 6, max = 14, message = "O Telefone deve ter no minimo 6 e no máximo 14 digitos")
	@Column(name = "TELEFONE", length = 14)
	private String telefone;

	@Size(max = 60, message = "O Nome Fantasia deve ter no máximo 60 caracteres")
	@Column(name = "NOME_FANTASIA", length = 60)
	private String nomeFantasia;

	@Size(max = 15, message = "A Inscrição Municipal deve ter no máximo 15 caracteres")
	@Column(name = "IM", length = 15)
	private String inscricaoMunicipal;

	@Size(max = 7, message = "A CNAE deve ter no máximo 7 caracteres")
	@Column(name = "CNAE", length = 7)
	private String cnae;

	@Size(max = 60, message = "O Email deve ter no máximo 60 caracteres")
	@Pattern(regexp = "([\\w\\-\\.]+)@((?:[\\w]+\\.)+)([a-zA-Z]{2,4})", message = "O formato do E-mail está incorreto")
	@Column(name = "EMAIL_FILIAL", length = 60)
	private String emailFilial;

	// A null value is accepted. Any text that is set must have 15 to 60 characters.
	@Size(min = 15, max = 60, message = "A Justificativa deve ter entre 15 e 60 caracteres")
	@Column(name = "JUSTIFICATIVA", length = 60)
	private String justificativa;

	@NotNull(message = "A Descrição deve ser preenchida")
	@Size(max = 30, message = "A Descrição deve ter no máximo 30 caracteres")
	@Column(name = "DESCRICAO", length = 30, nullable = false)
	private String descricao;

	// Because this is a primitive, a new instance starts as false, so the non-null column always
	// gets a value.
	@Column(name = "ISENTO_ICMS", nullable = false)
	private boolean isentoIcms;

	// This field is read-only and mirrors the endereco join column. Setting it never changes the
	// database. The provider fills it only when the row is loaded.
	@Column(name = "ID_ENDERECO", insertable = false, updatable = false)
	private Long idEndereco;
	
	// The group is optional, and apart from that the value must be exactly "ISENTO" or 2 to 14
	// digits. "12345" passes, "1" fails, and null skips both checks.
	@Size(max = 14, message = "A IE deve ter no máximo 14 dígitos")
	@Pattern(regexp="(ISENTO|\\d{2,14})?", message = "A inscrição deve ser ISENTO, ou ter no máximo 14 dígitos, ou não deve ser prenchida") 
	@Column(name = "IE", length = 14)
	private String inscricaoEstadual;

	// The address is required and is validated together with the branch. All operations cascade to
	// it, and orphan removal deletes the old address row when another one is assigned.
	@Valid
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@NotNull(message = "O Endereço deve ser preenchido")
	@JoinColumn(name = "ID_ENDERECO", nullable = false)
	private Endereco endereco;

	// Optional, but owned like the address: every operation cascades, and it is deleted when
	// dereferenced.
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "ID_INF_JUR", nullable = true)
	private InformacoesJuridicas informacoesJuridicas;

	// Only merge cascades here, so a new ParametroFilial is not persisted along with a new branch.
	// It must already be managed, or go through merge, while orphan removal still deletes one that
	// is replaced.
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.MERGE, orphanRemoval = true)
	@JoinColumn(name = "ID_PARAMETRO_FILIAL", nullable = true)
	private ParametroFilial parametroFilial;
	
	// The inverse side of IESubstituicaoTributaria.filial. Adding an element to this set does not
	// write the foreign key unless the element's filial is also set. Removal cascades from the
	// branch.
	@OneToMany(mappedBy="filial", fetch=FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	private Set<IESubstituicaoTributaria> ieSubstituicaoTributaria;

	// Persist, merge and refresh cascade, but remove is not listed. Orphan removal still deletes
	// any element taken out of the set. As with every mappedBy collection here, each child's
	// filial field is what writes the link.
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH }, orphanRemoval = true)
	private Set<UnidadeMedida> unidadeMedida;
	
	// The same cascade and orphan rules apply to naturezaOperacao, ncm, faturamentoSN, material,
	// cliente, fornecedor and transportadora.
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, orphanRemoval=true)
	private Set<NaturezaOperacao> naturezaOperacao;
	
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, orphanRemoval=true)
	private Set<NCM> ncm;
	
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, orphanRemoval=true)
	private Set<FaturamentoSN> faturamentoSN;
	
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, orphanRemoval=true)
	private Set<Material> material;
	
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, orphanRemoval=true)
	private Set<Cliente> cliente;
	
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, orphanRemoval = true) 
	private Set<Fornecedor> fornecedor; 
	
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, orphanRemoval = true)
	private Set<Transportadora> transportadora;
	
	// Plain lazy references with no cascade, so the group and segment must already exist.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_EMPRESA")
	private GrupoEmpresa grupoEmpresa;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SEG_EMP")
	private SegmentoEmpresarial segmentoEmpresarial;

	// updatable=false lets this association write EMPRESA_ID only on insert. Assigning another
	// company to a persisted branch is not saved.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPRESA_ID", updatable = false)
	private Empresa empresa;

	// Read-only mirror of EMPRESA_ID. It stays null on a new instance until the row is loaded or
	// refreshed, which is why equals falls back to comparing the empresa reference.
	@Column(name = "EMPRESA_ID", insertable = false, updatable = false, nullable = false)
	private Long idEmpresa;
	
	// No cascade and no orphan removal, so FilialSituacaoTributaria link rows must be persisted
	// and deleted on their own.
	@OneToMany(mappedBy = "filial", fetch = FetchType.LAZY)
	private Set<FilialSituacaoTributaria> filialSituacaoTributaria;
	
	/**
	 * @return the filialSituacaoTributaria
	 */
	public Set<FilialSituacaoTributaria> getFilialSituacaoTributaria() {
		return filialSituacaoTributaria;
	}

	@Override
	public Long getId() {
		return id;
	}
	
	
	/**
	 * @param filialSituacaoTributaria the filialSituacaoTributaria to set
	 */
	public void setFilialSituacaoTributaria(Set<FilialSituacaoTributaria> filialSituacaoTributaria) {
		this.filialSituacaoTributaria = filialSituacaoTributaria;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}


	public Set<FaturamentoSN> getFaturamentoSN() {
		return faturamentoSN;
	}
	
	public void setFaturamentoSN(Set<FaturamentoSN> faturamentoSN) {
		this.faturamentoSN = faturamentoSN;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public RegimeTributarioEnum getRegimeTributario() {
		return regimeTributario;
	}

	public void setRegimeTributario(RegimeTributarioEnum regimeTributario) {
		this.regimeTributario = regimeTributario;
	}
	
	public Set<IESubstituicaoTributaria> getIeSubstituicaoTributaria() {
		return ieSubstituicaoTributaria;
	}
	public Long getIdEndereco() {
		return idEndereco;
	}
	// Only the in-memory value changes. The column is written through endereco.
	public void setIdEndereco(Long idEndereco) {
		this.idEndereco = idEndereco;
	}
	// The replacement set is not linked back to this branch. Each element still needs its own
	// filial set for the foreign key to be written.
	public void setIeSubstituicaoTributaria(Set<IESubstituicaoTributaria> ieSubstituicaoTributaria) {
		this.ieSubstituicaoTributaria = ieSubstituicaoTributaria;
	}
	
	public SegmentoEmpresarial getSegmentoEmpresarial() {
		return segmentoEmpresarial;
	}

	public void setSegmentoEmpresarial(SegmentoEmpresarial segmentoEmpresarial) {
		this.segmentoEmpresarial = segmentoEmpresarial;
	}

	public InformacoesJuridicas getInformacoesJuridicas() {
		return informacoesJuridicas;
	}

	public void setInformacoesJuridicas(InformacoesJuridicas informacoesJuridicas) {
		this.informacoesJuridicas = informacoesJuridicas;
	}

	public ParametroFilial getParametroFilial() {
		return parametroFilial;
	}

	public void setParametroFilial(ParametroFilial parametroFilial) {
		this.parametroFilial = parametroFilial;
	}

	public String getSufixoCnpj() {
		return sufixoCnpj;
	}

	public void setSufixoCnpj(String sufixoCnpj) {
		this.sufixoCnpj = sufixoCnpj;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	public String getCnae() {
		return cnae;
	}

	public void setCnae(String cnae) {
		this.cnae = cnae;
	}

	public String getEmailFilial() {
		return emailFilial;
	}

	public void setEmailFilial(String emailFilial) {
		this.emailFilial = emailFilial;
	}

	public GrupoEmpresa getGrupoEmpresa() {
		return grupoEmpresa;
	}

	public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
		this.grupoEmpresa = grupoEmpresa;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public Empresa getEmpresa() {
		return empresa;
	}
	
	// Takes effect in the database only before the first insert. idEmpresa is not updated here, so
	// equals and hashCode keep using the old id until the entity is reloaded.
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}


	public String getCodigoFilial() {
		return codigoFilial;
	}

	// Changes the result of hashCode and equals for this instance.
	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public boolean isIsentoIcms() {
		return isentoIcms;
	}

	public void setIsentoIcms(boolean isentoIcms) {
		this.isentoIcms = isentoIcms;
	}

	// On a loaded entity, Hibernate tracks the orphan-removal collection instance it supplied, so
	// changing its contents works better than swapping in a new set.
	public void setUnidadeMedida(Set<UnidadeMedida> unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	public Set<UnidadeMedida> getUnidadeMedida() {
		return unidadeMedida;
	}
	
	public Set<NaturezaOperacao> getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(Set<NaturezaOperacao> naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	public Set<NCM> getNcm() {
		return ncm;
	}

	public void setNcm(Set<NCM> ncm) {
		this.ncm = ncm;
	}

	public Set<Material> getMaterial() {
		return material;
	}

	public void setMaterial(Set<Material> material) {
		this.material = material;
	}

	public void setFornecedor(Set<Fornecedor> fornecedor) {
		this.fornecedor = fornecedor;
	}
	
	public Set<Fornecedor> getFornecedor(){
		return fornecedor;
	}
	
	public Set<Cliente> getCliente() {
		return cliente;
	}

	public void setCliente(Set<Cliente> cliente) {
		this.cliente = cliente;
	}
	
	public Set<Transportadora> getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(Set<Transportadora> transportadora) {
		this.transportadora = transportadora;
	}
	
	// Combines the two fields with the usual 31 multiplier and counts null as 0. For example, with
	// both fields null the result is 31*(31*1+0)+0 = 961. Instances that differ only in id or
	// empresa share a hash, which keeps this consistent with equals.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((codigoFilial == null) ? 0 : codigoFilial.hashCode());
		result = prime * result + ((idEmpresa == null) ? 0 : idEmpresa.hashCode());
		return result;
	}

	// Two branches are equal when they have the same code and the same company id, or, while the
	// company id is not yet loaded, the same company instance, whatever their database id. Only
	// instances of exactly the same runtime class compare equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means a Hibernate proxy subclass of Filial never equals a
		// plainly loaded Filial for the same row.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Filial other = (Filial) obj;
		if (codigoFilial == null) {
			if (other.codigoFilial != null) {
				return false;
			}
		} else if (!codigoFilial.equals(other.codigoFilial)) {
			return false;
		}
		if (idEmpresa == null) {
			// The empresa references are compared with != on identity, so two distinct Empresa
			// objects for the same company still count as different here.
			if (other.idEmpresa != null || empresa != other.empresa) {
				return false;
			}
		} else if (!idEmpresa.equals(other.idEmpresa)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Only fields stored on this row are printed, so calling toString never initialises a lazy
		// association.
		StringBuilder sb = new StringBuilder("Filial [id=");
		sb.append(this.id);
		sb.append(", Status=");
		sb.append(this.status);
		sb.append(", Sufixo CNPJ=");
		sb.append(this.sufixoCnpj);
		sb.append(", Código Filial=");
		sb.append(this.codigoFilial);
		sb.append(", IE=");
		sb.append(this.inscricaoEstadual);
		sb.append(", Descrição=");
		sb.append(this.descricao);
		sb.append(", idEmpresa=");
		sb.append(this.idEmpresa);
		sb.append("]");
		return sb.toString();
	}

}
