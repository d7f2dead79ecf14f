/*
 * Integration tests for reference-data lookups done through beans that Container provides:
 * countries with their UFs and municipalities, addresses by id, active service types, legal
 * natures sorted by an attribute, and address data by CEP. The CEP tests depend on the class
 * setup, which starts a local HTTP server and points the JVM proxy properties at it before any
 * test runs. Teardown clears those properties and stops the server. Most lookups compare against
 * fixed reference data, while the address test first inserts its own company.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.core.CepWebServiceBeanLocal;
import br.com.galmelin.masterdata.core.EnderecoBeanLocal;
import br.com.galmelin.masterdata.core.NaturezaJuridicaBeanLocal;
import br.com.galmelin.masterdata.core.PaisBeanLocal;
import br.com.galmelin.masterdata.core.TipoServicoBeanLocal;
import br.com.galmelin.masterdata.core.empresa.EmpresaBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Municipio;
import br.com.galmelin.masterdata.entity.NaturezaJuridica;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.TipoServico;
import br.com.galmelin.masterdata.entity.UF;
import br.com.galmelin.masterdata.param.CEPVO;
import br.com.galmelin.masterdata.stubs.BuscaCepCorreios;

import com.sun.net.httpserver.HttpServer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Consultas de apoio: países com UFs e municípios, endereço por id, tipos de serviço,
 * naturezas jurídicas e endereço por CEP, pelo início.
 */
public class ConsultaTest {

	/**
	 * Lists exactly the four properties set in sobeCorreios, so paraCorreios can clear them all;
	 * keep the two in step when adding one.
	 */
	private static final String[] PROXY = { "https.proxyHost", "https.proxyPort", "http.proxyUser", "http.proxyPassword" };

	/**
	 * Shared by the static setup and teardown and alive for the whole class, so every CEP test
	 * goes through the same server.
	 */
	private static HttpServer correios;

	private final PaisBeanLocal paisBean = Container.bean("004_core/paisBean");

	private final EnderecoBeanLocal enderecoBean = Container.bean("004_core/enderecoBean");

	private final CepWebServiceBeanLocal cepBean = Container.bean("004_core/cepWebServiceBean");

	/** Sobe o substituto dos Correios e aponta o proxy do cepWebServiceBean para ele. */
	@BeforeClass
	public static void sobeCorreios() throws Exception {
		correios = BuscaCepCorreios.inicia(0);
		System.setProperty("https.proxyHost", "127.0.0.1");
		// The port is read back from the running server rather than assumed, since inicia is
		// called with 0.
		System.setProperty("https.proxyPort", String.valueOf(correios.getAddress().getPort()));
		System.setProperty("http.proxyUser", "usuario");
		System.setProperty("http.proxyPassword", "senha");
	}

	/**
	 * Clearing the properties keeps later test classes in the same JVM from being routed to a
	 * server that no longer exists; stop(0) shuts it down with no wait for open exchanges.
	 */
	@AfterClass
	public static void paraCorreios() {
		for (String propriedade : PROXY) {
			System.clearProperty(propriedade);
		}
		correios.stop(0);
	}

	@Test
	public void listaPaisesComUFsEMunicipios() throws Exception {
		Pais brasil = null;
		// No break here, so if several countries were named BRASIL the last one would be used.
		for (Pais pais : paisBean.findAll()) {
			if ("BRASIL".equals(pais.getNome())) {
				brasil = pais;
			}
		}
		assertNotNull(brasil);
		assertEquals("1058", brasil.getCodigoBacen());
		// Both lookups must yield the same set of "UF code name" strings, so the order in which
		// either returns UFs or municipalities does not matter.
		assertEquals(municipiosPorUF(brasil), municipiosPorUF(paisBean.findUFMunicipioBrasil()));

		final Set<String> siglas = new HashSet<String>();
		for (UF uf : brasil.getUf()) {
			siglas.add(uf.getSigla());
			// A busca junta UF e município por INNER: só vêm as UFs que têm município.
			assertFalse(uf.getMunicipio().isEmpty());
		}
		assertTrue(siglas.contains("SP"));
		assertTrue(siglas.contains("DF"));
		// AC is expected to be absent because the reference data gives it no municipality.
		assertFalse(siglas.contains("AC"));
		assertTrue(municipiosPorUF(brasil).contains("SP 3550308 São Paulo"));
		assertTrue(municipiosPorUF(brasil).contains("SP 3509502 Campinas"));
	}

	@Test
	public void buscaEnderecosPorIdComUF() throws Exception {
		final Empresa empresa = Container.empresa("Empresa Enderecos " + Container.novoNumero());
		final Filial filialRio = Container.filial(empresa, "0002", "000200");
		// Only the second filial gets an explicit municipality and UF, so the loop below checks UF
		// reading both for these set values and for the ones the company's own filial already had.
		filialRio.getEndereco().setMunicipio(Container.municipio(3304557L));
		filialRio.getEndereco().setUf(Container.uf("RJ"));
		final Empresa gravada = Container.<EmpresaBeanLocal> bean("004_core/empresaBean").insert(empresa);

		// Two filiais are expected: the one the company is created with by Container, plus the one
		// added above.
		assertEquals(2, gravada.getFiliais().size());
		for (Filial filial : gravada.getFiliais()) {
			final Endereco gravado = filial.getEndereco();
			assertNotNull(gravado.getId());

			// Each address is read back by the id assigned on insert, and its UF sigla must match
			// what was stored.
			final Endereco lido = enderecoBean.findByIdComUF(gravado.getId());

			assertEquals(gravado.getLogradouro(), lido.getLogradouro());
			assertEquals(gravado.getUf().getSigla(), lido.getUf().getSigla());
		}
	}

	@Test
	public void recusaEnderecoInexistente() {
		try {
			// No address has the id -1, and the bean wraps the inner ManagerException, so the
			// message is checked on the cause.
			enderecoBean.findByIdComUF(-1L);
			// fail() throws an AssertionError, which the catch below does not handle, so a missing
			// exception fails the test.
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getCause() instanceof ManagerException);
			assertEquals("Não houve resultados para a consulta", e.getCause().getMessage());
		}
	}

	/** Dos tipos de serviço dos dados de referência (1.01 ativo, 1.02 inativo), só os ativos. */
	@Test
	public void listaSoTipoServicoAtivo() throws Exception {
		final List<TipoServico> servicos = Container.<TipoServicoBeanLocal> bean("004_core/tipoServicoBean").findAllAtivo();

		assertEquals(1, servicos.size());
		assertEquals("1.01", servicos.get(0).getCodigo());
	}

	/** As naturezas jurídicas dos dados de referência, por código; um atributo desconhecido é recusado. */
	@Test
	public void listaNaturezaJuridicaOrdenadaERecusaAtributoDesconhecido() {
		final NaturezaJuridicaBeanLocal naturezaBean = Container.bean("004_core/naturezaJuridicaBean");

		final List<NaturezaJuridica> naturezas = naturezaBean.findAllAscOrderBy("codigo");
		assertEquals(3, naturezas.size());
		assertEquals(Integer.valueOf(2054), naturezas.get(0).getCodigo());
		assertEquals(Integer.valueOf(2062), naturezas.get(1).getCodigo());
		assertEquals(Integer.valueOf(2135), naturezas.get(2).getCodigo());

		try {
			naturezaBean.findAllAscOrderBy("naoExiste");
			fail();
		} catch (RuntimeException e) {
			Throwable causa = e;
			// The IllegalArgumentException may be wrapped at any depth, so the cause chain is
			// walked; if it runs out, causa is null and the assertion fails.
			while (causa != null && !(causa instanceof IllegalArgumentException)) {
				causa = causa.getCause();
			}
			assertNotNull(causa);
		}
	}

	@Test
	public void buscaEnderecosPorCep() throws Exception {
		// The CEP is passed as eight plain digits and comes back with a hyphen after the fifth,
		// e.g. "01310100" becomes "01310-100".
		final CEPVO paulista = cepBean.buscaDadosCEP("01310100");
		assertEquals("Avenida Paulista - de 612 a 1510 - lado par", paulista.getLogradouro());
		assertEquals("Bela Vista", paulista.getBairro());
		assertEquals("SAO PAULO", paulista.getMunicipio());
		assertEquals("SP", paulista.getUf());
		assertEquals("01310-100", paulista.getCep());

		final CEPVO assembleia = cepBean.buscaDadosCEP("20040020");
		assertEquals("Rua da Assembleia", assembleia.getLogradouro());
		assertEquals("Centro", assembleia.getBairro());
		assertEquals("RIO DE JANEIRO", assembleia.getMunicipio());
		assertEquals("RJ", assembleia.getUf());
		assertEquals("20040-020", assembleia.getCep());
	}

	@Test
	public void buscaCepGenericoSemLogradouroNemBairro() throws Exception {
		final CEPVO generico = cepBean.buscaDadosCEP("78850000");

		// A CEP that covers a whole municipality gives null street and district, not empty
		// strings.
		assertNull(generico.getLogradouro());
		assertNull(generico.getBairro());
		assertEquals("PRIMAVERA DO LESTE", generico.getMunicipio());
		assertEquals("MT", generico.getUf());
		assertEquals("78850-000", generico.getCep());
	}

	@Test
	public void recusaCepNaoEncontrado() {
		try {
			cepBean.buscaDadosCEP("99999999");
			fail();
		} catch (MasterDataServiceException e) {
			// The message carries the CEP exactly as it was passed, without the hyphen.
			assertEquals("CEP 99999999 não encontrado", e.getMessage());
		}
	}

	/** "UF código-IBGE nome" de cada município do país. */
	private static Set<String> municipiosPorUF(Pais pais) {
		final Set<String> municipios = new HashSet<String>();
		for (UF uf : pais.getUf()) {
			for (Municipio municipio : uf.getMunicipio()) {
				municipios.add(uf.getSigla() + " " + municipio.getCodigoIbge() + " " + municipio.getNome());
			}
		}
		return municipios;
	}
}
