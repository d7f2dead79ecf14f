/*
 * JPA entity holding one row of legal and registration data, such as registry numbers, municipal
 * and state tax codes and regulator codes. It links to a NaturezaJuridica and optionally,
 * one-to-one, to a Filial. Bean Validation annotations bound field sizes before persisting, while
 * the @Column lengths shape the table. Dates are copied on the way in and out, and equality,
 * hashing and toString use only the generated id.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.enums.CentralizacaoEscrituracaoEnum;
import br.com.galmelin.masterdata.enums.FormaDIPJEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Size;

@Table(name="MASTERDATA_INF_JURIDICAS")
@Entity
public class InformacoesJuridicas extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = -4057635585652986545L;

	/**
	 * allocationSize = 1 means each insert takes exactly one value from SEQ_MD_INF_JURIDICAS, with
	 * no block of ids reserved in memory.
	 */
	@Id
	@SequenceGenerator(name = "GEN_MD_INF_JURIDICAS", sequenceName = "SEQ_MD_INF_JURIDICAS", allocationSize = 1)
	@GeneratedValue(strategy=GenerationType.AUTO , generator = "GEN_MD_INF_JURIDICAS")
	@Column(name="ID")
	private Long id;
	
    @ManyToOne
    @JoinColumn(name = "NATUREZA_JURIDICA_ID")
	private NaturezaJuridica naturezaJuridica;
	
	/**
	 * This side owns the one-to-one through the ID_FILIAL column; the Filial is loaded lazily and
	 * may be null.
	 */
	@OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="ID_FILIAL", nullable = true)
	private Filial filial;
	
	@Size(max = 12, message = "O Cadastro Específico do INSS (CEI) deve ter no máximo 12 caracteres")
	@Column(name="CEI", length=12, nullable = true)
	private String cei;
	
	@Size(max = 11, message = "O Número de Indentificação do Trabalhador (NIT) deve ter no máximo 11 caracteres")
	@Column(name="NIT", length=11, nullable = true)
	private String nit;

	@Size(max = 20, message = "A Licença deve ter no máximo 20 caracteres")
	@Column(name="LICENCA", length=20, nullable = true)
	private String licenca;
	
	@Column(name="NIRE", nullable = true)
	private Long nire;
	
	/**
	 * A Long holds at most 19 digits, so precision 20 needs a BigInteger here.
	 */
	@Column(name="NR_JUNTA_COMERCIAL", nullable = true, precision = 20)
	private BigInteger nrJuntaComercial;
	
	/**
	 * TemporalType.DATE keeps only the calendar day; any time of day is dropped when the value is
	 * stored.
	 */
	@Column(name="DT_JUNTA_COMERCIAL", nullable = true)
	@Temporal(TemporalType.DATE)
	private Date dataJuntaComercial; 
	
	/**
	 * Stored by constant name, so renaming a constant leaves existing rows unmatched, and every
	 * name must fit in 49 characters.
	 */
	@Column(name="CENTRALIZACAO_ESCRITURACAO", length=49, nullable = true)
	@Enumerated(EnumType.STRING)
	private CentralizacaoEscrituracaoEnum centralizacaoEscrituracao;
	
	@Size(max = 60, message = "O Nome da Prefeitura deve ter no máximo 60 caracteres")
	@Column(name="NOME_PREFEITURA", length=60, nullable = true)
	private String nomePrefeitura;

	@Digits(integer = 14, fraction = 0, message = "O Cnpj Prefeitura deve ter 14 números inteiros ")
	@Column(name="CNPJ_PREFEITURA", length=14, nullable = true)
	private Long cnpjPrefeitura;
	
	/**
	 * A min and max of 9 demand exactly 9 characters when the field is set; null still passes.
	 */
	@Size(min = 9, max = 9, message = "O Cadastro de Contribuinte deve ter 9 números inteiros ")
	@Column(name="CAD_CONTRIBUINTE_AL", length=9, nullable = true)
	private String caceal;
	
	/**
	 * Allows up to 3 integer and 2 fraction digits, matching precision 5, scale 2: 18.00 or 999.99
	 * pass, while 1000.00 fails.
	 */
	@Digits(integer = 3, fraction = 2, message = "A Alíquota ICMS Estado deve ter até 3 números inteiros e 2 decimais ")
	@Column(name="ALIQUOTA_ICMS", precision=5, scale=2, nullable = true)
	private BigDecimal aliquotaICMSEstado;
	
	@Digits(integer = 5, fraction = 0, message = "O Código CVM deve ter 5 números inteiros ")
	@Column(name="COD_COMISSAO_VL_MOB", length=5, nullable = true)
	private Integer codigoCVM;
	
	@Digits(integer = 5, fraction = 0, message = "O Código Susep deve ter 5 números inteiros ")
	@Column(name="COD_SUSEP", length=5, nullable = true)
	private Integer codigoSusep;
	
	@Size( max = 20, message = "O Código SPC deve ter no máximo 20 caracteres")
	@Column(name="CODIGO_SPC", length=20, nullable = true)
	private String codigoSPC;
	
	@Size( max = 20, message = "O Código da ANP deve ter no máximo 20 caracteres")
	@Column(name="CODIGO_ANP", length=20, nullable = true)
	private String codigoANP;
	
	@Column(name="FORMA_DIPJ", length=10, nullable = true)
	@Enumerated(EnumType.STRING)
	private FormaDIPJEnum formaDIPJ;

	
	/**
	 * Public no-argument constructor that JPA requires to build instances from rows.
	 */
	public InformacoesJuridicas() {
		super();
	}

	/**
	 * GETTERS / SETTERS
	 */
	@Override
	public Long getId() {
		return id;
	}
	
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public NaturezaJuridica getNaturezaJuridica() {
		return naturezaJuridica;
	}

	public void setNaturezaJuridica(NaturezaJuridica naturezaJuridica) {
		this.naturezaJuridica = naturezaJuridica;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public String getCei() {
		return cei;
	}

	public void setCei(String cei) {
		this.cei = cei;
	}

	public String getNit() {
		return nit;
	}

	public void setNit(String nit) {
		this.nit = nit;
	}

	public String getLicenca() {
		return licenca;
	}

	public void setLicenca(String licenca) {
		this.licenca = licenca;
	}

	public Long getNire() {
		return nire;
	}

	public void setNire(Long nire) {
		this.nire = nire;
	}

	public BigInteger getNrJuntaComercial() {
		return nrJuntaComercial;
	}

	public void setNrJuntaComercial(BigInteger nrJuntaComercial) {
		this.nrJuntaComercial = nrJuntaComercial;
	}

	/**
	 * Returns a clone, so callers cannot change the stored date through the returned object.
	 */
	public Date getDataJuntaComercial() {
		return dataJuntaComercial == null ? null : (Date) dataJuntaComercial.clone();
	}

	/**
	 * Stores a clone, so later changes to the caller's Date do not reach this entity; null stays
	 * null.
	 */
	public void setDataJuntaComercial(Date dataJuntaComercial) {
		this.dataJuntaComercial = dataJuntaComercial == null ? null :  (Date) dataJuntaComercial.clone();
	}

	public CentralizacaoEscrituracaoEnum getCentralizacaoEscrituracao() {
		return centralizacaoEscrituracao;
	}

	public void setCentralizacaoEscrituracao(CentralizacaoEscrituracaoEnum centralizacaoEscrituracao) {
		this.centralizacaoEscrituracao = centralizacaoEscrituracao;
	}

	public String getNomePrefeitura() {
		return nomePrefeitura;
	}

	public void setNomePrefeitura(String nomePrefeitura) {
		this.nomePrefeitura = nomePrefeitura;
	}

	public Long getCnpjPrefeitura() {
		return cnpjPrefeitura;
	}

	public void setCnpjPrefeitura(Long cnpjPrefeitura) {
		this.cnpjPrefeitura = cnpjPrefeitura;
	}

	public String getCaceal() {
		return caceal;
	}

	public void setCaceal(String caceal) {
		this.caceal = caceal;
	}

	public BigDecimal getAliquotaICMSEstado() {
		return aliquotaICMSEstado;
	}

	public void setAliquotaICMSEstado(BigDecimal aliquotaICMSEstado) {
		this.aliquotaICMSEstado = aliquotaICMSEstado;
	}

	public Integer getCodigoCVM() {
		return codigoCVM;
	}

	public void setCodigoCVM(Integer codigoCVM) {
		this.codigoCVM = codigoCVM;
	}

	public Integer getCodigoSusep() {
		return codigoSusep;
	}

	public void setCodigoSusep(Integer codigoSusep) {
		this.codigoSusep = codigoSusep;
	}

	public String getCodigoSPC() {
		return codigoSPC;
	}

	public void setCodigoSPC(String codigoSPC) {
		this.codigoSPC = codigoSPC;
	}

	public String getCodigoANP() {
		return codigoANP;
	}

	public void setCodigoANP(String codigoANP) {
		this.codigoANP = codigoANP;
	}

	public FormaDIPJEnum getFormaDIPJ() {
		return formaDIPJ;
	}

	public void setFormaDIPJ(FormaDIPJEnum formaDIPJ) {
		this.formaDIPJ = formaDIPJ;
	}

	
	/**
	 * Hashes only the id: 31 + id.hashCode(), or 31 while id is null; id 5 gives 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two instances are equal only if they are of the same class and hold equal ids, or both ids
	 * are null; all other fields are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		InformacoesJuridicas other = (InformacoesJuridicas) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * Prints only the id, so it never touches the lazy filial or any other field.
	 */
	@Override
	public String toString() {
		final StringBuilder stringBuilder = new StringBuilder("InformacoesJuridicas [id=");
		stringBuilder.append(id);
		stringBuilder.append("]");
		return stringBuilder.toString();
	}
	
	
	

}
