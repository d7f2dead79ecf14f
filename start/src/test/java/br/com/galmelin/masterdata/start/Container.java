package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertTrue;

import br.com.galmelin.masterdata.core.PaisBeanLocal;
import br.com.galmelin.masterdata.core.empresa.EmpresaBeanLocal;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Municipio;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.UF;
import br.com.galmelin.masterdata.entity.UnidadeMedida;
import br.com.galmelin.masterdata.enums.StatusEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

/**
 * O container do início, um só para todos os testes, e os dados que os testes montam.
 */
public final class Container {

	private static EJBContainer container;

	private static Pais brasil;

	private static final AtomicInteger SEQUENCIA = new AtomicInteger(10);

	private Container() {
	}

	/**
	 * Bean publicado pelo início, por exemplo {@code bean("004_core/empresaBean")}.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T> T bean(String nome) {
		if (container == null) {
			container = IniciaMasterData.criaContainer();
		}
		try {
			return (T) container.getContext().lookup("java:global/" + nome);
		} catch (NamingException e) {
			throw new IllegalStateException(nome, e);
		}
	}

	/** Um número novo a cada chamada, para códigos e documentos únicos entre os testes. */
	public static int novoNumero() {
		return SEQUENCIA.incrementAndGet();
	}

	/** O Brasil dos dados de referência, com suas UFs e municípios. */
	public static synchronized Pais brasil() throws Exception {
		if (brasil == null) {
			brasil = Container.<PaisBeanLocal> bean("004_core/paisBean").findUFMunicipioBrasil();
		}
		return brasil;
	}

	public static UF uf(String sigla) throws Exception {
		for (UF uf : brasil().getUf()) {
			if (uf.getSigla().equals(sigla)) {
				return uf;
			}
		}
		throw new IllegalArgumentException(sigla);
	}

	public static Municipio municipio(long codigoIbge) throws Exception {
		for (UF uf : brasil().getUf()) {
			for (Municipio municipio : uf.getMunicipio()) {
				if (municipio.getCodigoIbge() == codigoIbge) {
					return municipio;
				}
			}
		}
		throw new IllegalArgumentException(String.valueOf(codigoIbge));
	}

	/** Endereço completo em São Paulo/SP. */
	public static Endereco endereco(String logradouro) throws Exception {
		final Endereco endereco = new Endereco();
		endereco.setLogradouro(logradouro);
		endereco.setNumero("100");
		endereco.setBairro("Centro");
		endereco.setCep("01310100");
		endereco.setMunicipio(municipio(3550308L));
		endereco.setUf(uf("SP"));
		endereco.setPais(brasil());
		return endereco;
	}

	/** Filial ativa, com endereço, a ser gravada junto com a empresa. */
	public static Filial filial(Empresa empresa, String codigo, String sufixoCnpj) throws Exception {
		final Filial filial = new Filial();
		filial.setEmpresa(empresa);
		filial.setCodigoFilial(codigo);
		filial.setSufixoCnpj(sufixoCnpj);
		filial.setDescricao("Filial " + codigo);
		filial.setStatus(StatusEnum.ATIVO);
		filial.setInscricaoEstadual("1234567" + codigo);
		filial.setEndereco(endereco("Rua da Filial " + codigo));
		empresa.getFiliais().add(filial);
		return filial;
	}

	/** Empresa nova, de raiz e código únicos, com uma filial 0001 de sufixo 000100. */
	public static Empresa empresa(String razaoSocial) throws Exception {
		final int numero = novoNumero();
		final Empresa empresa = new Empresa();
		empresa.setCnpjRaiz(String.valueOf(10000000 + numero));
		empresa.setCodigoEmpresa(String.valueOf(numero));
		empresa.setRazaoSocial(razaoSocial);
		empresa.setFiliais(new HashSet<Filial>());
		filial(empresa, "0001", "000100");
		return empresa;
	}

	/** NCM ativo da filial, de gênero 73. */
	public static NCM ncm(Filial filial, String codigo) {
		final NCM ncm = new NCM();
		ncm.setCodigo(codigo);
		ncm.setGenero("73");
		ncm.setDescricao("parafusos e porcas");
		ncm.setStatus(StatusEnum.ATIVO);
		ncm.setFilial(filial);
		return ncm;
	}

	public static UnidadeMedida unidade(Filial filial, String sigla, StatusEnum status) {
		final UnidadeMedida unidade = new UnidadeMedida();
		unidade.setSigla(sigla);
		unidade.setDescricao("Unidade " + sigla);
		unidade.setStatus(status);
		unidade.setFilial(filial);
		return unidade;
	}

	public static Map<String, Object> mapa(String coluna, Object valor) {
		final Map<String, Object> mapa = new HashMap<String, Object>();
		mapa.put(coluna, valor);
		return mapa;
	}

	public static void assertMensagem(String esperada, String mensagem) {
		assertTrue(mensagem, mensagem != null && mensagem.contains(esperada));
	}

	/** Grava uma empresa nova pelo empresaBean e devolve a sua filial, já com id. */
	public static Filial filialGravada() throws Exception {
		final Empresa empresa = Container.<EmpresaBeanLocal> bean("004_core/empresaBean").insert(empresa("Empresa " + novoNumero()));
		return empresa.getFiliais().iterator().next();
	}
}
