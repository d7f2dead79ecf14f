// JAXB binding of the consulta-empresa XML (root element retConsultaEmpresa), written in the style of xjc output.

package br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the retConsultaEmpresa XML document to a tree of nested classes. The root holds a list of
 * Empresa, and each Empresa holds its CNPJ root, code, name and a list of Filiais. Each Filiais
 * holds contact and tax fields plus a nested address, legal data, substitute-taxpayer
 * registrations, a group and a segment. Field access means JAXB reads and writes the protected
 * fields directly, so element names follow the field names and each propOrder fixes the order of
 * child elements on output. List getters create an empty ArrayList on first use and return that
 * live list, so callers add items through the getter, while the setters replace the whole list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"empresa"
})
@XmlRootElement(name = "retConsultaEmpresa")
public class RetConsultaEmpresa {

	// Each repeated empresa element becomes one item; the field is null until getEmpresa or
	// setEmpresa assigns it or unmarshalling fills it.
	protected List<RetConsultaEmpresa.Empresa> empresa;

	public List<RetConsultaEmpresa.Empresa> getEmpresa() {
		// Because of this lazy creation, getEmpresa never returns null: after setEmpresa(null) the
		// next call returns a new empty list, and items added to the returned list appear when the
		// root is marshalled.
		if (empresa == null) {
			empresa = new ArrayList<RetConsultaEmpresa.Empresa>();
		}
		return this.empresa;
	}

	// Assigns the caller's list itself, so later changes the caller makes to that list are what
	// gets marshalled.
	public void setEmpresa(List<RetConsultaEmpresa.Empresa> value) {
		this.empresa = value;
	}

	// Anonymous type (empty XmlType name), so it maps to an inline schema type. Its four children
	// are written in the propOrder sequence cnpjRaiz, codigoEmpresa, razaoSocial, filiais, and a
	// field added here must also be added to that list or JAXB rejects the class.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"cnpjRaiz",
		"codigoEmpresa",
		"razaoSocial",
		"filiais"
	})
	public static class Empresa {

		// Held as text, so any leading zeros of the CNPJ root come back exactly as received.
		protected String cnpjRaiz;
		protected String codigoEmpresa;
		protected String razaoSocial;
		protected List<RetConsultaEmpresa.Empresa.Filiais> filiais;

		public String getCnpjRaiz() {
			return cnpjRaiz;
		}

		public void setCnpjRaiz(String value) {
			this.cnpjRaiz = value;
		}

		public String getCodigoEmpresa() {
			return codigoEmpresa;
		}

		public void setCodigoEmpresa(String value) {
			this.codigoEmpresa = value;
		}

		public String getRazaoSocial() {
			return razaoSocial;
		}

		public void setRazaoSocial(String value) {
			this.razaoSocial = value;
		}

		// Same lazy pattern as getEmpresa: never null, and the returned list is the one that gets
		// marshalled.
		public List<RetConsultaEmpresa.Empresa.Filiais> getFiliais() {
			if (filiais == null) {
				filiais = new ArrayList<RetConsultaEmpresa.Empresa.Filiais>();
			}
			return this.filiais;
		}

		public void setFiliais(List<RetConsultaEmpresa.Empresa.Filiais> value) {
			this.filiais = value;
		}

		// One branch of the company, with eighteen children in the propOrder sequence. The nested
		// objects endereco, informacoesJuridicas, grupoEmpresa and segmentoEmpresarial stay null
		// when their element is absent, while ieSubstituicaoTributaria falls back to an empty list
		// through its getter.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"codigoFilial",
			"sufixoCnpj",
			"telefone",
			"nomeFantasia",
			"inscricaoMunicipal",
			"cnae",
			"emailFilial",
			"justificativa",
			"descricao",
			"isentoIcms",
			"inscricaoEstadual",
			"statusEnum",
			"regimeTributarioEnum",
			"endereco",
			"informacoesJuridicas",
			"ieSubstituicaoTributaria",
			"grupoEmpresa",
			"segmentoEmpresarial"
		})
		public static class Filiais {

			protected String codigoFilial;
			// Also plain text, so the suffix keeps any leading zeros.
			protected String sufixoCnpj;
			protected String telefone;
			protected String nomeFantasia;
			protected String inscricaoMunicipal;
			protected String cnae;
			protected String emailFilial;
			protected String justificativa;
			protected String descricao;
			// Primitive boolean: an absent isentoIcms element unmarshals as false, and marshalling
			// always writes the element, so "not informed" and "not exempt" cannot be told apart
			// in this object.
			protected boolean isentoIcms;
			protected String inscricaoEstadual;
			// The element text must be one of the StatusEnum constant names, ATIVO or INATIVO; the
			// same holds for regimeTributarioEnum with its three constants.
			protected StatusEnum statusEnum;
			protected RegimeTributarioEnum regimeTributarioEnum;
			protected RetConsultaEmpresa.Empresa.Filiais.Endereco endereco;
			protected RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas informacoesJuridicas;
			// A repeated element with one item per state registration, read through the lazy
			// getter like the other lists.
			protected List<RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria> ieSubstituicaoTributaria;
			protected RetConsultaEmpresa.Empresa.Filiais.GrupoEmpresa grupoEmpresa;
			protected RetConsultaEmpresa.Empresa.Filiais.SegmentoEmpresarial segmentoEmpresarial;

			public String getCodigoFilial() {
				return codigoFilial;
			}

			public void setCodigoFilial(String value) {
				this.codigoFilial = value;
			}

			public String getSufixoCnpj() {
				return sufixoCnpj;
			}

			public void setSufixoCnpj(String value) {
				this.sufixoCnpj = value;
			}

			public String getTelefone() {
				return telefone;
			}

			public void setTelefone(String value) {
				this.telefone = value;
			}

			public String getNomeFantasia() {
				return nomeFantasia;
			}

			public void setNomeFantasia(String value) {
				this.nomeFantasia = value;
			}

			public String getInscricaoMunicipal() {
				return inscricaoMunicipal;
			}

			public void setInscricaoMunicipal(String value) {
				this.inscricaoMunicipal = value;
			}

			public String getCnae() {
				return cnae;
			}

			public void setCnae(String value) {
				this.cnae = value;
			}

			public String getEmailFilial() {
				return emailFilial;
			}

			public void setEmailFilial(String value) {
				this.emailFilial = value;
			}

			public String getJustificativa() {
				return justificativa;
			}

			public void setJustificativa(String value) {
				this.justificativa = value;
			}

			public String getDescricao() {
				return descricao;
			}

			public void setDescricao(String value) {
				this.descricao = value;
			}

			public boolean isIsentoIcms() {
				return isentoIcms;
			}

			public void setIsentoIcms(boolean value) {
				this.isentoIcms = value;
			}

			public String getInscricaoEstadual() {
				return inscricaoEstadual;
			}

			public void setInscricaoEstadual(String value) {
				this.inscricaoEstadual = value;
			}

			public StatusEnum getStatusEnum() {
				return statusEnum;
			}

			public void setStatusEnum(StatusEnum value) {
				this.statusEnum = value;
			}

			public RegimeTributarioEnum getRegimeTributarioEnum() {
				return regimeTributarioEnum;
			}

			public void setRegimeTributarioEnum(RegimeTributarioEnum value) {
				this.regimeTributarioEnum = value;
			}

			public RetConsultaEmpresa.Empresa.Filiais.Endereco getEndereco() {
				return endereco;
			}

			public void setEndereco(RetConsultaEmpresa.Empresa.Filiais.Endereco value) {
				this.endereco = value;
			}

			public RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas getInformacoesJuridicas() {
				return informacoesJuridicas;
			}

			public void setInformacoesJuridicas(RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas value) {
				this.informacoesJuridicas = value;
			}

			// Lazy like the other list getters, so callers add registrations to the returned list;
			// setIeSubstituicaoTributaria replaces it.
			public List<RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria> getIeSubstituicaoTributaria() {
				if (ieSubstituicaoTributaria == null) {
					ieSubstituicaoTributaria = new ArrayList<RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria>();
				}
				return this.ieSubstituicaoTributaria;
			}

			public void setIeSubstituicaoTributaria(List<RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria> value) {
				this.ieSubstituicaoTributaria = value;
			}

			public RetConsultaEmpresa.Empresa.Filiais.GrupoEmpresa getGrupoEmpresa() {
				return grupoEmpresa;
			}

			public void setGrupoEmpresa(RetConsultaEmpresa.Empresa.Filiais.GrupoEmpresa value) {
				this.grupoEmpresa = value;
			}

			public RetConsultaEmpresa.Empresa.Filiais.SegmentoEmpresarial getSegmentoEmpresarial() {
				return segmentoEmpresarial;
			}

			public void setSegmentoEmpresarial(RetConsultaEmpresa.Empresa.Filiais.SegmentoEmpresarial value) {
				this.segmentoEmpresarial = value;
			}

			// Address of the branch: six plain text children followed by three nested objects,
			// each pairing a code with a name or an abbreviation.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
				"logradouro",
				"bairro",
				"numero",
				"complemento",
				"cep",
				"telefone",
				"municipio",
				"uf",
				"pais"
			})
			public static class Endereco {

				protected String logradouro;
				protected String bairro;
				protected String numero;
				protected String complemento;
				protected String cep;
				protected String telefone;
				protected RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio municipio;
				// The element is read and written as upper-case UF while the field is lower case;
				// without this annotation the element name would be uf. Under field access the
				// accessor names getUF and setUF play no part in the binding.
				@XmlElement(name = "UF")
				protected RetConsultaEmpresa.Empresa.Filiais.Endereco.UF uf;
				protected RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais pais;

				public String getLogradouro() {
					return logradouro;
				}

				public void setLogradouro(String value) {
					this.logradouro = value;
				}

				public String getBairro() {
					return bairro;
				}

				public void setBairro(String value) {
					this.bairro = value;
				}

				public String getNumero() {
					return numero;
				}

				public void setNumero(String value) {
					this.numero = value;
				}

				public String getComplemento() {
					return complemento;
				}

				public void setComplemento(String value) {
					this.complemento = value;
				}

				public String getCep() {
					return cep;
				}

				public void setCep(String value) {
					this.cep = value;
				}

				public String getTelefone() {
					return telefone;
				}

				public void setTelefone(String value) {
					this.telefone = value;
				}

				public RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio getMunicipio() {
					return municipio;
				}

				public void setMunicipio(RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio value) {
					this.municipio = value;
				}

				public RetConsultaEmpresa.Empresa.Filiais.Endereco.UF getUF() {
					return uf;
				}

				public void setUF(RetConsultaEmpresa.Empresa.Filiais.Endereco.UF value) {
					this.uf = value;
				}

				public RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais getPais() {
					return pais;
				}

				public void setPais(RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais value) {
					this.pais = value;
				}

				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
					"codigoIbge",
					"nome"
				})
				public static class Municipio {

					// Boxed Long, so a missing codigoIbge stays null, and present text must parse
					// as an integer.
					protected Long codigoIbge;
					protected String nome;

					public Long getCodigoIbge() {
						return codigoIbge;
					}

					public void setCodigoIbge(Long value) {
						this.codigoIbge = value;
					}

					public String getNome() {
						return nome;
					}

					public void setNome(String value) {
						this.nome = value;
					}

				}

				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
					"codigoIbge",
					"sigla"
				})
				public static class UF {

					protected Long codigoIbge;
					protected String sigla;

					public Long getCodigoIbge() {
						return codigoIbge;
					}

					public void setCodigoIbge(Long value) {
						this.codigoIbge = value;
					}

					public String getSigla() {
						return sigla;
					}

					public void setSigla(String value) {
						this.sigla = value;
					}

				}

				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
					"codigoBacen",
					"nome"
				})
				public static class Pais {

					// Unlike the IBGE codes of Municipio and UF, the Bacen code is kept as text,
					// with no numeric parsing.
					protected String codigoBacen;
					protected String nome;

					public String getCodigoBacen() {
						return codigoBacen;
					}

					public void setCodigoBacen(String value) {
						this.codigoBacen = value;
					}

					public String getNome() {
						return nome;
					}

					public void setNome(String value) {
						this.nome = value;
					}

				}

			}

			// Registration and legal data of the branch, with seventeen children in propOrder. The
			// numeric identifiers use boxed types, so each missing element leaves null.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
				"cei",
				"nit",
				"licenca",
				"nire",
				"nrJuntaComercial",
				"nomePrefeitura",
				"cnpjPrefeitura",
				"caceal",
				"aliquotaICMSEstado",
				"codigoCVM",
				"codigoSusep",
				"codigoSPC",
				"codigoANP",
				"dataJuntaComercial",
				"centralizacaoEscrituracaoEnum",
				"formaDIPJEnum",
				"naturezaJuridica"
			})
			public static class InformacoesJuridicas {

				protected String cei;
				protected String nit;
				protected String licenca;
				protected Long nire;
				// BigInteger has no range limit, unlike the Long used for nire.
				protected BigInteger nrJuntaComercial;
				protected String nomePrefeitura;
				protected Long cnpjPrefeitura;
				protected String caceal;
				// Parsed from the element text, the BigDecimal keeps its scale, so 18.00 is
				// written back as 18.00 rather than 18.
				protected BigDecimal aliquotaICMSEstado;
				protected Integer codigoCVM;
				protected Integer codigoSusep;
				protected String codigoSPC;
				protected String codigoANP;
				// Kept as a plain string, so no date format is parsed or checked during binding.
				protected String dataJuntaComercial;
				// These two fields use the enums of this package, and their constant names are the
				// only texts that map to a value.
				protected CentralizacaoEscrituracaoEnum centralizacaoEscrituracaoEnum;
				protected FormaDIPJEnum formaDIPJEnum;
				protected RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas.NaturezaJuridica naturezaJuridica;

				public String getCei() {
					return cei;
				}

				public void setCei(String value) {
					this.cei = value;
				}

				public String getNit() {
					return nit;
				}

				public void setNit(String value) {
					this.nit = value;
				}

				public String getLicenca() {
					return licenca;
				}

				public void setLicenca(String value) {
					this.licenca = value;
				}

				public Long getNire() {
					return nire;
				}

				public void setNire(Long value) {
					this.nire = value;
				}

				public BigInteger getNrJuntaComercial() {
					return nrJuntaComercial;
				}

				public void setNrJuntaComercial(BigInteger value) {
					this.nrJuntaComercial = value;
				}

				public String getNomePrefeitura() {
					return nomePrefeitura;
				}

				public void setNomePrefeitura(String value) {
					this.nomePrefeitura = value;
				}

				public Long getCnpjPrefeitura() {
					return cnpjPrefeitura;
				}

				public void setCnpjPrefeitura(Long value) {
					this.cnpjPrefeitura = value;
				}

				public String getCaceal() {
					return caceal;
				}

				public void setCaceal(String value) {
					this.caceal = value;
				}

				public BigDecimal getAliquotaICMSEstado() {
					return aliquotaICMSEstado;
				}

				public void setAliquotaICMSEstado(BigDecimal value) {
					this.aliquotaICMSEstado = value;
				}

				public Integer getCodigoCVM() {
					return codigoCVM;
				}

				public void setCodigoCVM(Integer value) {
					this.codigoCVM = value;
				}

				public Integer getCodigoSusep() {
					return codigoSusep;
				}

				public void setCodigoSusep(Integer value) {
					this.codigoSusep = value;
				}

				public String getCodigoSPC() {
					return codigoSPC;
				}

				public void setCodigoSPC(String value) {
					this.codigoSPC = value;
				}

				public String getCodigoANP() {
					return codigoANP;
				}

				public void setCodigoANP(String value) {
					this.codigoANP = value;
				}

				public String getDataJuntaComercial() {
					return dataJuntaComercial;
				}

				public void setDataJuntaComercial(String value) {
					this.dataJuntaComercial = value;
				}

				public CentralizacaoEscrituracaoEnum getCentralizacaoEscrituracaoEnum() {
					return centralizacaoEscrituracaoEnum;
				}

				public void setCentralizacaoEscrituracaoEnum(CentralizacaoEscrituracaoEnum value) {
					this.centralizacaoEscrituracaoEnum = value;
				}

				public FormaDIPJEnum getFormaDIPJEnum() {
					return formaDIPJEnum;
				}

				public void setFormaDIPJEnum(FormaDIPJEnum value) {
					this.formaDIPJEnum = value;
				}

				public RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas.NaturezaJuridica getNaturezaJuridica() {
					return naturezaJuridica;
				}

				public void setNaturezaJuridica(RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas.NaturezaJuridica value) {
					this.naturezaJuridica = value;
				}

				// Nature code and its description, with the code parsed as an Integer.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
					"codigo",
					"descricaoNatureza"
				})
				public static class NaturezaJuridica {

					protected Integer codigo;
					protected String descricaoNatureza;

					public Integer getCodigo() {
						return codigo;
					}

					public void setCodigo(Integer value) {
						this.codigo = value;
					}

					public String getDescricaoNatureza() {
						return descricaoNatureza;
					}

					public void setDescricaoNatureza(String value) {
						this.descricaoNatureza = value;
					}

				}

			}

			// Pairs a state registration with its state. Here uf takes one of the 27 UFBrasilEnum
			// constants, whereas Endereco.UF carries the abbreviation as free text alongside an
			// IBGE code.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
				"inscricaoEstadual",
				"uf"
			})
			public static class IeSubstituicaoTributaria {

				protected String inscricaoEstadual;
				protected UFBrasilEnum uf;

				public String getInscricaoEstadual() {
					return inscricaoEstadual;
				}

				public void setInscricaoEstadual(String value) {
					this.inscricaoEstadual = value;
				}

				public UFBrasilEnum getUf() {
					return uf;
				}

				public void setUf(UFBrasilEnum value) {
					this.uf = value;
				}

			}

			// Group data carries its own statusEnum, separate from the status of the branch.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
				"codigo",
				"descricao",
				"justificativa",
				"statusEnum"
			})
			public static class GrupoEmpresa {

				protected String codigo;
				protected String descricao;
				protected String justificativa;
				protected StatusEnum statusEnum;

				public String getCodigo() {
					return codigo;
				}

				public void setCodigo(String value) {
					this.codigo = value;
				}

				public String getDescricao() {
					return descricao;
				}

				public void setDescricao(String value) {
					this.descricao = value;
				}

				public String getJustificativa() {
					return justificativa;
				}

				public void setJustificativa(String value) {
					this.justificativa = value;
				}

				public StatusEnum getStatusEnum() {
					return statusEnum;
				}

				public void setStatusEnum(StatusEnum value) {
					this.statusEnum = value;
				}

			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
				"descricaoSegmento",
				"codigoGrupoEmpresa"
			})
			public static class SegmentoEmpresarial {

				protected String descricaoSegmento;
				// Refers to the group only by its code string, not by a nested GrupoEmpresa.
				protected String codigoGrupoEmpresa;

				public String getDescricaoSegmento() {
					return descricaoSegmento;
				}

				public void setDescricaoSegmento(String value) {
					this.descricaoSegmento = value;
				}

				public String getCodigoGrupoEmpresa() {
					return codigoGrupoEmpresa;
				}

				public void setCodigoGrupoEmpresa(String value) {
					this.codigoGrupoEmpresa = value;
				}

			}

		}

	}

}
