/*
 * Converts tax-substitution registrations of a branch between the binding list and a set of
 * IESubstituicaoTributaria entities, in both directions. Each element carries its
 * InscricaoEstadual and, when present, its UF matched by constant name. A failure is logged and
 * rethrown as MasterDataMapperException naming the last field started.
 */
package br.com.galmelin.masterdata.mapper.empresa.v100.retConsultaEmpresa.mapper;

import br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.RetConsultaEmpresa;
import br.com.galmelin.masterdata.entity.IESubstituicaoTributaria;
import br.com.galmelin.masterdata.enums.UFBrasilEnum;
import br.com.galmelin.masterdata.mapper.exception.MasterDataMapperException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public final class MapperIESubstituicaoTributaria {

	/**
	 * Only static methods are exposed; the private constructor prevents instances.
	 */
	private MapperIESubstituicaoTributaria() {
	}

	/**
	 * The LinkedHashSet keeps the binding list's order but drops entries equal under
	 * IESubstituicaoTributaria's equals and hashCode, so two identical registrations become one.
	 */
	public static Set<IESubstituicaoTributaria> substituicaoTributaria(List<RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria> ieBinding) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			Set<IESubstituicaoTributaria> ieSubstituicaoTributaria = new LinkedHashSet<>();
			for (RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria ie : ieBinding) {
				IESubstituicaoTributaria ieSub = new IESubstituicaoTributaria();

				localMapeamento = "IESubstituicaoTributaria -> IE";
				ieSub.setInscricaoEstadual(ie.getInscricaoEstadual());

				if (ie.getUf() != null) {
					localMapeamento = "IESubstituicaoTributaria -> UF";
					// Looks up the binding UF's string form by name in UFBrasilEnum; a name it
					// lacks throws IllegalArgumentException, reported under this label.
					ieSub.setUf(UFBrasilEnum.valueOf(String.valueOf(ie.getUf())));
				}
				ieSubstituicaoTributaria.add(ieSub);
			}
			return ieSubstituicaoTributaria;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter o Binding IESubstituicaoTributaria em Entidade, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * The result follows the input set's iteration order; for a set built by
	 * substituicaoTributaria, that is the original binding order minus dropped duplicates.
	 */
	public static List<RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria> unSubstituicaoTributaria(Set<IESubstituicaoTributaria> ieSustituicao) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			List<RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria> listaIeSubstituicao = new ArrayList<>();
			for (IESubstituicaoTributaria objIe : ieSustituicao) {
				RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria ieList = new RetConsultaEmpresa.Empresa.Filiais.IeSubstituicaoTributaria();

				localMapeamento = "IESubstituicaoTributaria -> IE";
				ieList.setInscricaoEstadual(objIe.getInscricaoEstadual());

				if (objIe.getUf() != null) {
					localMapeamento = "IESubstituicaoTributaria -> UF";
					// Uses the entity constant's toString, so the lookup depends on toString
					// returning the constant name; String.valueOf over that String returns it
					// unchanged.
					ieList.setUf(br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.UFBrasilEnum.valueOf(String.valueOf(objIe.getUf().toString())));
				}
				listaIeSubstituicao.add(ieList);
			}
			return listaIeSubstituicao;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter Entidade IESubstituicaoTributaria em Binding, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Logs each conversion failure with its cause before it is rethrown.
	 */
	private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(MapperIESubstituicaoTributaria.class);
}
