/*
 * Exercises the client, supplier and carrier beans against a live container: each bean is fetched
 * by name through Container, and each test asks Container.filialGravada for the branch it works
 * in. Each test builds unsaved entities with the static helpers at the bottom: juridica or fisica
 * for the basic data, then cliente, fornecedor or transportadora to attach branch and address. It
 * inserts them through a bean and checks the stored state with that bean's own finders. The
 * per-branch counts asserted assume that each filialGravada call yields a branch with no partners
 * yet, as the empty-list checks after failed inserts show.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.core.ClienteBeanLocal;
import br.com.galmelin.masterdata.core.FornecedorBeanLocal;
import br.com.galmelin.masterdata.core.TransportadoraBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Fornecedor;
import br.com.galmelin.masterdata.entity.Transportadora;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Clientes, fornecedores e transportadoras, pelo início.
 */
public class ParceiroTest {

	/**
	 * Document numbers that pass the beans' validation, since the inserts using them succeed; the
	 * refusal tests use copies of them with the last digits changed.
	 */
	private static final long CNPJ = 11222333000181L;
	private static final long CPF = 52998224725L;
	private static final long OUTRO_CPF = 11144477735L;

	/**
	 * JUnit builds a new instance per test method, so these lookups run again for every test.
	 */
	private final ClienteBeanLocal clienteBean = Container.bean("004_core/clienteBean");
	private final FornecedorBeanLocal fornecedorBean = Container.bean("004_core/fornecedorBean");
	private final TransportadoraBeanLocal transportadoraBean = Container.bean("004_core/transportadoraBean");

	/**
	 * Covers the client bean's life cycle in one branch: two inserts, lookups, filter, update,
	 * batch insert, bounded listing and removal, with each count depending on the steps before it.
	 */
	@Test
	public void mantemClientesDaFilial() throws Exception {
		final Filial filial = Container.filialGravada();
		final Cliente empresa = clienteBean.insert(cliente(filial, juridica("Beta Comercio Ltda", "Beta", CNPJ), Container.endereco("Rua A")));
		final Cliente pessoa = clienteBean.insert(cliente(filial, fisica("Ana Souza", CPF), Container.endereco("Rua B")));

		// juridica never sets ucCpfCnpj, yet it comes back as the CNPJ digits, so the insert path
		// fills it from the numeric CNPJ.
		assertEquals("11222333000181", clienteBean.findByCNPJ(CNPJ, filial.getId()).getDadosBasicos().getUcCpfCnpj());
		assertEquals(pessoa.getId(), clienteBean.findByCPF(CPF, filial.getId()).getId());
		// A CPF that was never inserted gives null, not an exception.
		assertNull(clienteBean.findByCPF(OUTRO_CPF, filial.getId()));
		assertEquals(2, clienteBean.findClientesComEnderecoCompleto(Arrays.asList(empresa.getId(), pessoa.getId())).size());
		// filtro(filial) leaves every list empty, so only the branch restricts the result and both
		// clients come back.
		assertEquals(2, clienteBean.filtraParceiros(filtro(filial)).size());

		// The plain entity from insert is not used here: findComRelacionamento loads the address
		// with its municipality, whose name is then checked.
		final Cliente lido = clienteBean.findComRelacionamento(empresa.getId());
		assertEquals("São Paulo", lido.getEndereco().getMunicipio().getNome());
		lido.getDadosBasicos().setRazaoSocial("Alfa Comercio Ltda");
		clienteBean.update(lido);
		// Reading back by CNPJ, not reusing lido, proves the new company name reached storage.
		assertEquals("Alfa Comercio Ltda", clienteBean.findByCNPJ(CNPJ, filial.getId()).getDadosBasicos().getRazaoSocial());

		final Cliente importado = cliente(filial, fisica("Caio Lima", OUTRO_CPF), Container.endereco("Rua C"));
		// Unlike the single insert, the test sets the digit string itself before batchInsert.
		importado.getDadosBasicos().setUcCpfCnpj(String.valueOf(OUTRO_CPF));
		clienteBean.batchInsert(Collections.singletonList(importado));
		assertEquals(3, clienteBean.findAllPorFilial(filial.getId()).size());
		// The second argument bounds the list: three clients in the branch, limit 2, two returned.
		assertEquals(2, clienteBean.findAllComEndereco(filial.getId(), 2).size());

		// After removal the CPF lookup returns null and the branch drops from three clients to
		// two.
		clienteBean.removeCollection(Collections.singletonList(pessoa));
		assertNull(clienteBean.findByCPF(CPF, filial.getId()));
		assertEquals(2, clienteBean.findAllPorFilial(filial.getId()).size());
	}

	/**
	 * Same life cycle for suppliers; the listing call is findAll and removal goes through
	 * removeList with a mutable list.
	 */
	@Test
	public void mantemFornecedoresDaFilial() throws Exception {
		final Filial filial = Container.filialGravada();
		final Fornecedor empresa = fornecedorBean.insert(fornecedor(filial, juridica("Beta Insumos Ltda", "Beta", CNPJ), Container.endereco("Rua A")));
		final Fornecedor pessoa = fornecedorBean.insert(fornecedor(filial, fisica("Ana Souza", CPF), Container.endereco("Rua B")));

		assertEquals(empresa.getId(), fornecedorBean.findByCNPJ(CNPJ, filial.getId()).getId());
		assertEquals("52998224725", fornecedorBean.findByCPF(CPF, filial.getId()).getDadosBasicos().getUcCpfCnpj());
		assertEquals(2, fornecedorBean.findFornecedoresComEnderecoCompleto(Arrays.asList(empresa.getId(), pessoa.getId())).size());
		assertEquals(2, fornecedorBean.findAll(filial.getId()).size());
		assertEquals(2, fornecedorBean.filtraParceiros(filtro(filial)).size());

		final Fornecedor lido = fornecedorBean.findComRelacionamento(pessoa.getId());
		// findComRelacionamento also brings the address state, read here by its abbreviation.
		assertEquals("SP", lido.getEndereco().getUf().getSigla());
		lido.getDadosBasicos().setNome("Ana Souza Lima");
		fornecedorBean.update(lido);
		assertEquals("Ana Souza Lima", fornecedorBean.findByCPF(CPF, filial.getId()).getDadosBasicos().getNome());
		// With limit 10 and two suppliers both are returned, so the limit only cuts when it is
		// below the count.
		assertEquals(2, fornecedorBean.findAllComEndereco(filial.getId(), 10).size());

		// Removing the company leaves only the person, so the CNPJ lookup turns null and the count
		// goes from two to one.
		fornecedorBean.removeList(new ArrayList<Fornecedor>(Collections.singletonList(empresa)));
		assertNull(fornecedorBean.findByCNPJ(CNPJ, filial.getId()));
		assertEquals(1, fornecedorBean.findAll(filial.getId()).size());
	}

	/**
	 * Same life cycle for carriers, loading the record through findComEndereco and changing the
	 * trade name instead of the legal name.
	 */
	@Test
	public void mantemTransportadorasDaFilial() throws Exception {
		final Filial filial = Container.filialGravada();
		final Transportadora empresa = transportadoraBean.insert(transportadora(filial, juridica("Beta Cargas Ltda", "Beta", CNPJ), Container.endereco("Rua A")));
		final Transportadora pessoa = transportadoraBean.insert(transportadora(filial, fisica("Ana Souza", CPF), Container.endereco("Rua B")));

		assertEquals(empresa.getId(), transportadoraBean.findByCNPJ(CNPJ, filial.getId()).getId());
		assertEquals(pessoa.getId(), transportadoraBean.findByCPF(CPF, filial.getId()).getId());
		assertEquals(2, transportadoraBean.findTransportadorasComEnderecoCompleto(Arrays.asList(empresa.getId(), pessoa.getId())).size());
		assertEquals(2, transportadoraBean.findAllComEndereco(filial.getId(), 10).size());
		assertEquals(2, transportadoraBean.filtraParceiros(filtro(filial)).size());

		final Transportadora lida = transportadoraBean.findComEndereco(empresa.getId());
		assertEquals("Rua A", lida.getEndereco().getLogradouro());
		lida.getDadosBasicos().setNomeFantasia("Beta Express");
		transportadoraBean.update(lida);
		assertEquals("Beta Express", transportadoraBean.findByCNPJ(CNPJ, filial.getId()).getDadosBasicos().getNomeFantasia());

		// Only the person is removed; the company record updated above remains, giving a count of
		// one.
		transportadoraBean.removeCollection(Collections.singletonList(pessoa));
		assertEquals(1, transportadoraBean.findAllPorFilial(filial.getId()).size());
	}

	/**
	 * An invalid CPF is refused with a message that ends in the number as typed, for clients and
	 * carriers alike.
	 */
	@Test
	public void recusaCpfInvalido() throws Exception {
		final Filial filial = Container.filialGravada();
		try {
			clienteBean.insert(cliente(filial, fisica("Ana Souza", 52998224724L), Container.endereco("Rua A")));
			// Reached only if the insert wrongly succeeds.
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao validar CPF: 52998224724", e.getMessage());
		}
		try {
			transportadoraBean.insert(transportadora(filial, fisica("Ana Souza", 11144477736L), Container.endereco("Rua A")));
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao validar CPF: 11144477736", e.getMessage());
		}
		// The failed inserts store nothing, so both lists for the new branch stay empty.
		assertTrue(clienteBean.findAllPorFilial(filial.getId()).isEmpty());
		assertTrue(transportadoraBean.findAllPorFilial(filial.getId()).isEmpty());
	}

	/**
	 * CNPJ validation runs on insert and also on update of an already stored record.
	 */
	@Test
	public void recusaCnpjInvalido() throws Exception {
		final Filial filial = Container.filialGravada();
		try {
			fornecedorBean.insert(fornecedor(filial, juridica("Beta Insumos Ltda", "Beta", 11222333000182L), Container.endereco("Rua A")));
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao validar CNPJ: 11222333000182", e.getMessage());
		}
		assertTrue(fornecedorBean.findAll(filial.getId()).isEmpty());

		final Cliente gravado = clienteBean.insert(cliente(filial, juridica("Beta Comercio Ltda", "Beta", CNPJ), Container.endereco("Rua A")));
		// Changes the CNPJ on the entity returned by insert, so the update below targets the
		// stored row.
		gravado.getDadosBasicos().setCnpj(11222333000191L);
		try {
			clienteBean.update(gravado);
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao validar CNPJ: 11222333000191", e.getMessage());
		}
		// The refused update leaves the record findable under its original CNPJ.
		assertNotNull(clienteBean.findByCNPJ(CNPJ, filial.getId()));
	}

	/**
	 * A document may appear once per branch for each partner kind; the same CNPJ in another branch
	 * is accepted.
	 */
	@Test
	public void recusaDocumentoRepetidoNaMesmaFilial() throws Exception {
		final Filial filial = Container.filialGravada();
		final Filial outra = Container.filialGravada();

		clienteBean.insert(cliente(filial, juridica("Beta Comercio Ltda", "Beta", CNPJ), Container.endereco("Rua A")));
		try {
			clienteBean.insert(cliente(filial, juridica("Outra Razao Ltda", "Outra", CNPJ), Container.endereco("Rua B")));
			fail();
		} catch (MasterDataServiceException e) {
			// Duplicates are not reported as validation errors but with the generic save message
			// naming the entity.
			assertEquals("Erro ao salvar os dados de Cliente", e.getMessage());
		}
		// Same CNPJ and data, different branch: must succeed, or the test fails with the thrown
		// exception.
		clienteBean.insert(cliente(outra, juridica("Beta Comercio Ltda", "Beta", CNPJ), Container.endereco("Rua A")));

		fornecedorBean.insert(fornecedor(filial, fisica("Ana Souza", CPF), Container.endereco("Rua A")));
		try {
			fornecedorBean.insert(fornecedor(filial, fisica("Ana Lima", CPF), Container.endereco("Rua B")));
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao salvar os dados de Fornecedor", e.getMessage());
		}

		transportadoraBean.insert(transportadora(filial, juridica("Beta Cargas Ltda", "Beta", CNPJ), Container.endereco("Rua A")));
		try {
			transportadoraBean.insert(transportadora(filial, juridica("Outra Cargas Ltda", "Outra", CNPJ), Container.endereco("Rua B")));
			fail();
		} catch (MasterDataServiceException e) {
			// For carriers the expected message ends with the platform line separator, unlike the
			// client and supplier messages.
			assertEquals("Erro ao salvar os dados de Transportadora" + System.getProperty("line.separator"), e.getMessage());
		}

		// Each refused duplicate left one record per branch and kind, and the other branch holds
		// its own copy.
		assertEquals(1, clienteBean.findAllPorFilial(filial.getId()).size());
		assertEquals(1, clienteBean.findAllPorFilial(outra.getId()).size());
		assertEquals(1, fornecedorBean.findAll(filial.getId()).size());
		assertEquals(1, transportadoraBean.findAllPorFilial(filial.getId()).size());
	}

	/**
	 * Cada critério sozinho e, combinados, todos ao mesmo tempo.
	 */
	@Test
	public void filtraParceirosPorCadaCriterio() throws Exception {
		// Two clients built to differ on every criterion: an active company in SP and an inactive
		// person whose address is moved to RJ.
		final Filial filial = Container.filialGravada();
		final Cliente empresa = clienteBean.insert(cliente(filial, juridica("Beta Comercio Ltda", "Loja Beta", CNPJ), Container.endereco("Rua A")));
		final Endereco noRio = Container.endereco("Rua B");
		// Replaces the municipality and UF that Container.endereco put in, so UF and municipality
		// filters can tell the two apart.
		noRio.setMunicipio(Container.municipio(3304557L));
		noRio.setUf(Container.uf("RJ"));
		final DadosBasicos inativa = fisica("Ana Souza", CPF);
		inativa.setStatus(StatusEnum.INATIVO);
		final Cliente pessoa = clienteBean.insert(cliente(filial, inativa, noRio));

		// Each criterion gets a fresh filter, so earlier setters do not carry over.
		FiltroParceiroMasterData filtro = filtro(filial);
		filtro.setListaStatus(new Object[] { StatusEnum.INATIVO });
		assertFiltra(pessoa, filtro);
		filtro = filtro(filial);
		// "COMERCIO" matches "Beta Comercio Ltda", and "loja" below matches "Loja Beta", so text
		// criteria match fragments regardless of case.
		filtro.setListaRazaoSocial(new Object[] { "COMERCIO" });
		assertFiltra(empresa, filtro);
		filtro = filtro(filial);
		filtro.setListaNomeFantasia(new Object[] { "loja" });
		assertFiltra(empresa, filtro);
		filtro = filtro(filial);
		filtro.setListaNome(new Object[] { "souza" });
		assertFiltra(pessoa, filtro);
		filtro = filtro(filial);
		filtro.setListaUF(new Object[] { "SP" });
		assertFiltra(empresa, filtro);
		filtro = filtro(filial);
		// Matches by a fragment of the municipality name set on noRio.
		filtro.setListaMunicipio(new Object[] { "rio de" });
		assertFiltra(pessoa, filtro);
		filtro = filtro(filial);
		filtro.setListaCNPJ(new Object[] { CNPJ });
		assertFiltra(empresa, filtro);
		filtro = filtro(filial);
		filtro.setListaCPF(new Object[] { CPF });
		assertFiltra(pessoa, filtro);
		// This adds UF to the CPF filter instead of starting fresh; the person matches the CPF but
		// not SP, and the empty result shows criteria are combined with AND.
		filtro.setListaUF(new Object[] { "SP" });
		assertTrue(clienteBean.filtraParceiros(filtro).isEmpty());
	}

	/**
	 * Requires exactly one result with the expected id; the filter's toString is the failure
	 * message so a failure shows which criterion was set.
	 */
	private void assertFiltra(Cliente esperado, FiltroParceiroMasterData filtro) throws Exception {
		final List<Cliente> lista = clienteBean.filtraParceiros(filtro);
		assertEquals(filtro.toString(), 1, lista.size());
		assertEquals(filtro.toString(), esperado.getId(), lista.get(0).getId());
	}

	/** Filtro só pela filial: todas as listas vazias. */
	private static FiltroParceiroMasterData filtro(Filial filial) {
		// A zero-length array has no elements to change, so one instance serves all eight lists.
		final Object[] vazio = new Object[0];
		return new FiltroParceiroMasterData(filial.getId(), vazio, vazio, vazio, vazio, vazio, vazio, vazio, vazio);
	}

	/**
	 * Legal-entity data, active, with CNPJ but no CPF; the caller may change the status before
	 * inserting.
	 */
	private static DadosBasicos juridica(String razaoSocial, String nomeFantasia, long cnpj) {
		final DadosBasicos dados = new DadosBasicos();
		dados.setTipoDePessoa(TipoPessoaEnum.JURIDICA);
		dados.setStatus(StatusEnum.ATIVO);
		dados.setRazaoSocial(razaoSocial);
		dados.setNomeFantasia(nomeFantasia);
		dados.setCnpj(cnpj);
		return dados;
	}

	/**
	 * Natural-person data, active, with CPF but no CNPJ.
	 */
	private static DadosBasicos fisica(String nome, long cpf) {
		final DadosBasicos dados = new DadosBasicos();
		dados.setTipoDePessoa(TipoPessoaEnum.FISICA);
		dados.setStatus(StatusEnum.ATIVO);
		dados.setNome(nome);
		dados.setCpf(cpf);
		return dados;
	}

	/**
	 * Builds an unsaved client with no id; insert returns the stored instance whose id the tests
	 * use.
	 */
	private static Cliente cliente(Filial filial, DadosBasicos dados, Endereco endereco) {
		final Cliente cliente = new Cliente();
		cliente.setFilial(filial);
		cliente.setDadosBasicos(dados);
		cliente.setEndereco(endereco);
		return cliente;
	}

	/**
	 * Unsaved supplier, built the same way as cliente.
	 */
	private static Fornecedor fornecedor(Filial filial, DadosBasicos dados, Endereco endereco) {
		final Fornecedor fornecedor = new Fornecedor();
		fornecedor.setFilial(filial);
		fornecedor.setDadosBasicos(dados);
		fornecedor.setEndereco(endereco);
		return fornecedor;
	}

	/**
	 * Unsaved carrier, built the same way as cliente.
	 */
	private static Transportadora transportadora(Filial filial, DadosBasicos dados, Endereco endereco) {
		final Transportadora transportadora = new Transportadora();
		transportadora.setFilial(filial);
		transportadora.setDadosBasicos(dados);
		transportadora.setEndereco(endereco);
		return transportadora;
	}
}
