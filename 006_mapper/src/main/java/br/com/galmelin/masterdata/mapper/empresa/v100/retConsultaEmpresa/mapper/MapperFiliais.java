/*
 * Converts branch data between the web-service binding classes nested in RetConsultaEmpresa and
 * the master-data entities, in both directions. mapperFiliais and unMapperFiliais walk a
 * collection of branches and copy each scalar field. They hand address, legal information and
 * tax-substitution registrations to sibling mappers, and use the group and segment helpers of this
 * class for those two nested objects. Each method sets a local label naming the field it is about
 * to map, so a failure is logged and rethrown as MasterDataMapperException naming that field.
 * Enums cross the boundary by constant name, so both enum types must declare matching names.
 */
package br.com.galmelin.masterdata.mapper.empresa.v100.retConsultaEmpresa.mapper;

import br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.RetConsultaEmpresa;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.GrupoEmpresa;
import br.com.galmelin.masterdata.entity.SegmentoEmpresarial;
import br.com.galmelin.masterdata.enums.RegimeTributarioEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.mapper.exception.MasterDataMapperException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public final class MapperFiliais {

	/**
	 * Only static methods are exposed; the private constructor keeps the class from being
	 * instantiated.
	 */
	private MapperFiliais() {
	}

	/**
	 * Collects into a HashSet, so input order is lost and branches that are equal under Filial's
	 * equals and hashCode end up as a single element.
	 */
	public static Set<Filial> mapperFiliais(List<RetConsultaEmpresa.Empresa.Filiais> list) throws MasterDataMapperException {
		// Declared outside the try so the catch block can read the last field attempted; it is
		// overwritten just before each step that can fail.
		String localMapeamento = "";
		try {
			Set<Filial> filiais = new HashSet<>();

			for (RetConsultaEmpresa.Empresa.Filiais filial : list) {
				Filial filialEntity = new Filial();

				if (filial.getStatusEnum() != null) {
					localMapeamento = "Filial -> Status";
					// The binding enum is turned into its string form and looked up by name in
					// StatusEnum, so binding constant X becomes entity constant X; a name absent
					// from StatusEnum throws IllegalArgumentException, reported under this label.
					filialEntity.setStatus(StatusEnum.valueOf(String.valueOf(filial.getStatusEnum())));
				}

				if (filial.getRegimeTributarioEnum() != null) {
					localMapeamento = "Filial -> RegimeTributario";
					// Same by-name lookup as the status, here into RegimeTributarioEnum; when the
					// binding value is null the label is not updated and the entity field stays
					// unset.
					filialEntity.setRegimeTributario(RegimeTributarioEnum.valueOf(String.valueOf(filial.getRegimeTributarioEnum())));
				}
				localMapeamento = "Filial -> CodigoFilial";
				filialEntity.setCodigoFilial(filial.getCodigoFilial());

				localMapeamento = "Filial -> SufixoCNPJ";
				filialEntity.setSufixoCnpj(filial.getSufixoCnpj());

				localMapeamento = "Filial -> Telefone";
				filialEntity.setTelefone(filial.getTelefone());

				localMapeamento = "Filial -> NomeFantasia";
				filialEntity.setNomeFantasia(filial.getNomeFantasia());

				localMapeamento = "Filial -> InscricaoMunicipal";
				filialEntity.setInscricaoMunicipal(filial.getInscricaoMunicipal());

				localMapeamento = "Filial -> CNAE";
				filialEntity.setCnae(filial.getCnae());

				localMapeamento = "Filial -> Email";
				filialEntity.setEmailFilial(filial.getEmailFilial());

				localMapeamento = "Filial -> Justificativa";
				filialEntity.setJustificativa(filial.getJustificativa());

				localMapeamento = "Filial -> Descricao";
				filialEntity.setDescricao(filial.getDescricao());

				localMapeamento = "Filial -> IsentoICMS";
				filialEntity.setIsentoIcms(filial.isIsentoIcms());

				localMapeamento = "Filial -> FilialIE";
				filialEntity.setInscricaoEstadual(filial.getInscricaoEstadual());

				localMapeamento = "Filial -> Endereco";
				// Unlike the nested objects below, the address is handed over without a null
				// check, so how a null address is treated is decided by MapperEndereco.endereco.
				filialEntity.setEndereco(MapperEndereco.endereco(filial.getEndereco()));

				if (filial.getInformacoesJuridicas() != null) {
					localMapeamento = "Filial -> InformacoesJuridicas";
					filialEntity.setInformacoesJuridicas(MapperInformacoesJuridicas.infJuridicas(filial.getInformacoesJuridicas()));
				}

				if (filial.getIeSubstituicaoTributaria() != null) {
					localMapeamento = "Filial -> IESubstituicaoTributaria";
					filialEntity.setIeSubstituicaoTributaria(MapperIESubstituicaoTributaria.substituicaoTributaria(filial.getIeSubstituicaoTributaria()));
				}

				// The group and segment helpers of this class are only reached with a non-null
				// argument from here.
				if (filial.getGrupoEmpresa() != null) {
					localMapeamento = "Filial -> GrupoEmpresa";
					filialEntity.setGrupoEmpresa(MapperFiliais.grupoEmpresa(filial.getGrupoEmpresa()));
				}

				if (filial.getSegmentoEmpresarial() != null) {
					localMapeamento = "Filial -> SegmentoEmpresarial";
					filialEntity.setSegmentoEmpresarial(MapperFiliais.segmentoEmpresa(filial.getSegmentoEmpresarial()));
				}
				filiais.add(filialEntity);
			}
			return filiais;
		} catch (Exception e) {
			// The message ends with the label of the last field started; for example, an unknown
			// regime name leaves "Filial -> RegimeTributario" there. Failures raised inside the
			// nested mappers are caught and wrapped again here under the outer field's label.
			String mensagemErro = "Erro ao converter a Binding Filial em Entidade, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Copies a group's code, description, optional status and justification into a new entity; a
	 * null argument fails at the first getter and is reported as "GrupoEmpresa -> Codigo".
	 */
	public static GrupoEmpresa grupoEmpresa(RetConsultaEmpresa.Empresa.Filiais.GrupoEmpresa grupoBinding) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			GrupoEmpresa grupoEmp = new GrupoEmpresa();

			localMapeamento = "GrupoEmpresa -> Codigo";
			grupoEmp.setCodigo(grupoBinding.getCodigo());

			localMapeamento = "GrupoEmpresa -> Descricao";
			grupoEmp.setDescricao(grupoBinding.getDescricao());

			// Status is converted by constant name as for branches, and only when present;
			// otherwise the entity's status is left unset.
			if (grupoBinding.getStatusEnum() != null) {
				localMapeamento = "GrupoEmpresa -> Status";
				grupoEmp.setStatus(StatusEnum.valueOf(String.valueOf(grupoBinding.getStatusEnum())));
			}

			localMapeamento = "GrupoEmpresa -> Justificativa";
			grupoEmp.setJustificativa(grupoBinding.getJustificativa());
			return grupoEmp;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter a Binding GrupoEmpresa em Entidade, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Copies segment description and group code into a new entity; a null argument is reported
	 * under the description label.
	 */
	public static SegmentoEmpresarial segmentoEmpresa(RetConsultaEmpresa.Empresa.Filiais.SegmentoEmpresarial segmentoBinding) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			SegmentoEmpresarial segEmpresarial = new SegmentoEmpresarial();

			localMapeamento = "SegmentoEmpresarial -> Descricao";
			segEmpresarial.setDescricaoSegmento(segmentoBinding.getDescricaoSegmento());

			localMapeamento = "SegmentoEmpresarial -> Codigo";
			segEmpresarial.setCodigoGrupoEmpresa(segmentoBinding.getCodigoGrupoEmpresa());
			return segEmpresarial;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter a Binding SegmentoEmpresarial em Entidade, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Reverse of mapperFiliais: the result follows the iteration order of the input list, one
	 * binding per entity, with duplicates kept.
	 */
	public static List<RetConsultaEmpresa.Empresa.Filiais> unMapperFiliais(List<Filial> filial) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			// A fresh binding list is built each call, so callers get a new list even for an empty
			// input.
			List<RetConsultaEmpresa.Empresa.Filiais> filialBinding = new ArrayList<>();
			for (Filial filiais : filial) {
				RetConsultaEmpresa.Empresa.Filiais objFilial = new RetConsultaEmpresa.Empresa.Filiais();

				// The address is converted first and without a null check, so a failure there is
				// reported under this label before any other field is set.
				localMapeamento = "Filial -> Endereco";
				objFilial.setEndereco(MapperEndereco.unMapperEndereco(filiais.getEndereco()));

				localMapeamento = "Filial -> FilialIE";
				objFilial.setInscricaoEstadual(filiais.getInscricaoEstadual());

				localMapeamento = "Filial -> CNAE";
				objFilial.setCnae(filiais.getCnae());

				localMapeamento = "Filial -> Codigo";
				objFilial.setCodigoFilial(filiais.getCodigoFilial());

				localMapeamento = "Filial -> SufixoCnpj";
				objFilial.setSufixoCnpj(filiais.getSufixoCnpj());

				localMapeamento = "Filial -> Telefone";
				objFilial.setTelefone(filiais.getTelefone());

				localMapeamento = "Filial -> NomeFantasia";
				objFilial.setNomeFantasia(filiais.getNomeFantasia());

				localMapeamento = "Filial -> InscricaoMunicipal";
				objFilial.setInscricaoMunicipal(filiais.getInscricaoMunicipal());

				localMapeamento = "Filial -> Email";
				objFilial.setEmailFilial(filiais.getEmailFilial());

				localMapeamento = "Filial -> Justificativa";
				objFilial.setJustificativa(filiais.getJustificativa());

				localMapeamento = "Filial -> Descricao";
				objFilial.setDescricao(filiais.getDescricao());

				localMapeamento = "Filial -> IsentoIcms";
				objFilial.setIsentoIcms(filiais.isIsentoIcms());

				// Entity enums are mapped back by name into the binding's own StatusEnum and
				// RegimeTributarioEnum, written fully qualified because the imported entity enums
				// share those simple names.
				if (filiais.getStatus() != null) {
					localMapeamento = "Filial -> Status";
					objFilial.setStatusEnum(br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.StatusEnum.valueOf(String.valueOf(filiais.getStatus())));
				}

				if (filiais.getRegimeTributario() != null) {
					localMapeamento = "Filial -> RegimeTributario";
					objFilial.setRegimeTributarioEnum(br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.RegimeTributarioEnum.valueOf(String.valueOf(filiais.getRegimeTributario())));
				}

				if (filiais.getIeSubstituicaoTributaria() != null) {
					localMapeamento = "Filial -> IEST";
					objFilial.setIeSubstituicaoTributaria(MapperIESubstituicaoTributaria.unSubstituicaoTributaria(filiais.getIeSubstituicaoTributaria()));
				}

				if (filiais.getInformacoesJuridicas() != null) {
					localMapeamento = "Filial -> InformacoesJuridicas";
					objFilial.setInformacoesJuridicas(MapperInformacoesJuridicas.unMapperInfJuridicas(filiais.getInformacoesJuridicas()));
				}

				// Nested objects are converted only when non-null, leaving the matching binding
				// field unset otherwise.
				if (filiais.getGrupoEmpresa() != null) {
					localMapeamento = "Filial -> GrupoEmpresa";
					objFilial.setGrupoEmpresa(unMapperGrupoEmpresa(filiais.getGrupoEmpresa()));
				}

				if (filiais.getSegmentoEmpresarial() != null) {
					localMapeamento = "Filial -> SegmentoEmpresarial";
					objFilial.setSegmentoEmpresarial(unMapperSegmentoEmpresa(filiais.getSegmentoEmpresarial()));
				}
				filialBinding.add(objFilial);
			}
			return filialBinding;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter a Entidade Filial em Binding Filial, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Mirrors grupoEmpresa, copying code, description and justification before the optional
	 * status.
	 */
	public static RetConsultaEmpresa.Empresa.Filiais.GrupoEmpresa unMapperGrupoEmpresa(GrupoEmpresa grupoBinding) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			RetConsultaEmpresa.Empresa.Filiais.GrupoEmpresa grupoEmp = new RetConsultaEmpresa.Empresa.Filiais.GrupoEmpresa();

			localMapeamento = "GrupoEmpresa -> Codigo";
			grupoEmp.setCodigo(grupoBinding.getCodigo());

			localMapeamento = "GrupoEmpresa -> Descricao";
			grupoEmp.setDescricao(grupoBinding.getDescricao());

			localMapeamento = "GrupoEmpresa -> Justificativa";
			grupoEmp.setJustificativa(grupoBinding.getJustificativa());

			// A null entity status leaves the binding status unset; otherwise the binding constant
			// with the same name is chosen.
			if (grupoBinding.getStatus() != null) {
				localMapeamento = "GrupoEmpresa -> Status";
				grupoEmp.setStatusEnum(br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.StatusEnum.valueOf(String.valueOf(grupoBinding.getStatus())));

			}
			return grupoEmp;
		} catch (Exception e) {
			String mensagemErro = "Erro ao converter a Entidade GrupoEmpresa em Binding Filial, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Copies description and group code into a new binding segment; this method sets no field
	 * label before either copy.
	 */
	public static RetConsultaEmpresa.Empresa.Filiais.SegmentoEmpresarial unMapperSegmentoEmpresa(SegmentoEmpresarial segmentoBinding) throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			RetConsultaEmpresa.Empresa.Filiais.SegmentoEmpresarial segEmpresarial = new RetConsultaEmpresa.Empresa.Filiais.SegmentoEmpresarial();

			segEmpresarial.setDescricaoSegmento(segmentoBinding.getDescricaoSegmento());

			segEmpresarial.setCodigoGrupoEmpresa(segmentoBinding.getCodigoGrupoEmpresa());

			return segEmpresarial;
		} catch (Exception e) {
			String mensagemErro = "Erro em converter a Entidade SegmentoEmpresarial em Binding, Campo: " + localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Shared by all methods to log each failure together with its cause before rethrowing.
	 */
	private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(MapperFiliais.class);

}
