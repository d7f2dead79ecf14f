package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;

import br.com.galmelin.masterdata.core.empresa.EmpresaBeanLocal;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Filial;

import org.junit.Test;

/**
 * Empresas, filiais, grupos, segmentos e parâmetros das filiais (J5 a J11), pelo início.
 */
public class EmpresaTest {

	private final EmpresaBeanLocal empresaBean = Container.bean("004_core/empresaBean");

	@Test
	public void insereEmpresaComFilialELeDeVolta() throws Exception {
		final Empresa nova = Container.empresa("Empresa de Teste Ltda");

		final Empresa gravada = empresaBean.insert(nova);
		final Empresa lida = empresaBean.findEmpresaComFiliaiseUf(gravada.getId());

		assertEquals(nova.getCnpjRaiz(), lida.getCnpjRaiz());
		assertEquals(1, lida.getFiliais().size());
		final Filial filial = lida.getFiliais().iterator().next();
		assertEquals("0001", filial.getCodigoFilial());
		assertEquals("SP", filial.getEndereco().getUf().getSigla());
	}
}
