package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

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
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Endereço de Filial, Cliente, Fornecedor e Transportadora. O dono guarda a chave ID_ENDERECO, e o
 * endereço não tem referência de volta. Os limites de tamanho são os mesmos da planilha de
 * importação.
 */
@Entity
@Table(name = "MASTERDATA_ENDERECO")
public class Endereco extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 3106829154307215876L;

	@Id
	@SequenceGenerator(name = "GEN_MD_ENDERECO", sequenceName = "SEQ_MD_ENDERECO", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_ENDERECO")
	@Column(name = "ID")
	private Long id;

	@NotNull(message = "O Logradouro deve ser preenchido")
	@Size(min = 2, max = 60, message = "O Logradouro deve ter entre 2 e 60 caracteres")
	@Column(name = "LOGRADOURO", length = 60, nullable = false)
	private String logradouro;

	@NotNull(message = "O Número deve ser preenchido")
	@Size(min = 1, max = 60, message = "O Número deve ter entre 1 e 60 caracteres")
	@Column(name = "NUMERO", length = 60, nullable = false)
	private String numero;

	@Size(max = 60, message = "O Complemento deve ter no máximo 60 caracteres")
	@Column(name = "COMPLEMENTO", length = 60)
	private String complemento;

	@NotNull(message = "O Bairro deve ser preenchido")
	@Size(min = 1, max = 60, message = "O Bairro deve ter entre 1 e 60 caracteres")
	@Column(name = "BAIRRO", length = 60, nullable = false)
	private String bairro;

	// Optional; when present it holds exactly the 8 digits, without the hyphen.
	@Size(min = 8, max = 8, message = "O CEP deve ter 8 caracteres")
	@Column(name = "CEP", length = 8)
	private String cep;

	@Size(min = 6, max = 14, message = "O Telefone deve ter no minimo 6 e no máximo 14 digitos")
	@Column(name = "TELEFONE", length = 14)
	private String telefone;

	// The three references are not required here: the "endereço completo" queries inner-join them
	// to leave out addresses where any of them is missing.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MUNICIPIO")
	private Municipio municipio;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF")
	private UF uf;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PAIS")
	private Pais pais;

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
	 * Método getter de logradouro.
	 *
	 * @return logradouro
	 */
	public String getLogradouro() {
		return logradouro;
	}

	/**
	 * Método setter de logradouro.
	 *
	 * @param logradouro
	 */
	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	/**
	 * Método getter de numero.
	 *
	 * @return numero
	 */
	public String getNumero() {
		return numero;
	}

	/**
	 * Método setter de numero.
	 *
	 * @param numero
	 */
	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * Método getter de complemento.
	 *
	 * @return complemento
	 */
	public String getComplemento() {
		return complemento;
	}

	/**
	 * Método setter de complemento.
	 *
	 * @param complemento
	 */
	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	/**
	 * Método getter de bairro.
	 *
	 * @return bairro
	 */
	public String getBairro() {
		return bairro;
	}

	/**
	 * Método setter de bairro.
	 *
	 * @param bairro
	 */
	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	/**
	 * Método getter de cep.
	 *
	 * @return cep
	 */
	public String getCep() {
		return cep;
	}

	/**
	 * Método setter de cep.
	 *
	 * @param cep
	 */
	public void setCep(String cep) {
		this.cep = cep;
	}

	/**
	 * Método getter de telefone.
	 *
	 * @return telefone
	 */
	public String getTelefone() {
		return telefone;
	}

	/**
	 * Método setter de telefone.
	 *
	 * @param telefone
	 */
	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	/**
	 * Método getter de municipio.
	 *
	 * @return municipio
	 */
	public Municipio getMunicipio() {
		return municipio;
	}

	/**
	 * Método setter de municipio.
	 *
	 * @param municipio
	 */
	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}

	/**
	 * Método getter de uf.
	 *
	 * @return uf
	 */
	public UF getUf() {
		return uf;
	}

	/**
	 * Método setter de uf.
	 *
	 * @param uf
	 */
	public void setUf(UF uf) {
		this.uf = uf;
	}

	/**
	 * Método getter de pais.
	 *
	 * @return pais
	 */
	public Pais getPais() {
		return pais;
	}

	/**
	 * Método setter de pais.
	 *
	 * @param pais
	 */
	public void setPais(Pais pais) {
		this.pais = pais;
	}

	/**
	 * Método toString; só campos simples, para não carregar as associações lazy.
	 *
	 * @return toString
	 */
	@Override
	public String toString() {
		return "Endereco [id=" + id + ", logradouro=" + logradouro + ", numero=" + numero + ", bairro=" + bairro + ", cep=" + cep + "]";
	}

}
