/*
 * Drives the material, NCM, unit-of-measure, natureza-de-operação and Simples Nacional beans end
 * to end, using beans looked up from Container by their "004_core/..." names. Each test takes its
 * filial from Container.filialGravada and queries by that filial's id, so its assertions count
 * only its own rows; a few checks call filialGravada again to get a filial that holds none of
 * them. The tests pin the service rules: descriptions come back title-cased and siglas
 * upper-cased, and lists are ordered by code, sigla or CFOP. Invalid input raises
 * MasterDataServiceException with set messages, and removeCollection keeps and returns entities
 * still referenced elsewhere. Private helpers at the end build unsaved entities with fixed
 * defaults.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.core.ClienteBeanLocal;
import br.com.galmelin.masterdata.core.FaturamentoSNBeanLocal;
import br.com.galmelin.masterdata.core.MaterialBeanLocal;
import br.com.galmelin.masterdata.core.NaturezaOperacaoBeanLocal;
import br.com.galmelin.masterdata.core.NcmBeanLocal;
import br.com.galmelin.masterdata.core.UnidadeMedidaBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;
import br.com.galmelin.masterdata.entity.AliquotaIpi;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.entity.FaixaFaturamentoSN;
import br.com.galmelin.masterdata.entity.FaturamentoSN;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.entity.NaturezaOperacao;
import br.com.galmelin.masterdata.entity.UnidadeMedida;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.enums.OrigemMaterialEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;
import br.com.galmelin.masterdata.enums.TipoTabelaSimplesEnum;
import br.com.galmelin.masterdata.enums.UtilizacaoMaterialEnum;
import br.com.galmelin.masterdata.filtro.FiltroMasterData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Catálogo fiscal: materiais, NCM com as alíquotas vigentes, unidades de medida,
 * naturezas de operação (CFOP) e as tabelas do Simples Nacional, pelo início.
 */
public class CatalogoFiscalTest {

	/**
	 * Milliseconds in a day, 86,400,000. The 24L literal makes the product long, so dias * DIA in
	 * the helpers stays long; for 400 days that is 34,560,000,000, which would overflow an int.
	 */
	private static final long DIA = 24L * 60 * 60 * 1000;

	/**
	 * JUnit creates a new instance for each test method, so these lookups run again before every
	 * test.
	 */
	private final MaterialBeanLocal materialBean = Container.bean("004_core/materialBean");
	private final NcmBeanLocal ncmBean = Container.bean("004_core/ncmBean");
	private final UnidadeMedidaBeanLocal unidadeMedidaBean = Container.bean("004_core/unidadeMedidaBean");
	private final NaturezaOperacaoBeanLocal naturezaOperacaoBean = Container.bean("004_core/naturezaOperacaoBean");
	private final FaturamentoSNBeanLocal faturamentoSNBean = Container.bean("004_core/faturamentoSNBean");

	// Materiais ------------------------------------------------------------------------------

	@Test
	public void insereMateriaisEListaComNcmEUnidadeOrdenadosPorCodigo() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM ncm = ncmBean.insert(Container.ncm(filial, "73181500"));
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "pc", StatusEnum.ATIVO));
		// Inserted before MAT-A, so the list below proves ordering by code rather than by
		// insertion.
		final Material porca = material(filial, "MAT-B", "Porca sextavada", ncm, unidade);
		// Only this material carries a CalculoImposto, and insert is expected to save it too,
		// giving it an id.
		porca.setCalculoImposto(calculoImposto(filial));

		final Material gravado = materialBean.insert(porca);
		materialBean.insert(material(filial, "MAT-A", "Parafuso sextavado", ncm, unidade));

		assertNotNull(gravado.getId());
		assertNotNull(gravado.getCalculoImposto().getId());
		// With limit 10 both come back in code order, and the unit typed as "pc" comes back as
		// "PC". With limit 1 only MAT-A comes back, so the limit applies after ordering.
		final List<Material> lista = materialBean.findAllComNCMeUnidadeMedida(filial.getId(), 10);
		assertEquals(2, lista.size());
		assertEquals("MAT-A", lista.get(0).getCodigo());
		assertEquals("MAT-B", lista.get(1).getCodigo());
		assertEquals("73181500", lista.get(1).getNcm().getCodigo());
		assertEquals("PC", lista.get(1).getUnidadeMedida().getSigla());
		final List<Material> primeiro = materialBean.findAllComNCMeUnidadeMedida(filial.getId(), 1);
		assertEquals(1, primeiro.size());
		assertEquals("MAT-A", primeiro.get(0).getCodigo());
		assertEquals(2, materialBean.findAllPorFilial(filial.getId()).size());
	}

	@Test
	public void filtraMateriaisPorDescricaoSemCaixaENcm() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM parafusos = ncmBean.insert(Container.ncm(filial, "73181500"));
		final NCM porcas = ncmBean.insert(Container.ncm(filial, "73181600"));
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "PC", StatusEnum.ATIVO));
		materialBean.insert(material(filial, "MAT-1", "Parafuso Sextavado", parafusos, unidade));
		materialBean.insert(material(filial, "MAT-2", "Parafuso Allen", porcas, unidade));
		materialBean.insert(material(filial, "MAT-3", "Porca Sextavada", porcas, unidade));

		final FiltroMasterData porDescricao = filtro(filial);
		// Matching is partial and ignores case: "PARAFUSO" finds "Parafuso Sextavado" and
		// "Parafuso Allen" but not the porca.
		porDescricao.setListaDescricao(new Object[] { "PARAFUSO" });
		assertEquals(codigos("MAT-1", "MAT-2"), codigosDe(materialBean.filtraMateriais(porDescricao)));

		final FiltroMasterData porDescricaoENcm = filtro(filial);
		// "sextavad" alone matches MAT-1 and MAT-3, and NCM 73181600 alone matches MAT-2 and
		// MAT-3. The single result MAT-3 therefore shows the criteria are combined with AND.
		porDescricaoENcm.setListaDescricao(new Object[] { "sextavad" });
		porDescricaoENcm.setListaNCM(new Object[] { "73181600" });
		assertEquals(codigos("MAT-3"), codigosDe(materialBean.filtraMateriais(porDescricaoENcm)));
	}

	@Test
	public void atualizaMaterialGravandoOsCalculosEBuscaComRelacionamentos() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM ncm = ncmBean.insert(Container.ncm(filial, "73181500"));
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "PC", StatusEnum.ATIVO));
		final Material material = materialBean.insert(material(filial, "MAT-1", "Parafuso", ncm, unidade));

		material.setDescricao("Parafuso Zincado");
		material.setCalculoImposto(calculoImposto(filial));
		// A new CalculoAliquota with no id; update is expected to save both calculations and
		// return them with ids.
		material.setCalculoAliquota(new CalculoAliquota());
		final Material alterado = materialBean.update(material);

		assertNotNull(alterado.getCalculoImposto().getId());
		assertNotNull(alterado.getCalculoAliquota().getId());
		final Material lido = materialBean.findComRelacionamentos(material.getId(), filial.getId());
		assertEquals("Parafuso Zincado", lido.getDescricao());
		assertEquals(alterado.getCalculoAliquota().getId(), lido.getCalculoAliquota().getId());
		assertEquals(alterado.getCalculoImposto().getId(), lido.getCalculoImposto().getId());
		assertEquals("73181500", lido.getNcm().getCodigo());
		// An unknown id gives null here, while the natureza lookup further down throws in the same
		// case.
		assertNull(materialBean.findComRelacionamentos(-1L, filial.getId()));
	}

	@Test
	public void findColunasDeMaterialSoDevolveResultadoUnico() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM ncm = ncmBean.insert(Container.ncm(filial, "73181500"));
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "PC", StatusEnum.ATIVO));
		materialBean.insert(material(filial, "MAT-1", "Parafuso", ncm, unidade));
		materialBean.insert(material(filial, "MAT-2", "Porca", ncm, unidade));

		// findColunas filters by a map of property name to value. Filial plus codigo matches one
		// row, while the filial alone matches two, and then the call returns null instead of
		// picking one.
		final Map<String, Object> porCodigo = new HashMap<>();
		porCodigo.put("idFilial", filial.getId());
		porCodigo.put("codigo", "MAT-2");
		assertEquals("Porca", materialBean.findColunas(porCodigo).getDescricao());
		final Map<String, Object> daFilial = new HashMap<>();
		daFilial.put("idFilial", filial.getId());
		assertNull(materialBean.findColunas(daFilial));
	}

	@Test
	public void gravaMateriaisEmLoteERemove() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM ncm = ncmBean.insert(Container.ncm(filial, "73181500"));
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "PC", StatusEnum.ATIVO));

		materialBean.batchInsert(Arrays.asList(material(filial, "MAT-1", "Parafuso", ncm, unidade),
				material(filial, "MAT-2", "Porca", ncm, unidade)));

		final List<Material> gravados = materialBean.findAllPorFilial(filial.getId());
		assertEquals(codigos("MAT-1", "MAT-2"), codigosDe(gravados));
		materialBean.removeCollection(gravados);
		assertTrue(materialBean.findAllPorFilial(filial.getId()).isEmpty());
	}

	@Test
	public void recusaMaterialSemNcmOuComValorForaDoFormato() throws Exception {
		final Filial filial = Container.filialGravada();
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "PC", StatusEnum.ATIVO));
		final NCM ncm = ncmBean.insert(Container.ncm(filial, "73181500"));
		final Material semNcm = material(filial, "MAT-1", "Parafuso", null, unidade);
		final Material valorLongo = material(filial, "MAT-2", "Porca", ncm, unidade);
		// This value has twelve integer digits, one more than the eleven the service accepts.
		valorLongo.setValorUnitario(new BigDecimal("123456789012.5"));

		try {
			materialBean.insert(semNcm);
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NCM deve ser preenchido"));
		}
		// The valid MAT-3 comes first in the batch, yet the final empty check shows it is not kept
		// when MAT-2 fails.
		try {
			materialBean.batchInsert(Arrays.asList(material(filial, "MAT-3", "Arruela", ncm, unidade), valorLongo));
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("O Valor Unitário deve ter até 11 números inteiros e 10 decimais"));
		}
		assertTrue(materialBean.findAllPorFilial(filial.getId()).isEmpty());
	}

	// NCM ------------------------------------------------------------------------------------

	@Test
	public void insereNcmsEListaComAsAliquotasVigentes() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM comAliquotas = Container.ncm(filial, "73181600");
		comAliquotas.setDescricao("porcas de AÇO-carbono");
		final CalculoAliquotaNCM calculo = new CalculoAliquotaNCM();
		// The IPI rate of 5.00 started 400 days ago and the rate of 15.00 starts 400 days from
		// now, so the vigente rate is 5.00. The only import rate, 12.00, started 30 days ago.
		calculo.setListaIpi(new HashSet<>(Arrays.asList(ipi(calculo, -400, "5.00"), ipi(calculo, 400, "15.00"))));
		calculo.setListaImportacao(new HashSet<>(Arrays.asList(importacao(calculo, -30, "12.00"))));
		comAliquotas.setCalculoAliquotaNcm(calculo);

		final NCM gravado = ncmBean.insert(comAliquotas);
		ncmBean.insert(Container.ncm(filial, "73181500"));

		// Each word gets an upper-case first letter and a lower-case rest, also after the hyphen,
		// and the accent stays: "porcas de AÇO-carbono" becomes "Porcas De Aço-Carbono".
		assertEquals("Porcas De Aço-Carbono", gravado.getDescricao());
		final List<NCM> lista = ncmBean.findNCMComFilialSelecionada(filial.getId(), 10);
		assertEquals(2, lista.size());
		// The list is ordered by code, so 73181500, saved second and without rates, comes first
		// with both vigente rates null.
		assertEquals("73181500", lista.get(0).getCodigo());
		assertNull(lista.get(0).getAliquotaIPIVigente());
		assertNull(lista.get(0).getAliquotaIIVigente());
		assertEquals("73181600", lista.get(1).getCodigo());
		assertEquals(new BigDecimal("5.00"), lista.get(1).getAliquotaIPIVigente());
		assertEquals(new BigDecimal("12.00"), lista.get(1).getAliquotaIIVigente());

		// findPorCodigo fills in the vigente rates the same way the list query does.
		final List<NCM> porCodigo = ncmBean.findPorCodigo(filial.getId(), Arrays.asList("73181600"));
		assertEquals(1, porCodigo.size());
		assertEquals(new BigDecimal("5.00"), porCodigo.get(0).getAliquotaIPIVigente());
		assertEquals(new BigDecimal("12.00"), porCodigo.get(0).getAliquotaIIVigente());
	}

	@Test
	public void atualizaNcmGravandoNovoCalculoDeAliquotas() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM ncm = ncmBean.insert(Container.ncm(filial, "73181500"));
		final CalculoAliquotaNCM calculo = new CalculoAliquotaNCM();
		// One IPI rate that started ten days ago; update is expected to save it along with the
		// NCM.
		calculo.setListaIpi(new HashSet<>(Arrays.asList(ipi(calculo, -10, "7.50"))));
		ncm.setCalculoAliquotaNcm(calculo);
		ncm.setDescricao("PARAFUSOS");

		final NCM alterado = ncmBean.update(ncm);

		assertEquals("Parafusos", alterado.getDescricao());
		final NCM lido = ncmBean.findComAliquotas(ncm.getId());
		assertEquals(1, lido.getCalculoAliquotaNcm().getListaIpi().size());
		assertEquals(new BigDecimal("7.50"), lido.getCalculoAliquotaNcm().getListaIpi().iterator().next().getAliquota());
		assertNull(ncmBean.findComAliquotas(-1L));
	}

	@Test
	public void recusaNcmComCodigoQueNaoTemOitoDigitos() throws Exception {
		final Filial filial = Container.filialGravada();
		// "7318150" has only seven digits, and "7318150A" has eight characters including a letter.
		// Both fail with the same message, and nothing is saved.
		for (String codigo : new String[] { "7318150", "7318150A" }) {
			try {
				ncmBean.insert(Container.ncm(filial, codigo));
				fail(codigo);
			} catch (MasterDataServiceException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("O Código deve conter somente números e 8 dígitos"));
			}
		}
		assertTrue(ncmBean.findAllAtivoComFilial(filial.getId()).isEmpty());
	}

	@Test
	public void removeSoNcmQueNenhumMaterialUsa() throws Exception {
		final Filial filial = Container.filialGravada();
		final NCM usado = ncmBean.insert(Container.ncm(filial, "73181500"));
		final NCM livre = ncmBean.insert(Container.ncm(filial, "73181600"));
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "PC", StatusEnum.ATIVO));
		materialBean.insert(material(filial, "MAT-1", "Parafuso", usado, unidade));

		// Arrays.asList gives a fixed-size view, so the argument is copied into a resizable
		// ArrayList. The call returns the NCMs it kept because a material uses them: usado stays
		// and livre goes.
		final List<NCM> mantidos = ncmBean.removeCollection(new ArrayList<>(Arrays.asList(usado, livre)));

		assertEquals(1, mantidos.size());
		assertEquals(usado.getId(), mantidos.get(0).getId());
		final List<NCM> restantes = ncmBean.findAllAtivoComFilial(filial.getId());
		assertEquals(1, restantes.size());
		assertEquals("73181500", restantes.get(0).getCodigo());
	}

	// UnidadeMedida --------------------------------------------------------------------------

	@Test
	public void insereUnidadesEmMaiusculasEListaPorSigla() throws Exception {
		final Filial filial = Container.filialGravada();
		final UnidadeMedida un = Container.unidade(filial, "un", StatusEnum.ATIVO);
		// The sigla "un" and this description are stored as "UN" and "Caixa-Padrao Grande".
		un.setDescricao("caixa-PADRAO grande");
		final UnidadeMedida gravada = unidadeMedidaBean.insert(un);
		unidadeMedidaBean.insert(Container.unidade(filial, "kg", StatusEnum.ATIVO));
		unidadeMedidaBean.insert(Container.unidade(filial, "cx", StatusEnum.INATIVO));

		assertEquals("UN", gravada.getSigla());
		assertEquals("Caixa-Padrao Grande", gravada.getDescricao());
		// findAllOrderBy includes the inactive CX and sorts by sigla, and findAllAtivo drops CX.
		// findPorSiglas returns only siglas that exist, so LT is skipped.
		assertEquals(Arrays.asList("CX", "KG", "UN"), siglasDe(unidadeMedidaBean.findAllOrderBy(filial.getId(), 10)));
		assertEquals(Arrays.asList("KG", "UN"), siglasDe(unidadeMedidaBean.findAllAtivo(filial.getId())));
		assertEquals(Arrays.asList("KG"), siglasDe(unidadeMedidaBean.findPorSiglas(filial.getId(), Arrays.asList("KG", "LT"))));
		// For a filial with no units, findAllAtivo returns null, not an empty list.
		assertNull(unidadeMedidaBean.findAllAtivo(Container.filialGravada().getId()));
	}

	@Test
	public void atualizaUnidadeEmMaiusculasEBuscaPorColunas() throws Exception {
		final Filial filial = Container.filialGravada();
		final UnidadeMedida unidade = unidadeMedidaBean.insert(Container.unidade(filial, "CX", StatusEnum.ATIVO));

		// Update upper-cases the sigla just as insert does, so the row is found as "CX12".
		unidade.setSigla("cx12");
		unidadeMedidaBean.update(unidade);

		final Map<String, Object> colunas = new HashMap<>();
		colunas.put("idFilial", filial.getId());
		colunas.put("sigla", "CX12");
		assertEquals(unidade.getId(), unidadeMedidaBean.findColunas(colunas).getId());
		// No row keeps the old sigla, and here a lookup with no match throws rather than returning
		// null.
		colunas.put("sigla", "CX");
		try {
			unidadeMedidaBean.findColunas(colunas);
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Erro ao buscar Unidade de Medida por"));
		}
	}

	@Test
	public void removeSoUnidadeQueNenhumMaterialUsa() throws Exception {
		final Filial filial = Container.filialGravada();
		final UnidadeMedida usada = unidadeMedidaBean.insert(Container.unidade(filial, "PC", StatusEnum.ATIVO));
		final UnidadeMedida livre = unidadeMedidaBean.insert(Container.unidade(filial, "KG", StatusEnum.ATIVO));
		materialBean.insert(material(filial, "MAT-1", "Parafuso", ncmBean.insert(Container.ncm(filial, "73181500")), usada));

		final List<UnidadeMedida> mantidas = unidadeMedidaBean.removeCollection(new ArrayList<>(Arrays.asList(usada, livre)));

		assertEquals(Arrays.asList("PC"), siglasDe(mantidas));
		assertEquals(Arrays.asList("PC"), siglasDe(unidadeMedidaBean.findAllOrderBy(filial.getId(), 10)));
	}

	// NaturezaOperacao -----------------------------------------------------------------------

	@Test
	public void insereNaturezasEListaDaFilialPorCfop() throws Exception {
		final Filial filial = Container.filialGravada();
		// The arguments are the CFOPs for the same state, another state and abroad. The valid
		// triples in this class start with 5, 6, 7 or with 1, 2, 3, in that order.
		final NaturezaOperacao venda = natureza(filial, 5102, 6102, 7102);
		venda.setDescricao("VENDA DE MERCADORIA-ESTADUAL");
		final NaturezaOperacao gravada = naturezaOperacaoBean.insert(venda);
		naturezaOperacaoBean.insert(natureza(filial, 1102, 2102, 3102));
		final NaturezaOperacao inativa = natureza(filial, 5949, 6949, 7949);
		inativa.setStatus(StatusEnum.INATIVO);
		naturezaOperacaoBean.insert(inativa);

		assertEquals("Venda De Mercadoria-Estadual", gravada.getDescricao());
		// true keeps only active naturezas. Both lists are ordered by the same-state CFOP, and
		// false adds the inactive 5949.
		assertEquals(Arrays.asList(1102, 5102), cfopsDe(naturezaOperacaoBean.findAllFilialSelecionada(filial.getId(), 10, true)));
		assertEquals(Arrays.asList(1102, 5102, 5949), cfopsDe(naturezaOperacaoBean.findAllFilialSelecionada(filial.getId(), 10, false)));
	}

	@Test
	public void recusaCfopsForaDoPadrao() throws Exception {
		final Filial filial = Container.filialGravada();
		try {
			// Every CFOP sits in the wrong slot, and all three messages arrive in one exception,
			// so validation gathers errors instead of stopping at the first.
			naturezaOperacaoBean.insert(natureza(filial, 6102, 5102, 5102));
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("CFOP Mesmo Estado inválido"));
			assertTrue(e.getMessage(), e.getMessage().contains("CFOP Estado Diferente inválido"));
			assertTrue(e.getMessage(), e.getMessage().contains("CFOP Exterior inválido"));
		}
		try {
			// Five digits in the same-state slot produce only that message, alone after trimming.
			naturezaOperacaoBean.insert(natureza(filial, 51020, 6102, 7102));
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("CFOP Mesmo Estado inválido", e.getMessage().trim());
		}
		assertTrue(naturezaOperacaoBean.findAllFilialSelecionada(filial.getId(), 10, false).isEmpty());
	}

	@Test
	public void apontaCfopJaCadastradoEmOutraNaturezaDaFilial() throws Exception {
		final Filial filial = Container.filialGravada();
		final NaturezaOperacao gravada = naturezaOperacaoBean.insert(natureza(filial, 5102, 6102, 7102));
		final NaturezaOperacao nova = natureza(filial, 5102, 6102, 7102);
		final NaturezaOperacao outra = natureza(filial, 5405, 6405, 7405);

		// An unsaved natureza repeating the saved CFOPs is flagged by all three checks. The saved
		// natureza checked against itself is not flagged, nor is one with other CFOPs, nor the
		// same CFOPs in another filial.
		assertTrue(naturezaOperacaoBean.isCfopMesmoEstadoCadastrado(nova, filial.getId()));
		assertTrue(naturezaOperacaoBean.isCfopEstadoDiferenteCadastrado(nova, filial.getId()));
		assertTrue(naturezaOperacaoBean.isCfopExteriorCadastrado(nova, filial.getId()));
		assertFalse(naturezaOperacaoBean.isCfopMesmoEstadoCadastrado(gravada, filial.getId()));
		assertFalse(naturezaOperacaoBean.isCfopMesmoEstadoCadastrado(outra, filial.getId()));
		assertFalse(naturezaOperacaoBean.isCfopMesmoEstadoCadastrado(nova, Container.filialGravada().getId()));
	}

	@Test
	public void atualizaNaturezaGravandoCalculoEBuscaComRelacionamentos() throws Exception {
		final Filial filial = Container.filialGravada();
		final NaturezaOperacao natureza = naturezaOperacaoBean.insert(natureza(filial, 5102, 6102, 7102));
		natureza.setCalculoImposto(calculoImposto(filial));
		natureza.setDescricao("REMESSA");

		final NaturezaOperacao alterada = naturezaOperacaoBean.update(natureza);

		assertNotNull(alterada.getCalculoImposto().getId());
		final NaturezaOperacao lida = naturezaOperacaoBean.findComTodosRelacionamentos(natureza.getId());
		assertEquals("Remessa", lida.getDescricao());
		assertEquals(alterada.getCalculoImposto().getId(), lida.getCalculoImposto().getId());
		try {
			// An unknown id throws, with the id included in the message.
			naturezaOperacaoBean.findComTodosRelacionamentos(-1L);
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao buscar Natureza de Operação por ID -1", e.getMessage());
		}
	}

	@Test
	public void removeSoNaturezaQueNenhumClienteUsa() throws Exception {
		final Filial filial = Container.filialGravada();
		final NaturezaOperacao usada = naturezaOperacaoBean.insert(natureza(filial, 5102, 6102, 7102));
		final NaturezaOperacao livre = naturezaOperacaoBean.insert(natureza(filial, 5405, 6405, 7405));
		// The explicit type argument gives the lookup result the ClienteBeanLocal type needed to
		// call insert in the same expression.
		Container.<ClienteBeanLocal> bean("004_core/clienteBean").insert(cliente(filial, usada));

		// removeCollection here also takes the filial id; the natureza used by the client is kept
		// and returned.
		final List<NaturezaOperacao> mantidas = naturezaOperacaoBean.removeCollection(
				new ArrayList<>(Arrays.asList(usada, livre)), filial.getId());

		assertEquals(1, mantidas.size());
		assertEquals(usada.getId(), mantidas.get(0).getId());
		assertEquals(Arrays.asList(5102), cfopsDe(naturezaOperacaoBean.findAllFilialSelecionada(filial.getId(), 10, false)));
	}

	// FaturamentoSN --------------------------------------------------------------------------

	@Test
	public void insereTabelasComFaixasContinuasEBuscaComAsFaixas() throws Exception {
		final Filial filial = Container.filialGravada();
		// The faixas are passed out of order into a HashSet, and each starts one cent after the
		// previous end: 0.00 to 180000.00, 180000.01 to 360000.00, 360000.01 to 540000.00.
		final FaturamentoSN anexo1 = faturamento(filial, "A1", faixa("360000.01", "540000.00", "7.54"),
				faixa("0.00", "180000.00", "4.00"), faixa("180000.01", "360000.00", "5.47"));

		final FaturamentoSN gravado = faturamentoSNBean.insert(anexo1);
		faturamentoSNBean.insert(faturamento(filial, "A2", faixa("0.00", "180000.00", "4.50")));

		final FaturamentoSN lido = faturamentoSNBean.findComFaixaDeFaturamento(gravado.getId());
		assertEquals("A1", lido.getTabela());
		// The read-back faixas iterate in ascending order, 4.00, 5.47, 7.54, although they were
		// given out of order.
		final Iterator<FaixaFaturamentoSN> faixas = lido.getListaFaturamentoSN().iterator();
		assertEquals(new BigDecimal("4.00"), faixas.next().getAliquota());
		assertEquals(new BigDecimal("5.47"), faixas.next().getAliquota());
		assertEquals(new BigDecimal("7.54"), faixas.next().getAliquota());
		assertFalse(faixas.hasNext());
		assertEquals(2, faturamentoSNBean.findAllComFilial(filial.getId(), 10).size());
		final Map<String, Object> colunas = new HashMap<>();
		colunas.put("idFilial", filial.getId());
		colunas.put("tabela", "A2");
		assertEquals("A2", faturamentoSNBean.findColunas(colunas).getTabela());
		// An unknown id gives null.
		assertNull(faturamentoSNBean.findComFaixaDeFaturamento(-1L));
	}

	@Test
	public void recusaFaixasQueNaoSeguemUmaAOutraDesdeZero() throws Exception {
		final Filial filial = Container.filialGravada();
		// Three broken sets: a gap of two cents after 180000.00, a first faixa starting at 0.01
		// instead of 0.00, and a second faixa whose start equals its end. Each is rejected with a
		// null message.
		final FaixaFaturamentoSN[][] invalidas = {
				{ faixa("0.00", "180000.00", "4.00"), faixa("180000.02", "360000.00", "5.47") },
				{ faixa("0.01", "180000.00", "4.00") },
				{ faixa("0.00", "180000.00", "4.00"), faixa("180000.01", "180000.01", "5.47") } };
		for (FaixaFaturamentoSN[] faixas : invalidas) {
			try {
				faturamentoSNBean.insert(faturamento(filial, "A1", faixas));
				fail(Arrays.toString(faixas));
			} catch (MasterDataServiceException e) {
				assertNull(e.getMessage());
			}
		}
		assertTrue(faturamentoSNBean.findAllComFilial(filial.getId(), 10).isEmpty());
	}

	@Test
	public void atualizaTabelaSoComFaixasContinuas() throws Exception {
		final Filial filial = Container.filialGravada();
		final FaturamentoSN gravado = faturamentoSNBean.insert(faturamento(filial, "A1", faixa("0.00", "180000.00", "4.00")));
		final FaturamentoSN lido = faturamentoSNBean.findComFaixaDeFaturamento(gravado.getId());

		// 180000.05 leaves a gap after 180000.00, so update is refused. Replacing it with
		// 180000.01 makes the set continuous, and update then succeeds.
		final FaixaFaturamentoSN comIntervalo = faixa("180000.05", "360000.00", "5.47");
		comIntervalo.setFaturamentoSN(lido);
		lido.getListaFaturamentoSN().add(comIntervalo);
		try {
			faturamentoSNBean.update(lido);
			fail();
		} catch (MasterDataServiceException e) {
			assertNull(e.getMessage());
		}
		lido.getListaFaturamentoSN().remove(comIntervalo);
		final FaixaFaturamentoSN seguinte = faixa("180000.01", "360000.00", "5.47");
		seguinte.setFaturamentoSN(lido);
		lido.getListaFaturamentoSN().add(seguinte);
		faturamentoSNBean.update(lido);

		assertEquals(2, faturamentoSNBean.findComFaixaDeFaturamento(gravado.getId()).getListaFaturamentoSN().size());
	}

	@Test
	public void recusaTabelaRepetidaNaFilial() throws Exception {
		final Filial filial = Container.filialGravada();
		faturamentoSNBean.insert(faturamento(filial, "A1", faixa("0.00", "180000.00", "4.00")));
		try {
			// A second table "A1" in the same filial is refused with the generic save message.
			faturamentoSNBean.insert(faturamento(filial, "A1", faixa("0.00", "180000.00", "4.00")));
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao salvar os dados de Faturamento do Simples Nacional", e.getMessage());
		}
	}

	@Test
	public void removeSoTabelaQueNenhumaNaturezaUsa() throws Exception {
		final Filial filial = Container.filialGravada();
		final FaturamentoSN usada = faturamentoSNBean.insert(faturamento(filial, "A1", faixa("0.00", "180000.00", "4.00")));
		final FaturamentoSN livre = faturamentoSNBean.insert(faturamento(filial, "A2", faixa("0.00", "180000.00", "4.50")));
		final NaturezaOperacao natureza = natureza(filial, 5102, 6102, 7102);
		// This reference to usada is what makes removeCollection keep it.
		natureza.setFaturamentoSN(usada);
		naturezaOperacaoBean.insert(natureza);

		final List<FaturamentoSN> mantidas = faturamentoSNBean.removeCollection(new ArrayList<>(Arrays.asList(usada, livre)));

		assertEquals(1, mantidas.size());
		assertEquals(usada.getId(), mantidas.get(0).getId());
		final List<FaturamentoSN> restantes = faturamentoSNBean.findAllComFilial(filial.getId(), 10);
		assertEquals(1, restantes.size());
		assertEquals("A1", restantes.get(0).getTabela());
	}

	// Dados --------------------------------------------------------------------------------------

	private static AliquotaIpi ipi(CalculoAliquotaNCM calculo, int dias, String aliquota) {
		final AliquotaIpi ipi = new AliquotaIpi();
		// Vigência is relative to now: a negative dias lies in the past and a positive one in the
		// future.
		ipi.setVigenciaInicial(new Date(System.currentTimeMillis() + dias * DIA));
		ipi.setAliquota(new BigDecimal(aliquota));
		ipi.setPercentualBc(new BigDecimal("100.00"));
		ipi.setCalculoAliquotaNCM(calculo);
		return ipi;
	}

	private static AliquotaImportacao importacao(CalculoAliquotaNCM calculo, int dias, String aliquota) {
		final AliquotaImportacao importacao = new AliquotaImportacao();
		importacao.setVigenciaInicial(new Date(System.currentTimeMillis() + dias * DIA));
		importacao.setAliquota(new BigDecimal(aliquota));
		importacao.setCalculoAliquotaNCM(calculo);
		return importacao;
	}

	/**
	 * Defaults shared by every material test: active, national, for resale, unit value 1.25. The
	 * ncm may be null to test the rejection.
	 */
	private static Material material(Filial filial, String codigo, String descricao, NCM ncm, UnidadeMedida unidade) {
		final Material material = new Material();
		material.setCodigo(codigo);
		material.setDescricao(descricao);
		material.setStatus(StatusEnum.ATIVO);
		material.setOrigem(OrigemMaterialEnum.NACIONAL);
		material.setUtilizacao(UtilizacaoMaterialEnum.REVENDA);
		material.setValorUnitario(new BigDecimal("1.25"));
		material.setNcm(ncm);
		material.setUnidadeMedida(unidade);
		material.setFilial(filial);
		return material;
	}

	private static CalculoImposto calculoImposto(Filial filial) {
		final CalculoImposto calculo = new CalculoImposto();
		calculo.setFilial(filial);
		return calculo;
	}

	/**
	 * Seven empty criteria arrays and the filial id; tests then set only the description or NCM
	 * lists.
	 */
	private static FiltroMasterData filtro(Filial filial) {
		final Object[] nenhum = new Object[0];
		return new FiltroMasterData(nenhum, nenhum, nenhum, nenhum, nenhum, nenhum, nenhum, filial.getId());
	}

	/**
	 * The description embeds the same-state CFOP, so naturezas within one test also differ by
	 * description.
	 */
	private static NaturezaOperacao natureza(Filial filial, Integer mesmoEstado, Integer estadoDiferente, Integer exterior) {
		final NaturezaOperacao natureza = new NaturezaOperacao();
		natureza.setDescricao("Venda " + mesmoEstado);
		natureza.setStatus(StatusEnum.ATIVO);
		natureza.setCfopMesmoEstado(mesmoEstado);
		natureza.setCfopEstadoDiferente(estadoDiferente);
		natureza.setCfopExterior(exterior);
		natureza.setFilial(filial);
		return natureza;
	}

	private static Cliente cliente(Filial filial, NaturezaOperacao natureza) throws Exception {
		final DadosBasicos dados = new DadosBasicos();
		// Container.novoNumero keeps client names distinct.
		dados.setNome("Cliente " + Container.novoNumero());
		dados.setTipoDePessoa(TipoPessoaEnum.FISICA);
		dados.setStatus(StatusEnum.ATIVO);
		final Cliente cliente = new Cliente();
		cliente.setDadosBasicos(dados);
		cliente.setEndereco(Container.endereco("Rua do Cliente"));
		cliente.setFilial(filial);
		cliente.setNaturezaOperacao(natureza);
		return cliente;
	}

	private static FaixaFaturamentoSN faixa(String inicial, String fim, String aliquota) {
		final FaixaFaturamentoSN faixa = new FaixaFaturamentoSN();
		faixa.setFaixaInicial(new BigDecimal(inicial));
		faixa.setFaixaFinal(new BigDecimal(fim));
		faixa.setAliquota(new BigDecimal(aliquota));
		return faixa;
	}

	private static FaturamentoSN faturamento(Filial filial, String tabela, FaixaFaturamentoSN... faixas) {
		final FaturamentoSN faturamento = new FaturamentoSN();
		faturamento.setTabela(tabela);
		faturamento.setDescricao("Anexo " + tabela);
		faturamento.setTipo(TipoTabelaSimplesEnum.COMERCIO);
		faturamento.setVigenciaInicial(new Date());
		faturamento.setFilial(filial);
		faturamento.setListaFaturamentoSN(new HashSet<FaixaFaturamentoSN>());
		// Each faixa gets the back-reference to its table before it is added to the set.
		for (FaixaFaturamentoSN faixa : faixas) {
			faixa.setFaturamentoSN(faturamento);
			faturamento.getListaFaturamentoSN().add(faixa);
		}
		return faturamento;
	}

	private static List<String> codigos(String... codigos) {
		return Arrays.asList(codigos);
	}

	/**
	 * Sorted, so comparisons through codigosDe ignore the order the bean returns. siglasDe and
	 * cfopsDe keep the order, so their asserts also check sorting.
	 */
	private static List<String> codigosDe(List<Material> materiais) {
		final List<String> codigos = new ArrayList<>();
		for (Material material : materiais) {
			codigos.add(material.getCodigo());
		}
		Collections.sort(codigos);
		return codigos;
	}

	private static List<String> siglasDe(List<UnidadeMedida> unidades) {
		final List<String> siglas = new ArrayList<>();
		for (UnidadeMedida unidade : unidades) {
			siglas.add(unidade.getSigla());
		}
		return siglas;
	}

	private static List<Integer> cfopsDe(List<NaturezaOperacao> naturezas) {
		final List<Integer> cfops = new ArrayList<>();
		for (NaturezaOperacao natureza : naturezas) {
			cfops.add(natureza.getCfopMesmoEstado());
		}
		return cfops;
	}
}
