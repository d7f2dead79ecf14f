/*
 * Converts the legal-registration section of a company branch between the generated
 * RetConsultaEmpresa binding classes and the masterdata entities, in both directions. infJuridicas
 * and unMapperInfJuridicas copy the plain fields one by one and hand the nested NaturezaJuridica
 * to naturezaJuridica or unMapperNaturezaJuridica. The date passes through a dd/MM/yyyy text form,
 * and the two enums are matched by constant name. Before each step, every method records the field
 * it is working on in a local label, so any exception is logged and rethrown as a
 * MasterDataMapperException whose message names that field. The class holds no state apart from
 * its logger.
 */
package br.com.galmelin.masterdata.mapper.empresa.v100.retConsultaEmpresa.mapper;

import br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.RetConsultaEmpresa;
import br.com.galmelin.masterdata.entity.InformacoesJuridicas;
import br.com.galmelin.masterdata.entity.NaturezaJuridica;
import br.com.galmelin.masterdata.enums.CentralizacaoEscrituracaoEnum;
import br.com.galmelin.masterdata.enums.FormaDIPJEnum;
import br.com.galmelin.masterdata.mapper.exception.MasterDataMapperException;

import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;

public final class MapperInformacoesJuridicas {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private MapperInformacoesJuridicas() {
	}

	/**
	 * Builds a new entity from the binding. Plain fields are copied as they are, nulls included;
	 * only the nested, date and enum fields are checked for null first, because converting them
	 * would fail on null. A null infoBinding fails on the first getter and is reported as the CEI
	 * field, since the label is set before that call.
	 */
	public static InformacoesJuridicas infJuridicas(RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas infoBinding) throws MasterDataMapperException {
		// Label of the step in progress, read only by the catch block to build the error message.
		String localMapeamento = "";
		try {
			InformacoesJuridicas infoJuridicas = new InformacoesJuridicas();

			localMapeamento = "InformacoesJuridicas -> CEI";
			infoJuridicas.setCei(infoBinding.getCei());

			localMapeamento = "InformacoesJuridicas -> NIT";
			infoJuridicas.setNit(infoBinding.getNit());

			localMapeamento = "InformacoesJuridicas -> Licenca";
			infoJuridicas.setLicenca(infoBinding.getLicenca());

			localMapeamento = "InformacoesJuridicas -> NIRE";
			infoJuridicas.setNire(infoBinding.getNire());

			localMapeamento = "InformacoesJuridicas -> NrJuntaComercial";
			infoJuridicas.setNrJuntaComercial(infoBinding.getNrJuntaComercial());

			localMapeamento = "InformacoesJuridicas -> NomePrefeitura";
			infoJuridicas.setNomePrefeitura(infoBinding.getNomePrefeitura());

			localMapeamento = "InformacoesJuridicas -> CnpjPrefeitura";
			infoJuridicas.setCnpjPrefeitura(infoBinding.getCnpjPrefeitura());

			localMapeamento = "InformacoesJuridicas -> Caceal";
			infoJuridicas.setCaceal(infoBinding.getCaceal());

			localMapeamento = "InformacoesJuridicas -> AliquotaICMSEstado";
			infoJuridicas.setAliquotaICMSEstado(infoBinding.getAliquotaICMSEstado());

			localMapeamento = "InformacoesJuridicas -> CodigoCVM";
			infoJuridicas.setCodigoCVM(infoBinding.getCodigoCVM());

			localMapeamento = "InformacoesJuridicas -> CodigoSUSEP";
			infoJuridicas.setCodigoSusep(infoBinding.getCodigoSusep());

			localMapeamento = "InformacoesJuridicas -> CodigoCEI";
			infoJuridicas.setCodigoSPC(infoBinding.getCodigoSPC());

			localMapeamento = "InformacoesJuridicas -> CodigoANP";
			infoJuridicas.setCodigoANP(infoBinding.getCodigoANP());

			// naturezaJuridica logs and throws its own MasterDataMapperException; the catch below
			// logs it again and wraps it, so the final message names NaturezaJuridica and the
			// cause carries the inner field.
			if (infoBinding.getNaturezaJuridica() != null) {
				localMapeamento = "InformacoesJuridicas -> NaturezaJuridica";
				infoJuridicas.setNaturezaJuridica(naturezaJuridica(infoBinding.getNaturezaJuridica()));
			}

			if (infoBinding.getDataJuntaComercial() != null) {
				localMapeamento = "InformacoesJuridicas -> DataJuntaComercial";
				// A new formatter is made on each call because SimpleDateFormat keeps mutable
				// state and is not thread-safe. Example: "05/03/2020" becomes 5 March 2020 at
				// midnight in the default time zone. Default lenient parsing turns "31/02/2020"
				// into 2 March 2020, and text in another layout throws ParseException, which is
				// caught below.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				infoJuridicas.setDataJuntaComercial(sdf.parse(infoBinding.getDataJuntaComercial()));
			}

			if (infoBinding.getCentralizacaoEscrituracaoEnum() != null) {
				localMapeamento = "InformacoesJuridicas -> CentralizacaoEscrituracao";
				// The binding enum and the entity enum are different types, so the value is
				// carried across by its string form. If that text names no constant of the entity
				// enum, valueOf throws IllegalArgumentException and the error names this field.
				infoJuridicas.setCentralizacaoEscrituracao(
						CentralizacaoEscrituracaoEnum.valueOf(String.valueOf(infoBinding.getCentralizacaoEscrituracaoEnum())));
			}

			if (infoBinding.getFormaDIPJEnum() != null) {
				localMapeamento = "InformacoesJuridicas -> FormaDIPJ";
				infoJuridicas.setFormaDIPJ(FormaDIPJEnum.valueOf(String.valueOf(infoBinding.getFormaDIPJEnum())));
			}

			return infoJuridicas;

		} catch (Exception e) {
			// Every exception, runtime ones included, ends up here and leaves as a
			// MasterDataMapperException after being logged, so callers handle a single checked
			// type.
			String mensagemErro = "Erro ao converter o Binding de InformacoesJuridicas em Entidade, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Copies code and description into a new entity; a null argument fails on the first getter and
	 * is reported as the Codigo field.
	 */
	public static NaturezaJuridica naturezaJuridica(RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas.NaturezaJuridica naturezaBinding) throws MasterDataMapperException {
		String localMapeamento = "";
		try {

			NaturezaJuridica naturezaJuridica = new NaturezaJuridica();

			localMapeamento = "NaturezaJuridica -> Codigo";
			naturezaJuridica.setCodigo(naturezaBinding.getCodigo());

			localMapeamento = "NaturezaJuridica -> Descricao";
			naturezaJuridica.setDescricaoNatureza(naturezaBinding.getDescricaoNatureza());

			return naturezaJuridica;

		} catch (Exception e) {
			String mensagemErro = "Erro em converter o Binding de NaturezaJuridica em Entidade, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	// ================== unMapper ====================== //

	public static RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas unMapperInfJuridicas(InformacoesJuridicas informacoes) throws MasterDataMapperException {
		// Reverse of infJuridicas, building a new binding from the entity with the same null
		// rules: plain fields are copied directly, and the nested, date and enum fields only when
		// present.
		String localMapeamento = "";

		try {
			RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas infoJuridicas = new RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas();

			localMapeamento = "InformacoesJuridicas -> CEI";
			infoJuridicas.setCei(informacoes.getCei());

			localMapeamento = "InformacoesJuridicas -> NIT";
			infoJuridicas.setNit(informacoes.getNit());

			localMapeamento = "InformacoesJuridicas -> Licenca";
			infoJuridicas.setLicenca(informacoes.getLicenca());

			localMapeamento = "InformacoesJuridicas -> NIRE";
			infoJuridicas.setNire(informacoes.getNire());

			localMapeamento = "InformacoesJuridicas -> NrJuntaComercial";
			infoJuridicas.setNrJuntaComercial(informacoes.getNrJuntaComercial());

			localMapeamento = "InformacoesJuridicas -> NomePrefeitura";
			infoJuridicas.setNomePrefeitura(informacoes.getNomePrefeitura());

			localMapeamento = "InformacoesJuridicas -> CnpjPrefeitura";
			infoJuridicas.setCnpjPrefeitura(informacoes.getCnpjPrefeitura());

			localMapeamento = "InformacoesJuridicas -> Caceal";
			infoJuridicas.setCaceal(informacoes.getCaceal());

			localMapeamento = "InformacoesJuridicas -> AliquotaICMSEstado";
			infoJuridicas.setAliquotaICMSEstado(informacoes.getAliquotaICMSEstado());

			localMapeamento = "InformacoesJuridicas -> CVM";
			infoJuridicas.setCodigoCVM(informacoes.getCodigoCVM());

			localMapeamento = "InformacoesJuridicas -> CodigoSusep";
			infoJuridicas.setCodigoSusep(informacoes.getCodigoSusep());

			localMapeamento = "InformacoesJuridicas -> CodigoSPC";
			infoJuridicas.setCodigoSPC(informacoes.getCodigoSPC());

			localMapeamento = "InformacoesJuridicas -> CodigoANP";
			infoJuridicas.setCodigoANP(informacoes.getCodigoANP());

			if (informacoes.getNaturezaJuridica() != null) {
				localMapeamento = "InformacoesJuridicas -> NaturezaJuridica";
				infoJuridicas.setNaturezaJuridica(unMapperNaturezaJuridica(informacoes.getNaturezaJuridica()));
			}

			if (informacoes.getDataJuntaComercial() != null) {
				localMapeamento = "InformacoesJuridicas -> DataJuntaComercial";
				// Writes the date as day/month/four-digit year in the default time zone, so 5
				// March 2020 becomes "05/03/2020", the layout infJuridicas parses back.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				infoJuridicas.setDataJuntaComercial(sdf.format(informacoes.getDataJuntaComercial()));
			}

			if (informacoes.getCentralizacaoEscrituracao() != null) {
				localMapeamento = "InformacoesJuridicas -> CentralizacaoEscrituracaoEnum";
				// Uses the same name matching as the other direction, now into the binding
				// package's enum. That enum must hold a constant with the same name as each entity
				// constant in use, or valueOf throws.
				infoJuridicas.setCentralizacaoEscrituracaoEnum(
						br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.CentralizacaoEscrituracaoEnum.valueOf(String.valueOf(informacoes.getCentralizacaoEscrituracao())));
			}

			if (informacoes.getFormaDIPJ() != null) {
				localMapeamento = "InformacoesJuridicas -> FormaDIPJEnum";
				infoJuridicas.setFormaDIPJEnum(br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.FormaDIPJEnum.valueOf(String.valueOf(informacoes.getFormaDIPJ())));
			}

			return infoJuridicas;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter o Entidade InformacoesJuridicas em Binding, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Takes the entity and copies its code and description into a new binding object; a null
	 * argument is reported as the Codigo field.
	 */
	public static RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas.NaturezaJuridica unMapperNaturezaJuridica(NaturezaJuridica naturezaBinding) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas.NaturezaJuridica naturezaJuridica = new RetConsultaEmpresa.Empresa.Filiais.InformacoesJuridicas.NaturezaJuridica();

			localMapeamento = "NaturezaJuridica -> Codigo";
			naturezaJuridica.setCodigo(naturezaBinding.getCodigo());

			localMapeamento = "NaturezaJuridica -> Descricao";
			naturezaJuridica.setDescricaoNatureza(naturezaBinding.getDescricaoNatureza());

			return naturezaJuridica;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter o Entidade NaturezaJuridica em Binding, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Declared last but, being static, initialised when the class loads, before any method can use
	 * it.
	 */
	private static final Logger LOGGER = Logger.getLogger(MapperInformacoesJuridicas.class);
}
