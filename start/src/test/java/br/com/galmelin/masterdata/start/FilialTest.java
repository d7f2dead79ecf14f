/*
 * Tests the filial and filial-parameter beans on companies stored by Container.filialGravada, each
 * of which starts with filial 0001. The tests add more filiais to such a company and look them up
 * by code, with relationships, by filter and by value objects. Other tests check rejection of a
 * repeated code or IE, a missing description, an unknown filial and a missing parameter quantity.
 * Results are compared as id sets because rows from every test share the tables.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.core.empresa.FilialBeanLocal;
import br.com.galmelin.masterdata.core.empresa.ParametroFilialBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.ParametroFilial;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.filtro.FiltroFilialMasterData;
import br.com.galmelin.masterdata.param.FilialMDVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Filiais e os seus parâmetros, pelo início.
 */
public class FilialTest {

	/**
	 * An empty group for the filter constructor, passed wherever a criterion is not wanted.
	 */
	private static final Object[] NENHUM = new Object[0];

	private final FilialBeanLocal filialBean = Container.bean("004_core/filialBean");

	private final ParametroFilialBeanLocal parametroFilialBean = Container.bean("004_core/parametroFilialBean");

	@Test
	public void insereFilialEConsultaPorCodigoFiltroEEmpresa() throws Exception {
		final Filial primeira = Container.filialGravada();
		final Empresa empresa = primeira.getEmpresa();
		// Container.filial also adds the new filial to the company's set in memory, but only this
		// filial is passed to insert.
		final Filial nova = Container.filial(empresa, "0002", "000200");
		// ISENTO sets it apart from 0001, whose IE Container builds as "1234567" + code, i.e.
		// "12345670001".
		nova.setInscricaoEstadual("ISENTO");
		final Filial segunda = filialBean.insert(nova);

		// The code lookup is scoped by company id, so filiais coded 0002 in other companies do not
		// interfere.
		assertEquals(segunda.getId(), filialBean.findFilialPorCodigo("0002", empresa.getId()).getId());

		final Filial completa = filialBean.findComRelacionamento(segunda.getId());
		assertEquals(empresa.getCnpjRaiz(), completa.getEmpresa().getCnpjRaiz());
		// 3550308 is the município that Container.endereco puts on every address.
		assertEquals(Long.valueOf(3550308L), completa.getEndereco().getMunicipio().getCodigoIbge());
		assertEquals("SP", completa.getEndereco().getUf().getSigla());

		// Only the status, UF sigla and filial code groups are filled. Both filiais are active, in
		// SP and listed by code, so both are expected.
		final FiltroFilialMasterData ativasEmSp = new FiltroFilialMasterData(empresa.getId(), new Object[] { StatusEnum.ATIVO }, NENHUM,
				NENHUM, new Object[] { "SP" }, NENHUM, new Object[] { "0001", "0002" }, true);
		assertEquals(ids(primeira, segunda), ids(filialBean.filtrar(ativasEmSp)));
		// a IE é comparada em maiúsculas
		final FiltroFilialMasterData isentas = new FiltroFilialMasterData(empresa.getId(), NENHUM, NENHUM, NENHUM, NENHUM,
				new Object[] { "isento" }, NENHUM, true);
		// The lower-case value still finds "ISENTO", and only segunda has that IE.
		assertEquals(ids(segunda), ids(filialBean.filtrar(isentas)));

		// Each VO pairs the root, the filial code and the IE, and both pairs exist.
		final List<FilialMDVO> vos = Arrays.asList(new FilialMDVO(empresa.getCnpjRaiz(), "0001", primeira.getInscricaoEstadual()),
				new FilialMDVO(empresa.getCnpjRaiz(), "0002", "ISENTO"));
		assertEquals(ids(primeira, segunda), ids(filialBean.findAllFilialByEmpresaVO(vos)));

		// Active filiais from other tests come back too, so only containment is checked.
		assertTrue(ids(filialBean.findAllAtivo()).containsAll(ids(primeira, segunda)));
	}

	@Test
	public void recusaFilialComCodigoOuIeRepetidos() throws Exception {
		final Filial primeira = Container.filialGravada();
		final Empresa empresa = primeira.getEmpresa();

		// The code is the same as the first filial's, but the suffix and IE are new, so only the
		// code clashes.
		final Filial mesmoCodigo = Container.filial(empresa, "0001", "000300");
		mesmoCodigo.setInscricaoEstadual("999");
		Container.assertMensagem("Já existe uma filial cadastrada com o código 0001", insereComErro(mesmoCodigo));

		// Same suffix and IE as 0001 under a new code. validaIeCnpj already answers false before
		// any insert, and the insert then fails with a message naming the IE and UF SP.
		final Filial mesmaIe = Container.filial(empresa, "0003", primeira.getSufixoCnpj());
		mesmaIe.setInscricaoEstadual(primeira.getInscricaoEstadual());
		assertFalse(filialBean.validaIeCnpj(mesmaIe));
		Container.assertMensagem("A inscrição estadual " + primeira.getInscricaoEstadual() + " (UF SP) já está cadastrada em outra filial",
				insereComErro(mesmaIe));

		// a própria filial não conflita com ela mesma
		final Filial lida = filialBean.findComRelacionamento(primeira.getId());
		// Read back by its id, the stored filial passes the same check the copy failed. The update
		// below returns it with the changed description.
		assertTrue(filialBean.validaIeCnpj(lida));
		lida.setDescricao("Filial Alterada");
		assertEquals("Filial Alterada", filialBean.update(lida).getDescricao());

		// The new filial is inserted and then reloaded with relationships, the same way lida was,
		// before its code is changed.
		final Filial segunda = filialBean.findComRelacionamento(filialBean.insert(Container.filial(empresa, "0002", "000200")).getId());
		segunda.setCodigoFilial("0001");
		try {
			filialBean.update(segunda);
			fail("deveria recusar o código repetido");
		} catch (MasterDataServiceException e) {
			Container.assertMensagem("Já existe uma filial cadastrada com o código 0001", e.getMessage());
		}
		// The rejected update left the stored code at 0002, so the filial is still found under
		// that code.
		assertEquals(segunda.getId(), filialBean.findFilialPorCodigo("0002", empresa.getId()).getId());
	}

	@Test
	public void recusaFilialSemDescricaoOuInexistente() throws Exception {
		// The filial belongs to a company already stored, so the missing description is the only
		// thing that can fail.
		final Filial semDescricao = Container.filial(Container.filialGravada().getEmpresa(), "0002", "000200");
		semDescricao.setDescricao(null);
		Container.assertMensagem("A Descrição deve ser preenchida", insereComErro(semDescricao));

		try {
			// -1 matches no filial. findComRelacionamento throws for it, while findFilialPorCodigo
			// below returns null for an unknown code.
			filialBean.findComRelacionamento(-1L);
			fail("deveria recusar a filial inexistente");
		} catch (MasterDataServiceException e) {
			Container.assertMensagem("Erro ao buscar Filial por ID", e.getMessage());
		}
		assertNull(filialBean.findFilialPorCodigo("0009", semDescricao.getEmpresa().getId()));
	}

	@Test
	public void insereEAlteraParametrosDasFiliais() throws Exception {
		final Filial primeira = Container.filialGravada();
		// Two separate companies, each with its own filial 0001. The VOs below tell them apart
		// only by root.
		final Filial segunda = Container.filialGravada();

		// insert takes the filial id and the parameter separately.
		final ParametroFilial doPrimeiro = parametroFilialBean.insert(primeira.getId(), parametro(50));
		parametroFilialBean.insert(segunda.getId(), parametro(200));
		doPrimeiro.setQuantidadeRegistrosTabela(75);
		assertEquals(Integer.valueOf(75), parametroFilialBean.update(doPrimeiro).getQuantidadeRegistrosTabela());

		final Map<Long, Integer> quantidadePorFilial = new HashMap<Long, Integer>();
		// The filiais come back with their ParametroFilial. The map shows the update to 75 was
		// kept and the other filial's 200 left alone.
		for (Filial filial : filialBean.findAllFilialByEmpresaVO(Arrays.asList(vo(primeira), vo(segunda)))) {
			quantidadePorFilial.put(filial.getId(), filial.getParametroFilial().getQuantidadeRegistrosTabela());
		}
		assertEquals(Integer.valueOf(75), quantidadePorFilial.get(primeira.getId()));
		assertEquals(Integer.valueOf(200), quantidadePorFilial.get(segunda.getId()));
	}

	@Test
	public void recusaParametroSemFilialOuSemQuantidade() throws Exception {
		try {
			// The parameter itself is valid, so the failure comes from the filial id alone.
			parametroFilialBean.insert(-1L, parametro(10));
			fail("deveria recusar a filial inexistente");
		} catch (MasterDataServiceException e) {
			Container.assertMensagem("Filial não encontrada", e.getMessage());
		}
		try {
			// The filial exists but the parameter is empty, so the error is the missing quantity.
			parametroFilialBean.insert(Container.filialGravada().getId(), new ParametroFilial());
			fail("deveria recusar o parâmetro sem quantidade");
		} catch (MasterDataServiceException e) {
			Container.assertMensagem("A Quantidade de Registros por Tabela deve ser preenchida", e.getMessage());
		}
	}

	/**
	 * The same pattern as in EmpresaTest: fail's AssertionError passes this catch, so an insert
	 * that succeeds fails the test.
	 */
	private String insereComErro(Filial filial) {
		try {
			filialBean.insert(filial);
			fail("deveria recusar " + filial);
			return null;
		} catch (MasterDataServiceException e) {
			return e.getMessage();
		}
	}

	private static ParametroFilial parametro(int quantidade) {
		final ParametroFilial parametro = new ParametroFilial();
		parametro.setQuantidadeRegistrosTabela(quantidade);
		return parametro;
	}

	/**
	 * Builds the VO from the stored filial's root, code and IE, matching the lookup used in the
	 * test above.
	 */
	private static FilialMDVO vo(Filial filial) {
		return new FilialMDVO(filial.getEmpresa().getCnpjRaiz(), filial.getCodigoFilial(), filial.getInscricaoEstadual());
	}

	private static HashSet<Long> ids(Filial... filiais) {
		return ids(Arrays.asList(filiais));
	}

	private static HashSet<Long> ids(List<Filial> filiais) {
		final HashSet<Long> ids = new HashSet<Long>();
		for (Filial filial : filiais) {
			ids.add(filial.getId());
		}
		return ids;
	}
}
