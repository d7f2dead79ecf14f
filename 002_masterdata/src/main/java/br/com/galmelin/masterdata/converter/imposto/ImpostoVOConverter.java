package br.com.galmelin.masterdata.converter.imposto;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;
import br.com.galmelin.masterdata.enums.GrupoImpostoEnum;
import br.com.galmelin.masterdata.enums.imposto.cofins.TipoCofinsEnum;
import br.com.galmelin.masterdata.enums.imposto.icms.TipoIcmsEnum;
import br.com.galmelin.masterdata.enums.imposto.ipi.TipoIpiEnum;
import br.com.galmelin.masterdata.enums.imposto.pis.TipoPisEnum;
import br.com.galmelin.masterdata.param.imposto.ImpostoVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Classe de conversão de objetos para a classe {@link ImpostoVO} .
 *
 */
public final class ImpostoVOConverter {

	/**
	 * Construtor privado para evitar instanciação.
	 */
	private ImpostoVOConverter() {

		super();
	}

	/**
	 * Método estático de criação da lista de objetos {@link ImpostoVO}.
	 * Obtém os impostos apartir de um {@link CalculoImposto} e os transforma
	 * em uma lista de {@link ImpostoVO}, para ser então exibida de forma
	 * genérica.
	 * 
	 * @param calculoImposto - {@link CalculoImposto} original que será convertido.
	 * @return List<{@link ImpostoVO}> lista convertida.
	 */
	public static List<ImpostoVO> populaListaDeImpostoVO(final CalculoImposto calculoImposto) {

		// Lista de ImpostoVO
		List<ImpostoVO> listaImpostoVO = new ArrayList<ImpostoVO>();
		// A null calculoImposto yields an empty list, never null, so callers can iterate over the
		// result without a check.
		if (calculoImposto != null) {
			// Each tax is converted and added on its own. An absent one is left out and does not
			// stop the others.
			if (calculoImposto.getCalculoIcms() != null) {
				final ImpostoVO impostoVo = populaImpostoVO(calculoImposto.getCalculoIcms());
				if (impostoVo != null) {
					listaImpostoVO.add(impostoVo);
				}
			}
			if (calculoImposto.getCalculoCofins() != null) {
				final ImpostoVO impostoVo = populaImpostoVO(calculoImposto.getCalculoCofins());
				if (impostoVo != null) {
					listaImpostoVO.add(impostoVo);
				}
			}
			if (calculoImposto.getCalculoPis() != null) {
				final ImpostoVO impostoVo = populaImpostoVO(calculoImposto.getCalculoPis());
				if (impostoVo != null) {
					listaImpostoVO.add(impostoVo);
				}
			}
			if (calculoImposto.getCalculoIpi() != null) {
				final ImpostoVO impostoVo = populaImpostoVO(calculoImposto.getCalculoIpi());
				if (impostoVo != null) {
					listaImpostoVO.add(impostoVo);
				}
			}
		}
		// The final order comes from ImpostoVO's own compare, not from the insertion order above.
		// Collections.sort is stable, so items that compare equal keep the ICMS, COFINS, PIS, IPI
		// order.
		final ImpostoVO impostoVOComparator = new ImpostoVO();
		Collections.sort(listaImpostoVO, impostoVOComparator);
		return listaImpostoVO;
	}

	/**
	 * Método privado utilizado para transformar um
	 * {@link AbstractImposto} em um {@link ImpostoVO}.
	 * 
	 * @param abstractImposto - {@link AbstractImposto} para ser transformado.
	 * @return {@link ImpostoVO} convertido.
	 */
	private static ImpostoVO populaImpostoVO(final AbstractImposto abstractImposto) {

		ImpostoVO impostoVO = null;
		if (abstractImposto != null) {
			impostoVO = new ImpostoVO();
			impostoVO.setId(abstractImposto.getId());
			impostoVO.setAbstractImposto(abstractImposto);
			// The group follows the runtime class. The first enum whose lookupClass finds that
			// class wins, and when none matches no group is set.
			if (TipoIcmsEnum.lookupClass(abstractImposto.getClass()) != null) {
				impostoVO.setGrupoImposto(GrupoImpostoEnum.ICMS);
			} else if (TipoCofinsEnum.lookupClass(abstractImposto.getClass()) != null) {
				impostoVO.setGrupoImposto(GrupoImpostoEnum.COFINS);
			} else if (TipoPisEnum.lookupClass(abstractImposto.getClass()) != null) {
				impostoVO.setGrupoImposto(GrupoImpostoEnum.PIS);
			} else if (TipoIpiEnum.lookupClass(abstractImposto.getClass()) != null) {
				impostoVO.setGrupoImposto(GrupoImpostoEnum.IPI);
			}

		}
		return impostoVO;

	}

}
