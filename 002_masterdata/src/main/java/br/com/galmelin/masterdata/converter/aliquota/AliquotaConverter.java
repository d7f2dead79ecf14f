/*
 * Maps between the six tax-rate entity types and the single flat AliquotaVO, in both directions.
 * Entity-to-VO goes through private per-type builders, chosen by instanceof in
 * deAliquotaToAliquotaVO; each builder stamps the matching TipoAliquotaEnum on the VO.
 * VO-to-entity either copies into an entity the caller supplies, through the public
 * deAliquotaVOPara* methods, or dispatches on the VO's tipoAliquota enum through
 * converteAliquotaVOEmAliquota. Each type carries only its own subset of the VO's fields, so
 * fields belonging to other types stay unset on a new VO and are ignored on the way back. The
 * class keeps no state.
 */
package br.com.galmelin.masterdata.converter.aliquota;

import br.com.galmelin.masterdata.entity.AliquotaCofins;
import br.com.galmelin.masterdata.entity.AliquotaIcms;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;
import br.com.galmelin.masterdata.entity.AliquotaIpi;
import br.com.galmelin.masterdata.entity.AliquotaIss;
import br.com.galmelin.masterdata.entity.AliquotaPis;
import br.com.galmelin.masterdata.enums.TipoAliquotaEnum;
import br.com.galmelin.masterdata.param.Aliquota;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import java.util.ArrayList;
import java.util.List;

public final class AliquotaConverter {
	
	/**
	 * The private constructor stops the class from being instantiated, since every member is
	 * static.
	 */
	private AliquotaConverter() {
		
	}
	
	/**
	 * Builds a new VO from an ICMS entity and fixes tipoAliquota to ICMS, which lets the
	 * enum-based VO-to-entity calls dispatch back to this type. It copies the widest field set of
	 * the six builders, including origin and destination states and the ST fields.
	 */
	private static AliquotaVO deIcmsParaAliquotaVO(AliquotaIcms aliquotaIcms) {
		AliquotaVO aliquotaVO = new AliquotaVO();
		aliquotaVO.setId(aliquotaIcms.getId());
		aliquotaVO.setTipoAliquota(TipoAliquotaEnum.ICMS);
		aliquotaVO.setVigenciaInicial(aliquotaIcms.getVigenciaInicial());
		aliquotaVO.setAliquota(aliquotaIcms.getAliquota());
		aliquotaVO.setUfOrigem(aliquotaIcms.getUfOrigem());
		aliquotaVO.setUfDestino(aliquotaIcms.getUfDestino());
		aliquotaVO.setAliquotaIcmsFrete(aliquotaIcms.getAliquotaIcmsFrete());
		aliquotaVO.setAliquotaDiferencial(aliquotaIcms.getAliquotaDiferencial());
		aliquotaVO.setAliquotaSt(aliquotaIcms.getAliquotaSt());
		aliquotaVO.setPercentualBc(aliquotaIcms.getPercentualBc());
		aliquotaVO.setPercentualDaReducaoDaBc(aliquotaIcms.getPercentualDaReducaoDaBc());
		aliquotaVO.setValorPauta(aliquotaIcms.getValorPauta());
		// The entity getter and the VO setter have different names here (BcST versus BaseDeST).
		// deAliquotaVOParaIcms maps the same pair back, so renaming either side means updating
		// both methods.
		aliquotaVO.setPercentualBaseDeST(aliquotaIcms.getPercentualBcST());
		aliquotaVO.setPercentualDaReducaoBcSt(aliquotaIcms.getPercentualDaReducaoBcSt());
		aliquotaVO.setPercentualDaMvaIcmsSt(aliquotaIcms.getPercentualDaMvaIcmsSt());
		aliquotaVO.setValorPautaSt(aliquotaIcms.getValorPautaSt());
		aliquotaVO.setCalculoAliquota(aliquotaIcms.getCalculoAliquota());
		aliquotaVO.setDataCriacao(aliquotaIcms.getDataCriacao());
		return aliquotaVO;
	}
	
	/**
	 * Follows the ICMS pattern for IPI, copying the common fields plus percentualBc and
	 * calculoAliquotaNCM. The ICMS-only fields stay unset on the VO.
	 */
	private static AliquotaVO deIpiParaAliquotaVO(AliquotaIpi aliquotaIpi) {
		AliquotaVO aliquotaVO = new AliquotaVO();
		aliquotaVO.setId(aliquotaIpi.getId());
		aliquotaVO.setTipoAliquota(TipoAliquotaEnum.IPI);
		aliquotaVO.setVigenciaInicial(aliquotaIpi.getVigenciaInicial());
		aliquotaVO.setAliquota(aliquotaIpi.getAliquota());
		aliquotaVO.setPercentualBc(aliquotaIpi.getPercentualBc());
		aliquotaVO.setCalculoAliquota(aliquotaIpi.getCalculoAliquota());
		aliquotaVO.setCalculoAliquotaNCM(aliquotaIpi.getCalculoAliquotaNCM());
		aliquotaVO.setDataCriacao(aliquotaIpi.getDataCriacao());
		return aliquotaVO;
	}
	
	/**
	 * PIS carries only the fields common to every type: id, start of validity, rate, calculation
	 * and creation date.
	 */
	private static AliquotaVO dePisParaAliquotaVO(AliquotaPis aliquotaPis) {
		AliquotaVO aliquotaVO = new AliquotaVO();
		aliquotaVO.setId(aliquotaPis.getId());
		aliquotaVO.setTipoAliquota(TipoAliquotaEnum.PIS);
		aliquotaVO.setVigenciaInicial(aliquotaPis.getVigenciaInicial());
		aliquotaVO.setAliquota(aliquotaPis.getAliquota());
		aliquotaVO.setCalculoAliquota(aliquotaPis.getCalculoAliquota());
		aliquotaVO.setDataCriacao(aliquotaPis.getDataCriacao());
		return aliquotaVO;
	}
	
	/**
	 * Copies the same common fields as the PIS builder; only the entity type and the COFINS tag
	 * differ.
	 */
	private static AliquotaVO deCofinsParaAliquotaVO(AliquotaCofins aliquotaCofins) {
		AliquotaVO aliquotaVO = new AliquotaVO();
		aliquotaVO.setId(aliquotaCofins.getId());
		aliquotaVO.setTipoAliquota(TipoAliquotaEnum.COFINS);
		aliquotaVO.setVigenciaInicial(aliquotaCofins.getVigenciaInicial());
		aliquotaVO.setAliquota(aliquotaCofins.getAliquota());
		aliquotaVO.setCalculoAliquota(aliquotaCofins.getCalculoAliquota());
		aliquotaVO.setDataCriacao(aliquotaCofins.getDataCriacao());
		return aliquotaVO;
	}
	
	/**
	 * Copies the same fields as the IPI builder except percentualBc.
	 */
	private static AliquotaVO deImportacaoParaAliquotaVO(AliquotaImportacao aliquotaImportacao) {
		AliquotaVO aliquotaVO = new AliquotaVO();
		aliquotaVO.setId(aliquotaImportacao.getId());
		aliquotaVO.setTipoAliquota(TipoAliquotaEnum.IMPORTACAO);
		aliquotaVO.setVigenciaInicial(aliquotaImportacao.getVigenciaInicial());
		aliquotaVO.setAliquota(aliquotaImportacao.getAliquota());
		aliquotaVO.setCalculoAliquota(aliquotaImportacao.getCalculoAliquota());
		aliquotaVO.setCalculoAliquotaNCM(aliquotaImportacao.getCalculoAliquotaNCM());
		aliquotaVO.setDataCriacao(aliquotaImportacao.getDataCriacao());
		return aliquotaVO;
	}
	
	/**
	 * ISS adds service, state and municipality of occurrence to the common fields.
	 */
	private static AliquotaVO deIssParaAliquotaVO(AliquotaIss aliquotaIss) {
		AliquotaVO aliquotaVO = new AliquotaVO();
		aliquotaVO.setId(aliquotaIss.getId());
		aliquotaVO.setTipoAliquota(TipoAliquotaEnum.ISS);
		aliquotaVO.setVigenciaInicial(aliquotaIss.getVigenciaInicial());
		aliquotaVO.setAliquota(aliquotaIss.getAliquota());
		aliquotaVO.setServico(aliquotaIss.getServico());
		aliquotaVO.setUf(aliquotaIss.getUf());
		aliquotaVO.setMunicipioDeOcorrencia(aliquotaIss.getMunicipioDeOcorrencia());
		aliquotaVO.setCalculoAliquota(aliquotaIss.getCalculoAliquota());
		aliquotaVO.setDataCriacao(aliquotaIss.getDataCriacao());
		return aliquotaVO;
	}

	/**
	 * Copies the ICMS subset of the VO onto the given entity in place and returns that same
	 * instance. A null entity comes back as null with nothing copied. Whenever the entity is
	 * non-null, aliquotaVO must also be non-null, or the first getter throws NullPointerException.
	 * The id is copied too, replacing whatever id the entity already had.
	 */
	public static AliquotaIcms deAliquotaVOParaIcms(AliquotaVO aliquotaVO,
			AliquotaIcms aliquotaIcms) {
		if (aliquotaIcms != null) {
			aliquotaIcms.setId(aliquotaVO.getId());
			aliquotaIcms.setVigenciaInicial(aliquotaVO.getVigenciaInicial());
			aliquotaIcms.setAliquota(aliquotaVO.getAliquota());
			aliquotaIcms.setUfOrigem(aliquotaVO.getUfOrigem());
			aliquotaIcms.setUfDestino(aliquotaVO.getUfDestino());
			aliquotaIcms.setAliquotaIcmsFrete(aliquotaVO.getAliquotaIcmsFrete());
			aliquotaIcms.setAliquotaDiferencial(aliquotaVO.getAliquotaDiferencial());
			aliquotaIcms.setAliquotaSt(aliquotaVO.getAliquotaSt());
			aliquotaIcms.setPercentualBc(aliquotaVO.getPercentualBc());
			aliquotaIcms.setPercentualDaReducaoDaBc(aliquotaVO.getPercentualDaReducaoDaBc());
			aliquotaIcms.setValorPauta(aliquotaVO.getValorPauta());
			// This is the reverse of the renamed pair in deIcmsParaAliquotaVO, so the VO's
			// percentualBaseDeST fills the entity's percentualBcST.
			aliquotaIcms.setPercentualBcST(aliquotaVO.getPercentualBaseDeST());
			aliquotaIcms.setPercentualDaReducaoBcSt(aliquotaVO.getPercentualDaReducaoBcSt());
			aliquotaIcms.setPercentualDaMvaIcmsSt(aliquotaVO.getPercentualDaMvaIcmsSt());
			aliquotaIcms.setValorPautaSt(aliquotaVO.getValorPautaSt());
			aliquotaIcms.setCalculoAliquota(aliquotaVO.getCalculoAliquota());
			aliquotaIcms.setDataCriacao(aliquotaVO.getDataCriacao());
		}
		return aliquotaIcms;
	}
	
	/**
	 * Same in-place contract as the ICMS method: a null entity is returned untouched, and only the
	 * IPI fields are copied.
	 */
	public static AliquotaIpi deAliquotaVOParaIpi(AliquotaVO aliquotaVO,
			AliquotaIpi aliquotaIpi) {
		if (aliquotaIpi != null) {
			aliquotaIpi.setId(aliquotaVO.getId());
			aliquotaIpi.setVigenciaInicial(aliquotaVO.getVigenciaInicial());
			aliquotaIpi.setAliquota(aliquotaVO.getAliquota());
			aliquotaIpi.setPercentualBc(aliquotaVO.getPercentualBc());
			aliquotaIpi.setCalculoAliquota(aliquotaVO.getCalculoAliquota());
			aliquotaIpi.setCalculoAliquotaNCM(aliquotaVO.getCalculoAliquotaNCM());
			aliquotaIpi.setDataCriacao(aliquotaVO.getDataCriacao());
		}
		return aliquotaIpi;
	}
	
	/**
	 * Same in-place contract as the ICMS method; only the common fields reach the PIS entity.
	 */
	public static AliquotaPis deAliquotaVOParaPis(AliquotaVO aliquotaVO,
			AliquotaPis aliquotaPis) {
		if (aliquotaPis != null) {
			aliquotaPis.setId(aliquotaVO.getId());
			aliquotaPis.setVigenciaInicial(aliquotaVO.getVigenciaInicial());
			aliquotaPis.setAliquota(aliquotaVO.getAliquota());
			aliquotaPis.setCalculoAliquota(aliquotaVO.getCalculoAliquota());
			aliquotaPis.setDataCriacao(aliquotaVO.getDataCriacao());
		}
		return aliquotaPis;
	}
	
	/**
	 * Same in-place contract as the ICMS method; only the common fields reach the COFINS entity.
	 */
	public static AliquotaCofins deAliquotaVOParaCofins(AliquotaVO aliquotaVO,
			AliquotaCofins aliquotaCofins) {
		if (aliquotaCofins != null) {
			aliquotaCofins.setId(aliquotaVO.getId());
			aliquotaCofins.setVigenciaInicial(aliquotaVO.getVigenciaInicial());
			aliquotaCofins.setAliquota(aliquotaVO.getAliquota());
			aliquotaCofins.setCalculoAliquota(aliquotaVO.getCalculoAliquota());
			aliquotaCofins.setDataCriacao(aliquotaVO.getDataCriacao());
		}
		return aliquotaCofins;
	}
	
	/**
	 * Same in-place contract as the ICMS method; copies the common fields plus calculoAliquotaNCM.
	 */
	public static AliquotaImportacao deAliquotaVOParaImportacao(AliquotaVO aliquotaVO,
			AliquotaImportacao aliquotaImportacao) {
		if (aliquotaImportacao != null) {
			aliquotaImportacao.setId(aliquotaVO.getId());
			aliquotaImportacao.setVigenciaInicial(aliquotaVO.getVigenciaInicial());
			aliquotaImportacao.setAliquota(aliquotaVO.getAliquota());
			aliquotaImportacao.setCalculoAliquota(aliquotaVO.getCalculoAliquota());
			aliquotaImportacao.setCalculoAliquotaNCM(aliquotaVO.getCalculoAliquotaNCM());
			aliquotaImportacao.setDataCriacao(aliquotaVO.getDataCriacao());
		}
		return aliquotaImportacao;
	}
	
	/**
	 * Same in-place contract as the ICMS method; copies the common fields plus service, state and
	 * municipality.
	 */
	public static AliquotaIss deAliquotaVOParaIss(AliquotaVO aliquotaVO,
			AliquotaIss aliquotaIss) {
		if (aliquotaIss != null) {
			aliquotaIss.setId(aliquotaVO.getId());
			aliquotaIss.setVigenciaInicial(aliquotaVO.getVigenciaInicial());
			aliquotaIss.setAliquota(aliquotaVO.getAliquota());
			aliquotaIss.setServico(aliquotaVO.getServico());
			aliquotaIss.setUf(aliquotaVO.getUf());
			aliquotaIss.setMunicipioDeOcorrencia(aliquotaVO.getMunicipioDeOcorrencia());
			aliquotaIss.setCalculoAliquota(aliquotaVO.getCalculoAliquota());
			aliquotaIss.setDataCriacao(aliquotaVO.getDataCriacao());
		}
		return aliquotaIss;
	}
	
	/**
	 * Adds one VO per input item, in input order, and picks the builder from the item's runtime
	 * class. A null list throws NullPointerException at the for-each.
	 */
	public static List<AliquotaVO> deAliquotaToAliquotaVO(List<Aliquota> listaDeAliquotas) {
		List<AliquotaVO> listaAliquotaVO = new ArrayList<AliquotaVO>();
		AliquotaVO aliquotaVO = null;
		// Example: the list [AliquotaPis, AliquotaIcms] yields two VOs, tagged PIS and then ICMS,
		// and each holds only its own type's fields.
		for (Aliquota item : listaDeAliquotas) {
			if (item instanceof AliquotaIpi) {
				aliquotaVO = deIpiParaAliquotaVO((AliquotaIpi)item);
			}
			else if (item instanceof AliquotaImportacao) {
				aliquotaVO = deImportacaoParaAliquotaVO((AliquotaImportacao)item);
			}
			else if (item instanceof AliquotaCofins) {
				aliquotaVO = deCofinsParaAliquotaVO((AliquotaCofins)item);
			}
			else if (item instanceof AliquotaIcms) {
				aliquotaVO = deIcmsParaAliquotaVO((AliquotaIcms)item);
			}
			else if (item instanceof AliquotaPis) {
				aliquotaVO = dePisParaAliquotaVO((AliquotaPis)item);
			}
			else if (item instanceof AliquotaIss) {
				aliquotaVO = deIssParaAliquotaVO((AliquotaIss)item);
			}
			listaAliquotaVO.add(aliquotaVO);
		}
		return listaAliquotaVO;
	}
	
	/**
	 * Rebuilds entities in input order by resolving each VO's type enum through its name and
	 * delegating to that enum's converter, with null as the existing entity. A VO whose
	 * tipoAliquota is null throws NullPointerException at getNomeTipo.
	 */
	public static List<Aliquota> deListaAliquotaVOToListaAliquota(List<AliquotaVO> lista) {
		List<Aliquota> listaAliquota = new ArrayList<Aliquota>();
		TipoAliquotaEnum tipoAliquota = null;
		for (AliquotaVO item : lista) {
			tipoAliquota = TipoAliquotaEnum.lookupPorNome(item.getTipoAliquota().getNomeTipo());
			listaAliquota.add(tipoAliquota.converteAliquotaVOEmAliquota(item, null));
		}
		return listaAliquota;
	}
	
	/**
	 * Single-VO form of the list conversion: it dispatches on the VO's own type enum, without the
	 * name lookup, and passes null as the target entity. A null VO or a null tipoAliquota throws
	 * NullPointerException.
	 */
	public static Aliquota deAliquotaVOParaAliquota(AliquotaVO aliquotaVO) {
		return aliquotaVO.getTipoAliquota().converteAliquotaVOEmAliquota(aliquotaVO, null);
	}
	
	/**
	 * Uses the same dispatch but hands the caller's existing entity to the enum's converter
	 * instead of null.
	 */
	public static Aliquota deAliquotaVOParaAliquota(AliquotaVO aliquotaVO, Aliquota aliquota) {
		return aliquotaVO.getTipoAliquota().converteAliquotaVOEmAliquota(aliquotaVO, aliquota);
	}
	
	
}
