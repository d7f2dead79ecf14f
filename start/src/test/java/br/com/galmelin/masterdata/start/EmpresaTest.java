/*
 * Tests the company bean through the embedded container. Each company comes from
 * Container.empresa, so every test gets its own CNPJ root and company code from the shared
 * counter. Each test inserts through empresaBean and then reads back or queries. Results are
 * compared as sets or ordered lists of ids, because rows from other tests share the same tables.
 * Rejection cases go through insereComErro, which turns the expected MasterDataServiceException
 * into its message for Container.assertMensagem to search.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.core.empresa.EmpresaBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.domain.empresa.ConsultaFilialVO;
import br.com.galmelin.masterdata.domain.empresa.RespostaConsultaFilialVO;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.filtro.FiltroEmpresaMasterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Empresas e a situação das suas filiais, pelo início.
 */
public class EmpresaTest {

	/**
	 * Each test instance looks the bean up when it is created. The first lookup in the run also
	 * starts the container through Container.bean.
	 */
	private final EmpresaBeanLocal empresaBean = Container.bean("004_core/empresaBean");

	@Test
	public void insereEmpresaComFilialELeDeVolta() throws Exception {
		// Container.empresa sets the root to 10000000 plus the next counter value and the code to
		// that value. For example, counter 11 gives root "10000011" and code "11", with one active
		// filial 0001 whose address is in São Paulo.
		final Empresa nova = Container.empresa("Empresa de Teste Ltda");

		final Empresa gravada = empresaBean.insert(nova);
		// The read uses the id assigned on insert. The assertions below walk from the returned
		// company to its filial, its address and that address's UF.
		final Empresa lida = empresaBean.findEmpresaComFiliaiseUf(gravada.getId());

		assertEquals(nova.getCnpjRaiz(), lida.getCnpjRaiz());
		assertEquals(1, lida.getFiliais().size());
		final Filial filial = lida.getFiliais().iterator().next();
		assertEquals("0001", filial.getCodigoFilial());
		assertEquals("SP", filial.getEndereco().getUf().getSigla());
	}

	@Test
	public void insereEmpresasEConsultaPorColunasFiltroERaiz() throws Exception {
		// The marker, e.g. "Marca12x", holds a fresh counter value, so only these two razão social
		// values contain it. That lets the text filters below match exactly these two companies.
		final String marca = "Marca" + Container.novoNumero() + "x";
		final Empresa zeta = empresaBean.insert(Container.empresa("Zeta " + marca + " SA"));
		final Empresa alfa = empresaBean.insert(Container.empresa("Alfa " + marca + " Ltda"));

		// findByColumns returns a single company, while findAllByColumns returns a list. Comparing
		// id sets keeps the check independent of list order.
		assertEquals(alfa.getId(), empresaBean.findByColumns(Container.mapa("cnpjRaiz", alfa.getCnpjRaiz())).getId());
		assertEquals(ids(zeta), ids(empresaBean.findAllByColumns(Container.mapa("codigoEmpresa", zeta.getCodigoEmpresa()))));
		assertEquals(ids(zeta, alfa), ids(empresaBean.findAllByColumnsIn("cnpjRaiz", Arrays.asList(zeta.getCnpjRaiz(), alfa.getCnpjRaiz()))));
		// mais de 1000 valores vão em blocos, e basta o valor estar em um deles
		final List<String> muitas = new ArrayList<String>(Collections.nCopies(1000, "00000000"));
		// The fillers "00000000" lie below any root Container.empresa makes, so they match
		// nothing. Alfa's root becomes the 1001st value, past the first thousand.
		muitas.add(alfa.getCnpjRaiz());
		assertEquals(ids(alfa), ids(empresaBean.findAllByColumnsIn("cnpjRaiz", muitas)));

		// razão social sem caixa, por parte do texto; os grupos de listas se somam (AND)
		assertEquals(ids(zeta, alfa), ids(empresaBean.filtraEmpresa(new FiltroEmpresaMasterData(null, null, new Object[] { marca.toLowerCase() }))));
		// The filter constructor takes three Object[] groups. A null group, as in the call above,
		// leaves that criterion out, so the text alone matched both companies. Adding zeta's root
		// narrows the result to zeta.
		assertEquals(ids(zeta), ids(empresaBean.filtraEmpresa(new FiltroEmpresaMasterData(null, new Object[] { zeta.getCnpjRaiz() }, new Object[] { marca }))));

		// a ordenação pedida é aplicada
		final HashSet<String> raizes = new HashSet<String>(Arrays.asList(zeta.getCnpjRaiz(), alfa.getCnpjRaiz()));
		// By razão social "Alfa…" comes before "Zeta…". By cnpjRaiz, zeta comes first: it was
		// built first, so it got the smaller counter value, e.g. root 10000013 before 10000014.
		assertEquals(Arrays.asList(alfa.getId(), zeta.getId()), idsEmOrdem(empresaBean.findAllByRaizCnpjAscOrderBy(raizes, "razaoSocial")));
		assertEquals(Arrays.asList(zeta.getId(), alfa.getId()), idsEmOrdem(empresaBean.findAllByRaizCnpjAscOrderBy(raizes, "cnpjRaiz")));
		// This list covers every company in the database, so only the relative positions of the
		// two are checked.
		final List<Long> todasPorRazao = idsEmOrdem(empresaBean.findAllAscOrderBy("razaoSocial"));
		assertTrue(todasPorRazao.indexOf(alfa.getId()) < todasPorRazao.indexOf(zeta.getId()));
	}

	@Test
	public void recusaEmpresaComRaizOuCodigoRepetido() throws Exception {
		// Each duplicate below starts with new values from Container.empresa and copies back just
		// one field from the stored company. That way each insert can clash on that single field
		// only.
		final Empresa gravada = empresaBean.insert(Container.empresa("Empresa Original Ltda"));

		final Empresa mesmaRaiz = Container.empresa("Outra Empresa Ltda");
		mesmaRaiz.setCnpjRaiz(gravada.getCnpjRaiz());
		// The expected message names the duplicated value itself, here the root.
		Container.assertMensagem("Já existe um registro de Empresa com o valor " + gravada.getCnpjRaiz(), insereComErro(mesmaRaiz));

		final Empresa mesmoCodigo = Container.empresa("Mais Uma Empresa Ltda");
		mesmoCodigo.setCodigoEmpresa(gravada.getCodigoEmpresa());
		Container.assertMensagem("Já existe um registro de Empresa com o valor " + gravada.getCodigoEmpresa(), insereComErro(mesmoCodigo));

		// Exactly one company still has that code, so neither rejected insert left a row behind.
		assertEquals(ids(gravada), ids(empresaBean.findAllByColumns(Container.mapa("codigoEmpresa", gravada.getCodigoEmpresa()))));
	}

	@Test
	public void recusaEmpresaInvalida() throws Exception {
		final Empresa invalida = Container.empresa("Empresa Invalida Ltda");
		// The root has nine digits, one over the limit of eight, and the filial set is empty. Both
		// messages are expected in the same exception, so the insert reports both failures
		// together.
		invalida.setCnpjRaiz("123456789");
		invalida.getFiliais().clear();

		final String mensagem = insereComErro(invalida);

		Container.assertMensagem("O CNPJ raiz deve ter no máximo 8 caracteres", mensagem);
		Container.assertMensagem("Deve ser efetuado ao menos um cadastro de Filial", mensagem);
	}

	@Test
	public void buscaPorColunasSemResultadoDaErro() throws Exception {
		try {
			// "0" matches no root Container makes. Here findByColumns is expected to throw rather
			// than return null.
			empresaBean.findByColumns(Container.mapa("cnpjRaiz", "0"));
			fail("deveria recusar a busca sem resultado");
		} catch (MasterDataServiceException e) {
			Container.assertMensagem("Erro ao buscar Empresa por", e.getMessage());
		}
	}

	@Test
	public void buscaEmpresaSimplificadaPorCnpjEFilial() throws Exception {
		final Empresa nova = Container.empresa("Empresa Simplificada Ltda");
		// This adds filial 0002 with suffix 000200, so the company is inserted with two filiais.
		Container.filial(nova, "0002", "000200");
		final Empresa gravada = empresaBean.insert(nova);
		final String raiz = gravada.getCnpjRaiz();

		// The full CNPJ is the root followed by the six-digit suffix, e.g. "10000015" + "000200".
		// The company returned carries only the filial that was asked for.
		final Empresa porCodigo = empresaBean.findEmpSimplificadaPorCodFilialCNPJ("0002", raiz + "000200");
		assertEquals(gravada.getId(), porCodigo.getId());
		assertEquals(Arrays.asList("0002"), codigos(porCodigo.getFiliais()));

		final List<Empresa> porSufixo = empresaBean.findEmpresaSimplificadaPorCNPJ(raiz, "000100");
		assertEquals(ids(gravada), ids(porSufixo));
		assertEquals(Arrays.asList("0001"), codigos(porSufixo.get(0).getFiliais()));

		// For an unknown filial, the single-result lookup gives null and the list lookup an empty
		// list; neither throws.
		assertNull(empresaBean.findEmpSimplificadaPorCodFilialCNPJ("0009", raiz + "000900"));
		assertTrue(empresaBean.findEmpresaSimplificadaPorCNPJ(raiz, "000900").isEmpty());
	}

	@Test
	public void verificaSeFilialEstaAtiva() throws Exception {
		final Empresa nova = Container.empresa("Empresa Ativa e Inativa Ltda");
		// Container.filial returns the filial it just added to the company's set. The status
		// change therefore reaches the insert.
		Container.filial(nova, "0002", "000200").setStatus(StatusEnum.INATIVO);
		final String raiz = empresaBean.insert(nova).getCnpjRaiz();

		assertTrue(empresaBean.verificaEmpresaAtiva(raiz, "0001"));
		assertFalse(empresaBean.verificaEmpresaAtiva(raiz, "0002"));

		// Each consulta pairs the root with a filial code. The answers carry the full CNPJ, so the
		// map keys are built as root + suffix + "/" + code, e.g. "10000016000200/0002".
		final List<RespostaConsultaFilialVO> respostas = empresaBean.findFiliaisAtivoInativo(Arrays.asList(consulta(raiz, "0001"), consulta(raiz, "0002")));
		final Map<String, String> statusPorCnpj = new HashMap<String, String>();
		for (RespostaConsultaFilialVO resposta : respostas) {
			statusPorCnpj.put(resposta.getCnpj() + "/" + resposta.getCodigoFilial(), resposta.getStatus());
		}
		assertEquals(2, respostas.size());
		assertEquals("ATIVO", statusPorCnpj.get(raiz + "000100/0001"));
		assertEquals("INATIVO", statusPorCnpj.get(raiz + "000200/0002"));

		// An empty list of consultas gives an empty answer, not an exception.
		assertTrue(empresaBean.findFiliaisAtivoInativo(new ArrayList<ConsultaFilialVO>()).isEmpty());
	}

	/**
	 * fail throws an AssertionError, which this catch does not take. An insert that succeeds
	 * therefore fails the test, and the return null only satisfies the compiler.
	 */
	private String insereComErro(Empresa empresa) {
		try {
			empresaBean.insert(empresa);
			fail("deveria recusar " + empresa);
			return null;
		} catch (MasterDataServiceException e) {
			return e.getMessage();
		}
	}

	private static ConsultaFilialVO consulta(String raiz, String codigoFilial) {
		final ConsultaFilialVO consulta = new ConsultaFilialVO();
		consulta.setCnpjRaiz(raiz);
		consulta.setCodigoFilial(codigoFilial);
		return consulta;
	}

	/**
	 * Sets for comparisons where order does not matter; idsEmOrdem keeps the list order for the
	 * sorting checks.
	 */
	private static HashSet<Long> ids(Empresa... empresas) {
		return ids(Arrays.asList(empresas));
	}

	private static HashSet<Long> ids(List<Empresa> empresas) {
		return new HashSet<Long>(idsEmOrdem(empresas));
	}

	private static List<Long> idsEmOrdem(List<Empresa> empresas) {
		final List<Long> ids = new ArrayList<Long>();
		for (Empresa empresa : empresas) {
			ids.add(empresa.getId());
		}
		return ids;
	}

	/**
	 * The codes are sorted so a set of filiais, with no fixed iteration order, can be compared
	 * with a list.
	 */
	private static List<String> codigos(Iterable<Filial> filiais) {
		final List<String> codigos = new ArrayList<String>();
		for (Filial filial : filiais) {
			codigos.add(filial.getCodigoFilial());
		}
		Collections.sort(codigos);
		return codigos;
	}
}
