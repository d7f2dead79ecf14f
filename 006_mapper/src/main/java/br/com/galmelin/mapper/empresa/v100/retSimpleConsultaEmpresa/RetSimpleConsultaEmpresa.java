// JAXB binding of the consulta-empresa XML (root element retSimpleConsultaEmpresa), written in the style of xjc output.

package br.com.galmelin.mapper.empresa.v100.retSimpleConsultaEmpresa;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Flat reply to a company search. It carries error messages, a record count and, for each company,
 * its code, name and simplified branches, with every branch field held as text. Only setters
 * exist, because field access lets JAXB read the protected fields when marshalling. Lists are not
 * created lazily, so an unset list stays null and produces no elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"erros",
	"qtdRegistro",
	"empresaSimplificada"
})
@XmlRootElement(name = "retSimpleConsultaEmpresa")
public class RetSimpleConsultaEmpresa {

	protected List<String> erros;
	// Primitive int, so the count is always written, as 0 when never set.
	protected int qtdRegistro;
	protected List<RetSimpleConsultaEmpresa.EmpresaSimplificada> empresaSimplificada;

	public void setErros(List<String> value) {
		this.erros = value;
	}

	public void setQtdRegistro(int value) {
		this.qtdRegistro = value;
	}

	public void setEmpresaSimplificada(List<RetSimpleConsultaEmpresa.EmpresaSimplificada> value) {
		this.empresaSimplificada = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"codigoEmpresa",
		"razaoSocial",
		"filialSimplificada"
	})
	public static class EmpresaSimplificada {

		protected String codigoEmpresa;
		protected String razaoSocial;
		// If left null, the company is written with no filialSimplificada elements.
		protected List<RetSimpleConsultaEmpresa.EmpresaSimplificada.FilialSimplificada> filialSimplificada;

		public void setCodigoEmpresa(String value) {
			this.codigoEmpresa = value;
		}

		public void setRazaoSocial(String value) {
			this.razaoSocial = value;
		}

		public void setFilialSimplificada(List<RetSimpleConsultaEmpresa.EmpresaSimplificada.FilialSimplificada> value) {
			this.filialSimplificada = value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"codigoFilial",
			"inscricaoEstadual",
			"nomeFantasia",
			"uf",
			"cnpj",
			"descricao"
		})
		public static class FilialSimplificada {

			protected String codigoFilial;
			protected String inscricaoEstadual;
			protected String nomeFantasia;
			// Plain text here, not the UFBrasilEnum of the full reply, so any abbreviation passes
			// through.
			protected String uf;
			protected String cnpj;
			protected String descricao;

			public void setCodigoFilial(String value) {
				this.codigoFilial = value;
			}

			public void setInscricaoEstadual(String value) {
				this.inscricaoEstadual = value;
			}

			public void setNomeFantasia(String value) {
				this.nomeFantasia = value;
			}

			public void setUf(String value) {
				this.uf = value;
			}

			public void setCnpj(String value) {
				this.cnpj = value;
			}

			public void setDescricao(String value) {
				this.descricao = value;
			}

		}

	}

}
