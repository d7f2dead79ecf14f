/*
 * Tests the tax-setup beans through the embedded container: tax situations (situações tributárias)
 * and their links to filiais, tax calculations built from the Tipo*Enum defaults, aliquotas on a
 * client's calculation and on an NCM, and the aliquota filter. Most tests start from
 * Container.filialGravada and new situations whose descriptions hold a counter value. They link
 * situations with vincula and build calculations with calculo and parte. Several tests check one
 * shared rule: a situation used by a filial's calculation is reported as in use and its link is
 * kept, while unused ones are listed as free or removed.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.converter.aliquota.AliquotaConverter;
import br.com.galmelin.masterdata.core.ClienteBeanLocal;
import br.com.galmelin.masterdata.core.NcmBeanLocal;
import br.com.galmelin.masterdata.core.SituacaoTributariaBeanLocal;
import br.com.galmelin.masterdata.core.TipoServicoBeanLocal;
import br.com.galmelin.masterdata.core.aliquota.CalculoAliquotaBeanLocal;
import br.com.galmelin.masterdata.core.aliquota.CalculoAliquotaNcmBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.imposto.CalculoImpostoBeanLocal;
import br.com.galmelin.masterdata.core.imposto.FilialSituacaoTributariaBeanLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaCofins;
import br.com.galmelin.masterdata.entity.AliquotaIcms;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;
import br.com.galmelin.masterdata.entity.AliquotaIpi;
import br.com.galmelin.masterdata.entity.AliquotaIss;
import br.com.galmelin.masterdata.entity.AliquotaPis;
import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.entity.imposto.SituacaoTributaria;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins01;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms00;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi50;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis01;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis51;
import br.com.galmelin.masterdata.enums.GrupoImpostoEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoAliquotaEnum;
import br.com.galmelin.masterdata.enums.TipoImpostoEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;
import br.com.galmelin.masterdata.enums.UFEnum;
import br.com.galmelin.masterdata.enums.imposto.cofins.TipoCofinsEnum;
import br.com.galmelin.masterdata.enums.imposto.icms.TipoIcmsEnum;
import br.com.galmelin.masterdata.enums.imposto.ipi.TipoIpiEnum;
import br.com.galmelin.masterdata.enums.imposto.pis.TipoPisEnum;
import br.com.galmelin.masterdata.filtro.FiltroAliquotasMasterData;
import br.com.galmelin.masterdata.filtro.RangeVigenciaVO;
import br.com.galmelin.masterdata.filtro.UFOrigemDestivoVO;
import br.com.galmelin.masterdata.param.Aliquota;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Situações tributárias, seus vínculos com a filial, cálculos de imposto, alíquotas dos cálculos e
 * dos NCMs, e o filtro de alíquotas, pelo início.
 */
public class ImpostoTest {

	/**
	 * Each bean is looked up when a test instance is created; the first lookup in the run starts
	 * the container.
	 */
	private final SituacaoTributariaBeanLocal situacaoBean = Container.bean("004_core/situacaoTributariaBean");

	private final FilialSituacaoTributariaBeanLocal filialSituacaoBean = Container.bean("004_core/filialSituacaoTributariaBean");

	private final CalculoImpostoBeanLocal calculoImpostoBean = Container.bean("004_core/calculoImpostoBean");

	private final CalculoAliquotaBeanLocal calculoAliquotaBean = Container.bean("004_core/calculoAliquotaBean");

	private final CalculoAliquotaNcmBeanLocal calculoAliquotaNcmBean = Container.bean("004_core/calculoAliquotaNcmBean");

	private final ClienteBeanLocal clienteBean = Container.bean("004_core/clienteBean");

	private final NcmBeanLocal ncmBean = Container.bean("004_core/ncmBean");

	private final TipoServicoBeanLocal tipoServicoBean = Container.bean("004_core/tipoServicoBean");

	@Test
	public void insereAlteraListaOrdenadoERemoveSituacoesTributarias() throws Exception {
		// The marker, e.g. "ST 14", lets descreve keep just this test's three situations out of
		// the whole table.
		final String marca = "ST " + Container.novoNumero();
		final SituacaoTributaria pis51 = situacaoBean.insert(situacao(GrupoImpostoEnum.PIS, "51", marca));
		final SituacaoTributaria icms00 = situacaoBean.insert(situacao(GrupoImpostoEnum.ICMS, "00", marca));
		// This PIS 01 is not kept in a variable. It is the one expected to survive the removal
		// below.
		situacaoBean.insert(situacao(GrupoImpostoEnum.PIS, "01", marca));

		pis51.setDescricao(marca + " alterada");
		situacaoBean.update(pis51);

		// They were inserted as PIS 51, ICMS 00, PIS 01, yet the expected list runs ICMS 00, PIS
		// 01, PIS 51: by group and then by code.
		assertEquals(Arrays.asList("ICMS 00 " + marca, "PIS 01 " + marca, "PIS 51 " + marca + " alterada"),
				descreve(situacaoBean.findAllAscOrderBy(), marca));

		// After removing two of the three, findAll still holds only PIS 01 among this test's rows.
		situacaoBean.removeCollection(Arrays.asList(icms00, pis51));

		assertEquals(Arrays.asList("PIS 01 " + marca), descreve(situacaoBean.findAll(), marca));
	}

	@Test
	public void recusaSituacaoTributariaSemDescricaoOuComCodigoCurto() throws Exception {
		try {
			situacaoBean.insert(situacao(GrupoImpostoEnum.ICMS, "0", null));
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage().contains("O C\u00f3digo Situa\u00e7\u00e3o Tribut\u00e1ria deve ter de 2 a 3 caracteres"));
			assertTrue(e.getMessage().contains("A Descri\u00e7\u00e3o deve ser preenchida"));
		}
	}

	@Test
	public void listaAsSituacoesDaFilialEAsQueOsCalculosDelaNaoUsam() throws Exception {
		final Filial filial = Container.filialGravada();
		final Filial outra = Container.filialGravada();
		// Three situations are linked to filial and only ICMS to outra. The single calculation
		// belongs to filial and uses ICMS.
		final SituacaoTributaria icms = novaSituacao(GrupoImpostoEnum.ICMS, "00");
		final SituacaoTributaria pis = novaSituacao(GrupoImpostoEnum.PIS, "51");
		final SituacaoTributaria cofins = novaSituacao(GrupoImpostoEnum.COFINS, "01");
		vincula(filial, icms, pis, cofins);
		vincula(outra, icms);
		calculoImpostoBean.insert(calculo(filial, icms, null, null, null));

		// Being a list comparison, it also fixes the order: COFINS, ICMS, PIS, alphabetical by
		// group rather than by insertion.
		assertEquals(ids(cofins, icms, pis), ids(situacaoBean.findSituacaoTributariaFilialSelecionada(filial.getId())));
		assertEquals(ids(icms), ids(situacaoBean.findSituacaoTributariaFilialSelecionada(outra.getId())));

		final List<Long> candidatas = ids(icms, pis, cofins);
		// ids builds a new ArrayList, which the bean is expected to shrink in place. From [icms,
		// pis, cofins], only icms appears in filial's calculation, so pis and cofins are returned
		// and left in the list.
		final List<SituacaoTributaria> livres = situacaoBean.findSituacaoTributariaNaoUtilizadosPorFilial(candidatas, filial.getId());
		assertEquals(new HashSet<Long>(ids(pis, cofins)), new HashSet<Long>(ids(livres)));
		// a lista de quem chama fica só com as livres
		assertEquals(ids(pis, cofins), candidatas);
		// o cálculo é da outra filial: para esta, a situação está livre
		assertEquals(ids(icms), ids(situacaoBean.findSituacaoTributariaNaoUtilizadosPorFilial(ids(icms), outra.getId())));
	}

	@Test
	public void vinculaSituacoesAFilialEListaOsVinculos() throws Exception {
		final Filial filial = Container.filialGravada();
		final SituacaoTributaria icms = novaSituacao(GrupoImpostoEnum.ICMS, "00");
		final SituacaoTributaria ipi = novaSituacao(GrupoImpostoEnum.IPI, "50");

		vincula(filial, icms, ipi);

		// Link ids are compared with situation ids, so entityId2 is expected to hold the situation
		// side of each link.
		assertEquals(new HashSet<Long>(ids(icms, ipi)), idsVinculados(filialSituacaoBean.findAllComFilial(filial.getId())));
	}

	@Test
	public void removeSoOVinculoQueOsCalculosDaFilialNaoUsam() throws Exception {
		final Filial filial = Container.filialGravada();
		final SituacaoTributaria usada = novaSituacao(GrupoImpostoEnum.PIS, "51");
		final SituacaoTributaria livre = novaSituacao(GrupoImpostoEnum.COFINS, "01");
		vincula(filial, usada, livre);
		// The calculation's only part is PIS, which uses usada; livre is linked to the filial but
		// used by no calculation.
		calculoImpostoBean.insert(calculo(filial, null, null, usada, null));

		// Takes situation ids and the filial id and returns the links it removed. The link used by
		// the calculation stays.
		final List<FilialSituacaoTributaria> removidos = filialSituacaoBean.removeCollection(ids(usada, livre), filial.getId());

		assertEquals(new HashSet<Long>(ids(livre)), idsVinculados(removidos));
		assertEquals(new HashSet<Long>(ids(usada)), idsVinculados(filialSituacaoBean.findAllComFilial(filial.getId())));
	}

	@Test
	public void recusaVinculoRepetido() throws Exception {
		final Filial filial = Container.filialGravada();
		final SituacaoTributaria icms = novaSituacao(GrupoImpostoEnum.ICMS, "00");
		vincula(filial, icms);

		try {
			// The same filial–situation pair is sent a second time.
			vincula(filial, icms);
			fail();
		} catch (MasterDataServiceException e) {
			// The failure reaches the caller as a MasterDataServiceException whose cause is a
			// ManagerException, and the first link remains the only one.
			assertTrue(e.getCause() instanceof ManagerException);
		}
		assertEquals(1, filialSituacaoBean.findAllComFilial(filial.getId()).size());
	}

	@Test
	public void insereEAlteraCalculoDeImpostoComAsQuatroPartes() throws Exception {
		final Filial filial = Container.filialGravada();
		final SituacaoTributaria icms = novaSituacao(GrupoImpostoEnum.ICMS, "00");
		final SituacaoTributaria ipi = novaSituacao(GrupoImpostoEnum.IPI, "50");
		final SituacaoTributaria pis51 = novaSituacao(GrupoImpostoEnum.PIS, "51");
		final SituacaoTributaria pis01 = novaSituacao(GrupoImpostoEnum.PIS, "01");
		final SituacaoTributaria cofins = novaSituacao(GrupoImpostoEnum.COFINS, "01");

		// calculo builds each part from its CST's enum defaults with sequence 1 to 4. After the
		// insert the calculation and all four parts have ids, and each part is the class its CST
		// chose, e.g. "50" gives Ipi50.
		final CalculoImposto gravado = calculoImpostoBean.insert(calculo(filial, icms, ipi, pis51, cofins));

		assertNotNull(gravado.getId());
		assertTrue(gravado.getCalculoIcms() instanceof Icms00 && gravado.getCalculoIcms().getId() != null);
		assertTrue(gravado.getCalculoIpi() instanceof Ipi50 && gravado.getCalculoIpi().getId() != null);
		assertTrue(gravado.getCalculoPis() instanceof Pis51 && gravado.getCalculoPis().getId() != null);
		assertTrue(gravado.getCalculoCofins() instanceof Cofins01 && gravado.getCalculoCofins().getId() != null);

		// Replaces the PIS part, CST 51, with a new PIS 01 part at the same sequence 3.
		gravado.setCalculoPis((AbstractCalculoPis) parte(TipoPisEnum.PIS_01.populaDadosDefaultPis(), pis01, 3));
		final CalculoImposto alterado = calculoImpostoBean.update(gravado);

		assertTrue(alterado.getCalculoPis() instanceof Pis01);
		// After the update, pis51 is no longer used by the filial's calculation, so it alone comes
		// back as free; pis01 and icms are still in use.
		assertEquals(ids(pis51), ids(situacaoBean.findSituacaoTributariaNaoUtilizadosPorFilial(ids(pis51, pis01, icms), filial.getId())));
	}

	@Test
	public void recusaCalculoDeImpostoSemFilialESemSituacaoNaParte() throws Exception {
		final CalculoImposto calculo = new CalculoImposto();
		// No filial, and an ICMS part with no situation or sequence: the three messages are
		// expected together.
		calculo.setCalculoIcms((AbstractCalculoIcms) TipoIcmsEnum.ICMS_00.populaDadosDefaultIcms());

		try {
			calculoImpostoBean.insert(calculo);
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage().contains("A Filial deve ser preenchida"));
			assertTrue(e.getMessage().contains("A Situa\u00e7\u00e3o Tribut\u00e1ria deve ser preenchida"));
			assertTrue(e.getMessage().contains("A Sequencia de Calculo deve ser preenchida"));
		}
	}

	@Test
	public void gravaAlteraERemoveAsSeisAliquotasDeUmCalculo() throws Exception {
		// The client is stored with a new, empty CalculoAliquota. The client returned carries that
		// calculation, and each aliquota below is attached to it.
		final Cliente cliente = clienteBean.insert(clienteComCalculoAliquota(Container.filialGravada()));
		final CalculoAliquota calculo = cliente.getCalculoAliquota();
		final Date vigencia = data("2024-01-01");

		// ICMS goes through an AliquotaVO and AliquotaConverter, unlike the other five types.
		final AliquotaVO icmsVO = new AliquotaVO();
		icmsVO.setTipoAliquota(TipoAliquotaEnum.ICMS);
		icmsVO.setCalculoAliquota(calculo);
		icmsVO.setVigenciaInicial(vigencia);
		icmsVO.setUfOrigem(UFEnum.SP);
		icmsVO.setUfDestino(UFEnum.RJ);
		icmsVO.setAliquota(new BigDecimal("12.00"));
		icmsVO.setPercentualBc(new BigDecimal("100.00"));
		// On the entity, percentualBaseDeST comes back as percentualBcST, which is checked further
		// down.
		icmsVO.setPercentualBaseDeST(new BigDecimal("40.00"));

		final List<Aliquota> gravadas = new ArrayList<Aliquota>();
		// Six types in a fixed order, so index 2 of gravadas is the PIS.
		for (Aliquota aliquota : Arrays.<Aliquota> asList(AliquotaConverter.deAliquotaVOParaAliquota(icmsVO),
				ipi(vigencia, "5.00"), pis(vigencia, "0.65"), cofins(vigencia, "3.00"), importacao(vigencia, "14.00"), iss(vigencia, "2.00"))) {
			// The aliquota helpers set no calculation, so each one is attached here before it is
			// saved.
			aliquota.setCalculoAliquota(calculo);
			// The instances returned from the save are kept, because the update and removal below
			// use them.
			gravadas.add(calculoAliquotaBean.insertOrUpdateAliquota(aliquota));
		}
		final AliquotaPis pis = (AliquotaPis) gravadas.get(2);
		pis.setAliquota(new BigDecimal("1.65"));
		// The same method now updates, because the saved PIS already has an id; the read-back
		// shows 1.65, not 0.65.
		calculoAliquotaBean.insertOrUpdateAliquota(pis);

		CalculoAliquota lido = clienteBean.findComRelacionamento(cliente.getId()).getCalculoAliquota();
		final AliquotaIcms icms = lido.getListaIcms().iterator().next();
		assertEquals(new BigDecimal("12.00"), icms.getAliquota());
		assertEquals(new BigDecimal("40.00"), icms.getPercentualBcST());
		assertEquals(new BigDecimal("5.00"), lido.getListaIpi().iterator().next().getAliquota());
		assertEquals(new BigDecimal("1.65"), lido.getListaPis().iterator().next().getAliquota());
		assertEquals(new BigDecimal("3.00"), lido.getListaCofins().iterator().next().getAliquota());
		assertEquals(new BigDecimal("14.00"), lido.getListaImportacao().iterator().next().getAliquota());
		assertEquals(new BigDecimal("2.00"), lido.getListaIss().iterator().next().getAliquota());

		// All six go in one call; after it, the six list sizes read back add up to 0.
		calculoAliquotaBean.removeListaAliquotaVO(gravadas);

		lido = clienteBean.findComRelacionamento(cliente.getId()).getCalculoAliquota();
		assertEquals(0, lido.getListaIcms().size() + lido.getListaIpi().size() + lido.getListaPis().size()
				+ lido.getListaCofins().size() + lido.getListaImportacao().size() + lido.getListaIss().size());
	}

	@Test
	public void recusaAliquotaRepetidaERemocaoDeAliquotaJaRemovida() throws Exception {
		final Cliente cliente = clienteBean.insert(clienteComCalculoAliquota(Container.filialGravada()));
		final AliquotaPis pis = pis(data("2024-01-01"), "0.65");
		pis.setCalculoAliquota(cliente.getCalculoAliquota());
		final AliquotaPis gravada = calculoAliquotaBean.insertOrUpdateAliquota(pis);

		// Same type, same calculation and same start date as the stored PIS, with only the rate
		// different.
		final AliquotaPis repetida = pis(data("2024-01-01"), "1.65");
		repetida.setCalculoAliquota(cliente.getCalculoAliquota());
		try {
			calculoAliquotaBean.insertOrUpdateAliquota(repetida);
			fail();
		} catch (MasterDataServiceException e) {
			// The message is compared exactly, so any detail appended to it would break this
			// assertion.
			assertEquals("Erro ao salvar os dados de C\u00e1lculo de Al\u00edquota", e.getMessage());
		}

		calculoAliquotaBean.removeListaAliquotaVO(Arrays.<Aliquota> asList(gravada));
		try {
			// The second removal of an aliquota already removed fails with the removal message.
			calculoAliquotaBean.removeListaAliquotaVO(Arrays.<Aliquota> asList(gravada));
			fail();
		} catch (MasterDataServiceException e) {
			assertEquals("Erro ao remover os registros de C\u00e1lculo de Al\u00edquota", e.getMessage());
		}
	}

	@Test
	public void gravaERemoveAsAliquotasDeIpiEImportacaoDoNcm() throws Exception {
		// NCM 84713012 on a new filial, stored together with a new, empty CalculoAliquotaNCM.
		final NCM ncm = ncmBean.insert(ncmComCalculo(Container.filialGravada()));
		final CalculoAliquotaNCM calculo = ncm.getCalculoAliquotaNcm();
		final AliquotaIpi ipi = ipi(data("2024-01-01"), "10.00");
		ipi.setCalculoAliquotaNCM(calculo);
		final AliquotaImportacao importacao = importacao(data("2024-01-01"), "16.00");
		importacao.setCalculoAliquotaNCM(calculo);

		// NCM aliquotas are tied with setCalculoAliquotaNCM and saved through
		// calculoAliquotaNcmBean; only IPI and importação are used here.
		final List<Aliquota> gravadas = Arrays.<Aliquota> asList(calculoAliquotaNcmBean.insertOrUpdateAliquota(ipi),
				calculoAliquotaNcmBean.insertOrUpdateAliquota(importacao));

		// findComAliquotas is the NCM read that brings the aliquota lists back.
		CalculoAliquotaNCM lido = ncmBean.findComAliquotas(ncm.getId()).getCalculoAliquotaNcm();
		assertEquals(new BigDecimal("10.00"), lido.getListaIpi().iterator().next().getAliquota());
		assertEquals(new BigDecimal("16.00"), lido.getListaImportacao().iterator().next().getAliquota());

		calculoAliquotaNcmBean.removeListaAliquota(gravadas);

		lido = ncmBean.findComAliquotas(ncm.getId()).getCalculoAliquotaNcm();
		assertEquals(0, lido.getListaIpi().size() + lido.getListaImportacao().size());
	}

	@Test
	public void recusaAliquotaDeNcmSemBaseOuComAliquotaGrandeDemais() throws Exception {
		// No calculation is set, and 1000.00 has four integer digits. The limit in the expected
		// message allows up to 999.99.
		final AliquotaIpi ipi = new AliquotaIpi();
		ipi.setVigenciaInicial(data("2024-01-01"));
		ipi.setAliquota(new BigDecimal("1000.00"));

		try {
			calculoAliquotaNcmBean.insertOrUpdateAliquota(ipi);
			fail();
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage().contains("A Base de C\u00e1lculo deve ser preenchida"));
			assertTrue(e.getMessage().contains("A Al\u00edquota deve ter at\u00e9 3 n\u00fameros inteiros e 2 decimais"));
		}
	}

	@Test
	public void filtraAliquotasPorTipoVigenciaEUfEOrdenaPorTipo() throws Exception {
		// The aliquotas are built in memory and converted to VOs; nothing is stored, and
		// filtrarAliquotas works on the list it is given.
		final List<AliquotaVO> aliquotas = AliquotaConverter.deAliquotaToAliquotaVO(Arrays.<Aliquota> asList(
				icms(data("2024-03-10"), UFEnum.SP, UFEnum.RJ), icms(data("2024-03-10"), UFEnum.RJ, UFEnum.SP),
				pis(data("2024-03-15"), "1.65"), pis(data("2024-02-29"), "0.65"), cofins(data("2024-03-12"), "7.60")));
		// Arguments: types PIS and ICMS, a start range from 03-10 15:00 to 03-15 08:00, and origin
		// SP with any destination.
		final FiltroAliquotasMasterData filtro = new FiltroAliquotasMasterData(null,
				Arrays.asList(TipoAliquotaEnum.PIS, TipoAliquotaEnum.ICMS),
				new RangeVigenciaVO(data("2024-03-10 15:00"), data("2024-03-15 08:00")),
				new ArrayList<UFOrigemDestivoVO>(Arrays.asList(new UFOrigemDestivoVO(UFEnum.SP, null))));

		// Expected: ICMS SP→RJ stays, even though it starts at midnight on 03-10, before 15:00
		// that day. ICMS RJ→SP fails the origin, and the PIS from 02-29 falls before the range.
		// PIS 03-15 stays and has no UFs, so the UF pair only restricts ICMS. COFINS is not among
		// the requested types.
		final List<AliquotaVO> filtradas = calculoAliquotaBean.filtrarAliquotas(aliquotas, filtro);

		assertEquals(Arrays.asList("ICMS SP RJ", "PIS 1.65"), descreve(filtradas));
	}

	@Test
	public void filtraIcmsPorParDeUfsOuPorUmLadoSoESemTipoDeixaTodos() throws Exception {
		// Five ICMS with different UF pairs and dates, plus one IPI.
		final List<AliquotaVO> aliquotas = AliquotaConverter.deAliquotaToAliquotaVO(Arrays.<Aliquota> asList(
				icms(data("2024-03-10"), UFEnum.SP, UFEnum.RJ), icms(data("2024-03-10"), UFEnum.RJ, UFEnum.SP),
				icms(data("2024-03-10"), UFEnum.MG, UFEnum.MG), icms(data("2024-03-10"), UFEnum.MG, UFEnum.RJ),
				icms(data("2024-04-01"), UFEnum.MG, UFEnum.MG), ipi(data("2024-03-10"), "5.00")));
		// No types (null keeps every type), no lower date, an upper date of 03-31, and two UF
		// pairs: destination SP from any origin, and MG to MG.
		final FiltroAliquotasMasterData filtro = new FiltroAliquotasMasterData(null, null,
				new RangeVigenciaVO(null, data("2024-03-31")),
				new ArrayList<UFOrigemDestivoVO>(Arrays.asList(new UFOrigemDestivoVO(null, UFEnum.SP),
						new UFOrigemDestivoVO(UFEnum.MG, UFEnum.MG))));

		final List<String> filtradas = descreve(calculoAliquotaBean.filtrarAliquotas(aliquotas, filtro));

		// Kept: RJ→SP by destination, MG→MG from 03-10, and the IPI. Dropped: SP→RJ and MG→RJ,
		// whose pairs do not match, and MG→MG from 04-01, which is after 03-31.
		assertEquals(new HashSet<String>(Arrays.asList("ICMS RJ SP", "ICMS MG MG", "IPI 5.00")), new HashSet<String>(filtradas));
		// Only the IPI's position is fixed, third after the two ICMS; the order of the two ICMS is
		// left open.
		assertEquals("IPI 5.00", filtradas.get(2));

		// um período sem datas não restringe
		assertEquals(aliquotas.size(), calculoAliquotaBean.filtrarAliquotas(aliquotas,
				new FiltroAliquotasMasterData(null, null, new RangeVigenciaVO(null, null), null)).size());
	}

	// Montagem dos dados

	private static SituacaoTributaria situacao(GrupoImpostoEnum grupo, String codigo, String descricao) {
		final SituacaoTributaria situacao = new SituacaoTributaria();
		situacao.setGrupoImposto(grupo);
		// COFINS, IPI and PIS each get their own tax type; any other group, such as ICMS, gets
		// TipoImpostoEnum.ICMS.
		situacao.setTipoDeImposto(tipoDoGrupo(grupo));
		situacao.setCodigoSituacaoTributaria(codigo);
		situacao.setDescricao(descricao);
		return situacao;
	}

	/**
	 * The switch has a case per named group and falls back to ICMS otherwise.
	 */
	private static TipoImpostoEnum tipoDoGrupo(GrupoImpostoEnum grupo) {
		switch (grupo) {
		case COFINS:
			return TipoImpostoEnum.COFINS_ALIQ;
		case IPI:
			return TipoImpostoEnum.IPI_TRIBUTAVEL;
		case PIS:
			return TipoImpostoEnum.PIS_ALIQUOTA;
		default:
			return TipoImpostoEnum.ICMS;
		}
	}

	private SituacaoTributaria novaSituacao(GrupoImpostoEnum grupo, String codigo) throws Exception {
		// The counter value keeps each description distinct across tests that reuse the same group
		// and code.
		return situacaoBean.insert(situacao(grupo, codigo, grupo + " " + codigo + " " + Container.novoNumero()));
	}

	/**
	 * All links are sent in a single list of (filial id, situation id) pairs.
	 */
	private void vincula(Filial filial, SituacaoTributaria... situacoes) throws Exception {
		final List<FilialSituacaoTributaria> vinculos = new ArrayList<FilialSituacaoTributaria>();
		for (SituacaoTributaria situacao : situacoes) {
			vinculos.add(new FilialSituacaoTributaria(filial.getId(), situacao.getId()));
		}
		filialSituacaoBean.inserirListaFilialSituacaoTributaria(vinculos);
	}

	/** Cálculo da filial com as partes de cada situação dada (null: sem a parte), montadas pelos Tipo*Enum. */
	private static CalculoImposto calculo(Filial filial, SituacaoTributaria icms, SituacaoTributaria ipi, SituacaoTributaria pis,
			SituacaoTributaria cofins) {
		final CalculoImposto calculo = new CalculoImposto();
		calculo.setFilial(filial);
		if (icms != null) {
			// lookupCst maps the situation's code to the enum whose populaDadosDefault* builds the
			// concrete part, e.g. "00" to Icms00. The sequences are fixed: ICMS 1, IPI 2, PIS 3,
			// COFINS 4.
			calculo.setCalculoIcms((AbstractCalculoIcms) parte(TipoIcmsEnum.lookupCst(icms.getCodigoSituacaoTributaria()).populaDadosDefaultIcms(), icms, 1));
		}
		if (ipi != null) {
			calculo.setCalculoIpi((AbstractCalculoIpi) parte(TipoIpiEnum.lookupCst(ipi.getCodigoSituacaoTributaria()).populaDadosDefaultIpi(), ipi, 2));
		}
		if (pis != null) {
			calculo.setCalculoPis((AbstractCalculoPis) parte(TipoPisEnum.lookupCst(pis.getCodigoSituacaoTributaria()).populaDadosDefaultPis(), pis, 3));
		}
		if (cofins != null) {
			calculo.setCalculoCofins((AbstractCalculoCofins) parte(TipoCofinsEnum.lookupCst(cofins.getCodigoSituacaoTributaria()).populaDadosDefaultCofins(), cofins, 4));
		}
		return calculo;
	}

	/**
	 * Sets the situation and sequence on the given part and returns that same object, which the
	 * caller casts back to its tax's abstract class.
	 */
	private static AbstractImposto parte(AbstractImposto imposto, SituacaoTributaria situacao, int sequencia) {
		imposto.setSituacaoTributaria(situacao);
		imposto.setSequenciaCalculo(sequencia);
		return imposto;
	}

	/**
	 * A minimal client: a physical person (TipoPessoaEnum.FISICA), active, with Container's SP
	 * address, the given filial and a new, empty CalculoAliquota.
	 */
	private static Cliente clienteComCalculoAliquota(Filial filial) throws Exception {
		final DadosBasicos dados = new DadosBasicos();
		dados.setNome("Cliente " + Container.novoNumero());
		dados.setTipoDePessoa(TipoPessoaEnum.FISICA);
		dados.setStatus(StatusEnum.ATIVO);
		final Cliente cliente = new Cliente();
		cliente.setDadosBasicos(dados);
		cliente.setEndereco(Container.endereco("Rua do Cliente"));
		cliente.setFilial(filial);
		cliente.setCalculoAliquota(new CalculoAliquota());
		return cliente;
	}

	private static NCM ncmComCalculo(Filial filial) {
		final NCM ncm = Container.ncm(filial, "84713012");
		ncm.setCalculoAliquotaNcm(new CalculoAliquotaNCM());
		return ncm;
	}

	/**
	 * The rate and base are always 12.00 and 100.00, so the ICMS entries differ only by date and
	 * UFs, as descreve shows them.
	 */
	private static AliquotaIcms icms(Date vigencia, UFEnum origem, UFEnum destino) {
		final AliquotaIcms icms = new AliquotaIcms();
		icms.setVigenciaInicial(vigencia);
		icms.setUfOrigem(origem);
		icms.setUfDestino(destino);
		icms.setAliquota(new BigDecimal("12.00"));
		icms.setPercentualBc(new BigDecimal("100.00"));
		return icms;
	}

	private static AliquotaIpi ipi(Date vigencia, String valor) {
		final AliquotaIpi ipi = new AliquotaIpi();
		ipi.setVigenciaInicial(vigencia);
		ipi.setAliquota(new BigDecimal(valor));
		ipi.setPercentualBc(new BigDecimal("100.00"));
		return ipi;
	}

	private static AliquotaPis pis(Date vigencia, String valor) {
		final AliquotaPis pis = new AliquotaPis();
		pis.setVigenciaInicial(vigencia);
		pis.setAliquota(new BigDecimal(valor));
		return pis;
	}

	private static AliquotaCofins cofins(Date vigencia, String valor) {
		final AliquotaCofins cofins = new AliquotaCofins();
		cofins.setVigenciaInicial(vigencia);
		cofins.setAliquota(new BigDecimal(valor));
		return cofins;
	}

	private static AliquotaImportacao importacao(Date vigencia, String valor) {
		final AliquotaImportacao importacao = new AliquotaImportacao();
		importacao.setVigenciaInicial(vigencia);
		importacao.setAliquota(new BigDecimal(valor));
		return importacao;
	}

	/**
	 * Not static, because it reads from tipoServicoBean.
	 */
	private AliquotaIss iss(Date vigencia, String valor) throws Exception {
		final AliquotaIss iss = new AliquotaIss();
		iss.setVigenciaInicial(vigencia);
		iss.setAliquota(new BigDecimal(valor));
		// Takes the first active service type, so at least one must exist in the database; on an
		// empty list, get(0) throws.
		iss.setServico(tipoServicoBean.findAllAtivo().get(0));
		iss.setUf(Container.uf("SP"));
		iss.setMunicipioDeOcorrencia(Container.municipio(3550308L));
		return iss;
	}

	/** "aaaa-mm-dd" ou "aaaa-mm-dd hh:mm". */
	private static Date data(String texto) throws Exception {
		// Strings longer than ten characters use the pattern with time. "2024-03-10" has exactly
		// ten and parses as midnight in the JVM's default time zone.
		return new SimpleDateFormat(texto.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(texto);
	}

	private static List<Long> ids(SituacaoTributaria... situacoes) {
		return ids(Arrays.asList(situacoes));
	}

	/**
	 * Returns a new ArrayList each time, so a bean that shrinks the list it receives changes only
	 * this copy.
	 */
	private static List<Long> ids(Collection<SituacaoTributaria> situacoes) {
		final List<Long> ids = new ArrayList<Long>();
		for (SituacaoTributaria situacao : situacoes) {
			ids.add(situacao.getId());
		}
		return ids;
	}

	private static Set<Long> idsVinculados(Collection<FilialSituacaoTributaria> vinculos) {
		final Set<Long> ids = new HashSet<Long>();
		for (FilialSituacaoTributaria vinculo : vinculos) {
			// Keeps only the second part of each link's composite id.
			ids.add(vinculo.getId().getEntityId2());
		}
		return ids;
	}

	/** As situações de descrição iniciada pela marca, como "GRUPO código descrição", na ordem da lista. */
	private static List<String> descreve(List<SituacaoTributaria> situacoes, String marca) {
		final List<String> descricoes = new ArrayList<String>();
		for (SituacaoTributaria situacao : situacoes) {
			// Only situations whose description starts with the marker are kept, in the order the
			// bean returned them.
			if (situacao.getDescricao().startsWith(marca)) {
				descricoes.add(situacao.getGrupoImposto() + " " + situacao.getCodigoSituacaoTributaria() + " " + situacao.getDescricao());
			}
		}
		return descricoes;
	}

	/** Cada alíquota como "TIPO origem destino" (ICMS) ou "TIPO valor", na ordem da lista. */
	private static List<String> descreve(List<AliquotaVO> aliquotas) {
		final List<String> descricoes = new ArrayList<String>();
		for (AliquotaVO aliquota : aliquotas) {
			// ICMS is shown by its UFs, every other type by its rate as BigDecimal text, e.g. "PIS
			// 1.65" or "IPI 5.00".
			descricoes.add(aliquota.getTipoAliquota() == TipoAliquotaEnum.ICMS
					? "ICMS " + aliquota.getUfOrigem() + " " + aliquota.getUfDestino()
					: aliquota.getTipoAliquota() + " " + aliquota.getAliquota());
		}
		return descricoes;
	}
}
