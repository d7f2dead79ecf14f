/*
 * Tests for MapperEmpresa that turn Empresa entities into consulta XML and back, checking the
 * results by parsing the XML into a DOM and reading values with XPath. Each test builds entities
 * with empresaCompleta, or through Container and the empresa bean, and runs one of the mapper's
 * methods. The first XML is stored in the xml field, and valor reads from it, so le must run
 * before valor. The error tests walk the exception's cause chain with mensagens, because the field
 * path can appear at any level.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.RetConsultaEmpresa;
import br.com.galmelin.masterdata.core.empresa.EmpresaBeanLocal;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.IESubstituicaoTributaria;
import br.com.galmelin.masterdata.entity.InformacoesJuridicas;
import br.com.galmelin.masterdata.entity.Municipio;
import br.com.galmelin.masterdata.entity.NaturezaJuridica;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.UF;
import br.com.galmelin.masterdata.enums.CentralizacaoEscrituracaoEnum;
import br.com.galmelin.masterdata.enums.FormaDIPJEnum;
import br.com.galmelin.masterdata.enums.RegimeTributarioEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.UFBrasilEnum;
import br.com.galmelin.masterdata.mapper.empresa.v100.MapperEmpresa;
import br.com.galmelin.masterdata.mapper.exception.MasterDataMapperException;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Mapeamento de Empresa para o XML de consulta de empresa e de volta.
 */
public class MapperEmpresaTest {

	/**
	 * JUnit 4 makes a new instance for each test method, so this mapper and the xml field are
	 * never shared between tests.
	 */
	private final MapperEmpresa mapper = new MapperEmpresa();

	@Test
	public void mapeiaEmpresasSimplificadasComCnpjDasFiliais() throws Exception {
		// The companies are saved and read back through the bean, so the simplified mapping gets
		// the entities as they come from findEmpresaComFiliaiseUf.
		final EmpresaBeanLocal empresaBean = Container.bean("004_core/empresaBean");
		final Empresa primeira = Container.empresa("Empresa Simplificada Um");
		Container.filial(primeira, "0002", "000200");
		final Empresa segunda = Container.empresa("Empresa Simplificada Dois");
		// Only the reloaded entities go to the mapper, so their branches and UF are the ones
		// stored by insert.
		final Empresa lidaPrimeira = empresaBean.findEmpresaComFiliaiseUf(empresaBean.insert(primeira).getId());
		final Empresa lidaSegunda = empresaBean.findEmpresaComFiliaiseUf(empresaBean.insert(segunda).getId());

		xml = le(mapper.mapperEmpresaSimplificada(lidaPrimeira, lidaSegunda));

		// Each company is picked by codigoEmpresa, so the checks do not depend on the order of the
		// empresaSimplificada elements.
		final String empresaUm = "/retSimpleConsultaEmpresa/empresaSimplificada[codigoEmpresa='" + primeira.getCodigoEmpresa() + "']";
		final String empresaDois = "/retSimpleConsultaEmpresa/empresaSimplificada[codigoEmpresa='" + segunda.getCodigoEmpresa() + "']";
		// qtdRegistro must equal the number of companies passed, here two.
		assertEquals("2", valor("/retSimpleConsultaEmpresa/qtdRegistro"));
		assertEquals("Empresa Simplificada Um", valor(empresaUm + "/razaoSocial"));
		// The added branch 0002 and the default 0001 branch give two; an XPath count is a number,
		// and 2 becomes the string "2".
		assertEquals("2", valor("count(" + empresaUm + "/filialSimplificada)"));
		// The branch CNPJ is the company root followed by the branch suffix, for example root +
		// "000200".
		assertEquals(primeira.getCnpjRaiz() + "000200", valor(empresaUm + "/filialSimplificada[codigoFilial='0002']/cnpj"));
		assertEquals("SP", valor(empresaUm + "/filialSimplificada[codigoFilial='0002']/uf"));
		assertEquals("Filial 0002", valor(empresaUm + "/filialSimplificada[codigoFilial='0002']/descricao"));
		assertEquals(segunda.getCnpjRaiz() + "000100", valor(empresaDois + "/filialSimplificada[codigoFilial='0001']/cnpj"));
	}

	@Test
	public void mapeiaEmpresaCompletaParaXml() throws Exception {
		// Two different roots let the XPath predicates on cnpjRaiz tell the companies apart.
		final String texto = mapper.mapperEmpresaCompletaEntityToXML(empresaCompleta("11222333"), empresaCompleta("44555666"));

		// The XML declaration is checked on the raw text, since the parsed DOM does not keep the
		// encoding as text.
		assertTrue(texto.contains("encoding=\"UTF-8\""));
		xml = le(texto);
		assertEquals("2", valor("count(/retConsultaEmpresa/empresa)"));
		// Each empresaCompleta has one branch, so this path matches one node and valor reads its
		// text.
		final String filial = "/retConsultaEmpresa/empresa[cnpjRaiz='44555666']/filiais";
		assertEquals("Empresa 44555666", valor("/retConsultaEmpresa/empresa[cnpjRaiz='44555666']/razaoSocial"));
		assertEquals("0001", valor(filial + "/codigoFilial"));
		assertEquals("000190", valor(filial + "/sufixoCnpj"));
		assertEquals("true", valor(filial + "/isentoIcms"));
		assertEquals("ATIVO", valor(filial + "/statusEnum"));
		assertEquals("REGIME_NORMAL", valor(filial + "/regimeTributarioEnum"));
		assertEquals("Avenida Paulista", valor(filial + "/endereco/logradouro"));
		assertEquals("01310100", valor(filial + "/endereco/cep"));
		assertEquals("3550308", valor(filial + "/endereco/municipio/codigoIbge"));
		assertEquals("SP", valor(filial + "/endereco/UF/sigla"));
		assertEquals("35", valor(filial + "/endereco/UF/codigoIbge"));
		assertEquals("1058", valor(filial + "/endereco/pais/codigoBacen"));
		// The NIRE is a long (12345678901L) and must be written as its plain digits.
		assertEquals("12345678901", valor(filial + "/informacoesJuridicas/nire"));
		assertEquals("987654321", valor(filial + "/informacoesJuridicas/nrJuntaComercial"));
		// BigDecimal("18.00") keeps scale 2, so the text must be "18.00" and not "18".
		assertEquals("18.00", valor(filial + "/informacoesJuridicas/aliquotaICMSEstado"));
		// The date must be written in dd/MM/yyyy, the same pattern empresaCompleta uses to build
		// it.
		assertEquals("15/03/2010", valor(filial + "/informacoesJuridicas/dataJuntaComercial"));
		assertEquals("CENTRALIZADOR_ESCRITURACAO", valor(filial + "/informacoesJuridicas/centralizacaoEscrituracaoEnum"));
		assertEquals("TRIMESTRAL", valor(filial + "/informacoesJuridicas/formaDIPJEnum"));
		assertEquals("2062", valor(filial + "/informacoesJuridicas/naturezaJuridica/codigo"));
		assertEquals("110042490114", valor(filial + "/ieSubstituicaoTributaria/inscricaoEstadual"));
		// The substitution IE is in RJ while the address is in SP, so this shows the two UF values
		// are not swapped.
		assertEquals("RJ", valor(filial + "/ieSubstituicaoTributaria/uf"));
	}

	@Test
	public void mapeiaBindingDeVoltaParaEmpresas() throws Exception {
		final String texto = mapper.mapperEmpresaCompletaEntityToXML(empresaCompleta("77888999"));
		// JAXB unmarshals the mapper's own XML, so the back mapping gets a binding made from real
		// XML text.
		final RetConsultaEmpresa binding = (RetConsultaEmpresa) JAXBContext.newInstance(RetConsultaEmpresa.class)
				.createUnmarshaller().unmarshal(new StringReader(texto));

		final List<Empresa> empresas = mapper.mapperEmpresaCompletaBindingToEntity(binding);

		assertEquals(1, empresas.size());
		final Empresa empresa = empresas.get(0);
		assertEquals("77888999", empresa.getCnpjRaiz());
		assertEquals("Empresa 77888999", empresa.getRazaoSocial());
		// The set holds one branch, so iterator().next() always returns that branch.
		final Filial filial = empresa.getFiliais().iterator().next();
		assertEquals("000190", filial.getSufixoCnpj());
		assertEquals(StatusEnum.ATIVO, filial.getStatus());
		assertEquals(RegimeTributarioEnum.REGIME_NORMAL, filial.getRegimeTributario());
		assertTrue(filial.isIsentoIcms());
		// Long.valueOf matches the boxed Long getter, so assertEquals compares equal types.
		assertEquals(Long.valueOf(3550308L), filial.getEndereco().getMunicipio().getCodigoIbge());
		assertEquals("SP", filial.getEndereco().getUf().getSigla());
		assertEquals("1058", filial.getEndereco().getPais().getCodigoBacen());
		final InformacoesJuridicas juridicas = filial.getInformacoesJuridicas();
		// The expected date is parsed with the same pattern and default time zone as in
		// empresaCompleta, so both give the same instant.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("15/03/2010"), juridicas.getDataJuntaComercial());
		assertEquals(new BigInteger("987654321"), juridicas.getNrJuntaComercial());
		assertEquals(CentralizacaoEscrituracaoEnum.CENTRALIZADOR_ESCRITURACAO, juridicas.getCentralizacaoEscrituracao());
		assertEquals(FormaDIPJEnum.TRIMESTRAL, juridicas.getFormaDIPJ());
		assertEquals(Integer.valueOf(2062), juridicas.getNaturezaJuridica().getCodigo());
		assertEquals(UFBrasilEnum.RJ, filial.getIeSubstituicaoTributaria().iterator().next().getUf());

		// a natureza jurídica é opcional também na volta
		final Empresa semNatureza = empresaCompleta("78888999");
		// The nature is removed only after the company is built, leaving all its other fields
		// complete.
		semNatureza.getFiliais().iterator().next().getInformacoesJuridicas().setNaturezaJuridica(null);
		// This round trip goes straight from entity to binding and back with no XML text, so it
		// tests only the null handling.
		final List<Empresa> lidas = mapper.mapperEmpresaCompletaBindingToEntity(
				mapper.unMapperEmpresaCompletaEntityToBinding(Collections.singletonList(semNatureza)));
		assertNull(lidas.get(0).getFiliais().iterator().next().getInformacoesJuridicas().getNaturezaJuridica());
	}

	@Test
	public void recusaFilialSemEndereco() throws Exception {
		final Empresa empresa = empresaCompleta("12121212");
		// The branch keeps every field except its address, so the error can only come from the
		// address.
		empresa.getFiliais().iterator().next().setEndereco(null);
		try {
			mapper.mapperEmpresaCompletaEntityToXML(empresa);
			fail();
		} catch (MasterDataMapperException e) {
			// The field message may sit in a nested cause, so the whole chain is searched and not
			// only getMessage().
			assertTrue(mensagens(e).contains("Campo: Filial -> Endereco"));
		}

		// The binding is built from a valid company first, so only the address is missing when it
		// is read back.
		final RetConsultaEmpresa binding = mapper.unMapperEmpresaCompletaEntityToBinding(Collections.singletonList(empresaCompleta("13131313")));
		binding.getEmpresa().get(0).getFiliais().get(0).setEndereco(null);
		try {
			mapper.mapperEmpresaCompletaBindingToEntity(binding);
			fail();
		} catch (MasterDataMapperException e) {
			// The outer message names the company's branch list, and the inner causes name the
			// missing address.
			assertTrue(e.getMessage().contains("Campo: Empresa -> Filiais"));
			assertTrue(mensagens(e).contains("Campo: Filial -> Endereco"));
		}
	}

	/** O último XML lido. */
	private Document xml;

	/**
	 * The factory's default DocumentBuilder is not namespace aware, so the XPath paths without
	 * prefixes match elements by their plain names.
	 */
	private static Document le(String texto) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(texto)));
	}

	/** O valor do caminho XPath no último XML lido. */
	private String valor(String caminho) throws Exception {
		// A path that matches nothing gives an empty string, and a node set gives the text of its
		// first node.
		return XPathFactory.newInstance().newXPath().evaluate(caminho, xml);
	}

	/** As mensagens da exceção e das suas causas, uma após a outra. */
	private static String mensagens(Throwable erro) {
		final StringBuilder mensagens = new StringBuilder();
		// The loop follows getCause() until it is null, adding one line per level, and a cause
		// with no message adds "null".
		for (Throwable causa = erro; causa != null; causa = causa.getCause()) {
			mensagens.append(causa.getMessage()).append('\n');
		}
		return mensagens.toString();
	}

	/** Empresa com uma filial completa: endereço, informações jurídicas e IE de substituição tributária. */
	private static Empresa empresaCompleta(String cnpjRaiz) throws Exception {
		// These values are the same ones the tests expect in the XML and in the read-back
		// entities, so any change here must be copied into those assertions.
		final Pais brasil = new Pais();
		brasil.setCodigoBacen("1058");
		brasil.setNome("BRASIL");
		final UF sp = new UF();
		sp.setCodigoIbge(35L);
		sp.setSigla("SP");
		final Municipio saoPaulo = new Municipio();
		saoPaulo.setCodigoIbge(3550308L);
		saoPaulo.setNome("Sao Paulo");

		final Endereco endereco = new Endereco();
		endereco.setLogradouro("Avenida Paulista");
		endereco.setNumero("1000");
		endereco.setBairro("Bela Vista");
		endereco.setCep("01310100");
		endereco.setMunicipio(saoPaulo);
		endereco.setUf(sp);
		endereco.setPais(brasil);

		final NaturezaJuridica natureza = new NaturezaJuridica();
		natureza.setCodigo(2062);
		natureza.setDescricaoNatureza("Sociedade Empresaria Limitada");
		final InformacoesJuridicas juridicas = new InformacoesJuridicas();
		juridicas.setNire(12345678901L);
		juridicas.setNrJuntaComercial(new BigInteger("987654321"));
		juridicas.setAliquotaICMSEstado(new BigDecimal("18.00"));
		// The date is parsed with the default time zone, the same way the test that reads the
		// entity back builds its expected value.
		juridicas.setDataJuntaComercial(new SimpleDateFormat("dd/MM/yyyy").parse("15/03/2010"));
		juridicas.setCentralizacaoEscrituracao(CentralizacaoEscrituracaoEnum.CENTRALIZADOR_ESCRITURACAO);
		juridicas.setFormaDIPJ(FormaDIPJEnum.TRIMESTRAL);
		juridicas.setNaturezaJuridica(natureza);

		final IESubstituicaoTributaria ieSt = new IESubstituicaoTributaria();
		ieSt.setInscricaoEstadual("110042490114");
		ieSt.setUf(UFBrasilEnum.RJ);

		final Empresa empresa = new Empresa();
		empresa.setCnpjRaiz(cnpjRaiz);
		// The company code comes from the root, for example "E11222333", so each company gets a
		// different code.
		empresa.setCodigoEmpresa("E" + cnpjRaiz);
		empresa.setRazaoSocial("Empresa " + cnpjRaiz);
		final Filial filial = new Filial();
		// The branch points back to its company, so the mapper can reach the company from the
		// branch.
		filial.setEmpresa(empresa);
		filial.setCodigoFilial("0001");
		filial.setSufixoCnpj("000190");
		filial.setDescricao("Matriz");
		filial.setInscricaoEstadual("123456789");
		filial.setIsentoIcms(true);
		filial.setStatus(StatusEnum.ATIVO);
		filial.setRegimeTributario(RegimeTributarioEnum.REGIME_NORMAL);
		filial.setEndereco(endereco);
		filial.setInformacoesJuridicas(juridicas);
		// The set holds one element, so the tests that read the first element with
		// iterator().next() always get this IE.
		final HashSet<IESubstituicaoTributaria> iesSt = new HashSet<IESubstituicaoTributaria>();
		iesSt.add(ieSt);
		filial.setIeSubstituicaoTributaria(iesSt);
		// The branch set is new and holds only this branch, so the tests that take the first
		// branch always get it.
		empresa.setFiliais(new HashSet<Filial>());
		empresa.getFiliais().add(filial);
		return empresa;
	}
}
