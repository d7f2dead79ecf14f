/*
 * Tests insert, update, listing and bulk removal for company groups and business segments.
 * filialBean ties one of each to a stored filial so that removal has a case it must refuse. Codes
 * and descriptions carry a counter value from Container to keep each test's rows distinct. List
 * checks use relative positions and containment because other tests' rows share the tables.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.core.empresa.FilialBeanLocal;
import br.com.galmelin.masterdata.core.empresa.GrupoEmpresaBeanLocal;
import br.com.galmelin.masterdata.core.empresa.SegmentoEmpresarialBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.GrupoEmpresa;
import br.com.galmelin.masterdata.entity.SegmentoEmpresarial;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Grupos de empresas e segmentos empresariais, pelo início.
 */
public class GrupoESegmentoTest {

	private final GrupoEmpresaBeanLocal grupoBean = Container.bean("004_core/grupoEmpresaBean");

	private final SegmentoEmpresarialBeanLocal segmentoBean = Container.bean("004_core/segmentoEmpresarialBean");

	private final FilialBeanLocal filialBean = Container.bean("004_core/filialBean");

	@Test
	public void insereAlteraEListaGruposDeEmpresa() throws Exception {
		// For the same number, "GA" sorts before "GB". The code-ordered list must therefore put
		// ativo first, even though it was inserted second.
		final int numero = Container.novoNumero();
		final GrupoEmpresa inativo = grupoBean.insert(grupo("GB" + numero, StatusEnum.INATIVO));
		final GrupoEmpresa ativo = grupoBean.insert(grupo("GA" + numero, StatusEnum.ATIVO));
		inativo.setDescricao("Grupo Alterado");
		// The update's return value is not used; the read-back by code below shows the change was
		// stored.
		grupoBean.update(inativo);

		// findColunas takes a column-to-value map and returns a single group.
		assertEquals("Grupo Alterado", grupoBean.findColunas(Container.mapa("codigo", "GB" + numero)).getDescricao());
		assertTrue(ids(grupoBean.findAll()).containsAll(Arrays.asList(ativo.getId(), inativo.getId())));
		final List<Long> porCodigo = ids(grupoBean.findAllOrderByCodigo());
		// Both groups carry the same number, so only the "GA"/"GB" prefix decides their order.
		assertTrue(porCodigo.indexOf(ativo.getId()) < porCodigo.indexOf(inativo.getId()));
		final List<Long> ativos = ids(grupoBean.findAllAtivo());
		assertTrue(ativos.contains(ativo.getId()));
		assertFalse(ativos.contains(inativo.getId()));
	}

	@Test
	public void removeGruposMantendoOsUsadosPorFilial() throws Exception {
		final int numero = Container.novoNumero();
		final GrupoEmpresa usado = grupoBean.insert(grupo("GU" + numero, StatusEnum.ATIVO));
		final GrupoEmpresa livre = grupoBean.insert(grupo("GL" + numero, StatusEnum.ATIVO));
		// The filial is read back with its relationships, given the group and then updated, so the
		// group is in use before the removal.
		final Filial filial = filialBean.findComRelacionamento(Container.filialGravada().getId());
		filial.setGrupoEmpresa(usado);
		filialBean.update(filial);

		// removeCollection returns the groups it kept. The group a filial uses stays, and the free
		// one is deleted.
		final List<GrupoEmpresa> mantidos = grupoBean.removeCollection(new ArrayList<GrupoEmpresa>(Arrays.asList(usado, livre)));

		assertEquals(Collections.singletonList(usado.getId()), ids(mantidos));
		assertNotNull(grupoBean.findColunas(Container.mapa("codigo", "GU" + numero)));
		// For a deleted group, findColunas returns null rather than throwing.
		assertNull(grupoBean.findColunas(Container.mapa("codigo", "GL" + numero)));
	}

	@Test
	public void recusaGrupoSemCodigo() throws Exception {
		try {
			// grupo(null) still builds the description "Grupo null", so the missing code is the
			// only error.
			grupoBean.insert(grupo(null, StatusEnum.ATIVO));
			fail("deveria recusar o grupo sem código");
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("O Código deve ser preenchido"));
		}
	}

	@Test
	public void insereAlteraEListaSegmentos() throws Exception {
		final int numero = Container.novoNumero();
		// Inserted as B and then A, with B later renamed C. The order by id follows insertion, not
		// the descriptions.
		final SegmentoEmpresarial primeiro = segmentoBean.insert(segmento("Segmento B " + numero));
		final SegmentoEmpresarial segundo = segmentoBean.insert(segmento("Segmento A " + numero));
		primeiro.setDescricaoSegmento("Segmento C " + numero);
		segmentoBean.update(primeiro);

		final Map<Long, String> descricaoPorId = new HashMap<Long, String>();
		final List<SegmentoEmpresarial> porId = segmentoBean.findAllAscOrderById();
		for (SegmentoEmpresarial segmento : porId) {
			descricaoPorId.put(segmento.getId(), segmento.getDescricaoSegmento());
		}
		final List<Long> ids = ids(porId);
		// primeiro was inserted first, so its id comes earlier, even though its description
		// "Segmento C…" now sorts last.
		assertTrue(ids.indexOf(primeiro.getId()) < ids.indexOf(segundo.getId()));
		assertEquals("Segmento C " + numero, descricaoPorId.get(primeiro.getId()));
		assertEquals("Segmento A " + numero, descricaoPorId.get(segundo.getId()));
	}

	@Test
	public void removeSegmentosMantendoOsUsadosPorFilial() throws Exception {
		final int numero = Container.novoNumero();
		final SegmentoEmpresarial usado = segmentoBean.insert(segmento("Segmento Usado " + numero));
		final SegmentoEmpresarial livre = segmentoBean.insert(segmento("Segmento Livre " + numero));
		final Filial filial = filialBean.findComRelacionamento(Container.filialGravada().getId());
		filial.setSegmentoEmpresarial(usado);
		filialBean.update(filial);

		// As with groups, the segment a filial uses is kept and returned, and the free one is
		// removed.
		final List<SegmentoEmpresarial> mantidos = segmentoBean.removeCollection(new ArrayList<SegmentoEmpresarial>(Arrays.asList(usado, livre)));

		assertEquals(Collections.singletonList(usado.getId()), ids(mantidos));
		final List<Long> restantes = ids(segmentoBean.findAllAscOrderById());
		assertTrue(restantes.contains(usado.getId()));
		assertFalse(restantes.contains(livre.getId()));
	}

	@Test
	public void recusaSegmentoSemDescricao() throws Exception {
		try {
			// With a null description, only the segment's own description rule can fail.
			segmentoBean.insert(segmento(null));
			fail("deveria recusar o segmento sem descrição");
		} catch (MasterDataServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("A Descrição do Segmento deve ser preenchida"));
		}
	}

	/**
	 * The description is built from the code, e.g. "Grupo GB12".
	 */
	private static GrupoEmpresa grupo(String codigo, StatusEnum status) {
		final GrupoEmpresa grupo = new GrupoEmpresa();
		grupo.setCodigo(codigo);
		grupo.setDescricao("Grupo " + codigo);
		grupo.setStatus(status);
		return grupo;
	}

	private static SegmentoEmpresarial segmento(String descricao) {
		final SegmentoEmpresarial segmento = new SegmentoEmpresarial();
		segmento.setDescricaoSegmento(descricao);
		return segmento;
	}

	/**
	 * Takes groups and segments alike through their shared base type, keeping list order for the
	 * position checks.
	 */
	private static List<Long> ids(List<? extends AbstractEntityBasic<Long>> entidades) {
		final List<Long> ids = new ArrayList<Long>();
		for (AbstractEntityBasic<Long> entidade : entidades) {
			ids.add(entidade.getId());
		}
		return ids;
	}
}
