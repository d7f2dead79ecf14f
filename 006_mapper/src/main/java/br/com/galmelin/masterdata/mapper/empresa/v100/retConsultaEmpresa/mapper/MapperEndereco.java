/*
 * Converts a filial address between the RetConsultaEmpresa binding (Empresa.Filiais.Endereco with
 * nested Municipio, UF and Pais) and the entity Endereco with its Municipio, UF and Pais. endereco
 * and unMapperEndereco copy the six scalar fields themselves and call the matching sub-object
 * converter for each of the three nested objects. Every method is static and keeps a local label
 * of the step in progress, so each error names the field being copied when it failed. A failure in
 * a nested converter is logged there with its own label, then logged again and rethrown by the
 * address method under its own label.
 */
package br.com.galmelin.masterdata.mapper.empresa.v100.retConsultaEmpresa.mapper;

import br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.RetConsultaEmpresa;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Municipio;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.UF;
import br.com.galmelin.masterdata.mapper.exception.MasterDataMapperException;

import org.apache.log4j.Logger;

/**
 * Mapper para conversão de dados entre o domínio e binding de requisição.
 */
public final class MapperEndereco {

	private static final Logger LOGGER = Logger
			.getLogger(MapperEndereco.class);

	/**
	 * All members are static, so the constructor is private to prevent instances.
	 */
	private MapperEndereco() {

	}

	/**
	 * Mapeia os dados de {@link RetConsultaEmpresa.Empresa.Filiais.Endereco} para o objeto de dominio da entidade de Endereco {@link Endereco}.
	 *
	 * @throws MasterDataMapperException
	 */
	public static Endereco endereco(
			final RetConsultaEmpresa.Empresa.Filiais.Endereco enderecoBinding)
			throws MasterDataMapperException {
		// Local to this call rather than a field, so concurrent calls cannot overwrite each
		// other's label.
		String localMapeamento = "";
		try {
      // A null enderecoBinding fails on the first getter and is reported under the Logradouro
      // label.
      Endereco endereco = new Endereco();

			localMapeamento = "Endereco -> Logradouro";
			endereco.setLogradouro(enderecoBinding.getLogradouro());

			localMapeamento = "Endereco -> Bairro";
			endereco.setBairro(enderecoBinding.getBairro());

			localMapeamento = "Endereco -> Numero";
			endereco.setNumero(enderecoBinding.getNumero());

			localMapeamento = "Endereco -> Complemento";
			endereco.setComplemento(enderecoBinding.getComplemento());

			localMapeamento = "Endereco -> CEP";
			endereco.setCep(enderecoBinding.getCep());

			localMapeamento = "Endereco -> Logradouro";
			endereco.setTelefone(enderecoBinding.getTelefone());

			localMapeamento = "Endereco -> Municipio";
			// The nested converters receive the binding's sub-objects as they are; a missing
			// municipio, UF or pais makes that converter fail on its first getter, which fails the
			// whole address instead of leaving the field null.
			endereco.setMunicipio(municipio(enderecoBinding.getMunicipio()));

			localMapeamento = "Endereco -> UF";
			endereco.setUf(uf(enderecoBinding.getUF()));

			localMapeamento = "Endereco -> Pais";
			endereco.setPais(paisEndereco(enderecoBinding.getPais()));

			return endereco;

		} catch (Exception e) {
			// The original exception is kept as cause and logged, so the trace still shows which
			// getter failed behind the step name in the message.
			final String mensagemErro = "Erro ao converter o Binding Endereco em Entidade, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}

	}

	/**
	 * Mapeia {@link RetConsultaEmpresa.Empresa.Filiais.Endereco.UF} para a entidade UF.
	 * 
	 * @return Entidade de UF.
	 * @throws MasterDataMapperException
	 */
	public static br.com.galmelin.masterdata.entity.UF uf(
			final RetConsultaEmpresa.Empresa.Filiais.Endereco.UF ufBinding)
			throws MasterDataMapperException {

		String localMapeamento = "";
		try {
			// Only the IBGE code and sigla are copied into the new entity.
			final br.com.galmelin.masterdata.entity.UF ufs = new br.com.galmelin.masterdata.entity.UF();

			localMapeamento = "UF -> CodigoIbge";
			ufs.setCodigoIbge(ufBinding.getCodigoIbge());

			localMapeamento = "UF -> Sigla";
			ufs.setSigla(ufBinding.getSigla());

			localMapeamento = "UF -> Pais";
			return ufs;

		} catch (Exception e) {
			final String mensagemErro = "Erro ao converter o Binding de UF em Entidade, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}

	}

	/**
	 * Mapeia a classe de binding {@link RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais} para a entidade
	 * Pais {@link Pais}.
	 *
	 * @return Objeto de dominio da entidade {@link Pais}
	 * @throws MasterDataMapperException
	 */
	public static Pais paisEndereco(
			final RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais paisEmpBinding)
			throws MasterDataMapperException {
		String localMapeamento = "";

		try {
			// Copies the BACEN country code and the name; a null paisEmpBinding fails under the
			// CodigoBacen label.
			final Pais paisEnd = new Pais();
			localMapeamento = "Pais -> CodigoBacen";
			paisEnd.setCodigoBacen(paisEmpBinding.getCodigoBacen());

			localMapeamento = "Pais -> Nome";
			paisEnd.setNome(paisEmpBinding.getNome());
			return paisEnd;

		} catch (Exception e) {
			final String mensagemErro = "Erro ao conveter Binding Pais de Empresa em Entidade, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Mapeia {@link RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio} para a entidade
	 * {@link Municipio}.
	 *
	 * @return Objeto de entidade {@link Municipio}
	 * @throws MasterDataMapperException
	 */
	public static Municipio municipio(
			final RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio municipioBinding)
			throws MasterDataMapperException {
		String localMapeamento = "";
		try {
			// Copies the IBGE municipality code and the name only.
			final Municipio muni = new Municipio();

			localMapeamento = "Municipio -> CodigoIBGE";
			muni.setCodigoIbge(municipioBinding.getCodigoIbge());

			localMapeamento = "Municipio -> Nome";
			muni.setNome(municipioBinding.getNome());

			localMapeamento = "Municipio -> UF";

			return muni;

		} catch (Exception e) {
			final String mensagemErro = "Erro ao converter o Binding de Municipio de Endereço em Entidade, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Mapeia Endereço de empresa
	 * 
	 * @throws MasterDataMapperException
	 */
	public static RetConsultaEmpresa.Empresa.Filiais.Endereco unMapperEndereco(
			final Endereco endereco) throws MasterDataMapperException {
		String localMapeamento = "";

		try {
			// Reverse of endereco: the same nine properties go from entity to binding, with nested
			// entities converted by unMapperMunicipio, unMapperUfEndereco and
			// unMapperPaisEndereco, so a property added on one side needs a matching step on the
			// other to survive a round trip.
			final RetConsultaEmpresa.Empresa.Filiais.Endereco objEndereco =
					new RetConsultaEmpresa.Empresa.Filiais.Endereco();

			localMapeamento = "Endereco -> Logradouro";
			objEndereco.setLogradouro(endereco.getLogradouro());

			localMapeamento = "Endereco -> Bairro";
			objEndereco.setBairro(endereco.getBairro());

			localMapeamento = "Endereco -> Numero";
			objEndereco.setNumero(endereco.getNumero());

			localMapeamento = "Endereco -> Complemento";
			objEndereco.setComplemento(endereco.getComplemento());

			localMapeamento = "Endereco -> CEP";
			objEndereco.setCep(endereco.getCep());

			localMapeamento = "Endereco -> Telefone";
			objEndereco.setTelefone(endereco.getTelefone());

			localMapeamento = "Endereco -> Municipio";
			// As in endereco, a null municipio, UF or pais on the entity is not passed through as
			// null; the sub-converter throws and the whole address fails.
			objEndereco.setMunicipio(unMapperMunicipio(endereco.getMunicipio()));

			localMapeamento = "Endereco -> UF";
			objEndereco.setUF(unMapperUfEndereco(endereco.getUf()));

			localMapeamento = "Endereco -> Pais";
			objEndereco.setPais(unMapperPaisEndereco(endereco.getPais()));

			return objEndereco;

		} catch (Exception e) {
			final String mensagemErro = "Erro em converter Entidade endereço em Binding, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Converte uma classe {@link Municipio} para uma classe de Binding {@link RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio}.
	 *
	 * @throws MasterDataMapperException
	 */
	public static RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio unMapperMunicipio(
			final Municipio municipioEnd) throws MasterDataMapperException {
		String localMapeamento = "";

		try {
			final RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio muniEndereco =
					new RetConsultaEmpresa.Empresa.Filiais.Endereco.Municipio();
			// Mirrors municipio(): the IBGE code and the name, with a null municipioEnd reported
			// under the CodigoIbge label.
			localMapeamento = "Municipio -> CodigoIbge";
			muniEndereco.setCodigoIbge(municipioEnd.getCodigoIbge());

			localMapeamento = "Municipio -> Nome";
			muniEndereco.setNome(municipioEnd.getNome());

			return muniEndereco;

		} catch (Exception e) {
			final String mensagemErro = "Erro em converter a Entidade de Municipio em Binding, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Builds the binding UF from the entity's IBGE code and sigla, the reverse of uf(); a null
	 * ufEndere fails under the CodigoIbge label.
	 */
	public static RetConsultaEmpresa.Empresa.Filiais.Endereco.UF unMapperUfEndereco(
			final UF ufEndere) throws MasterDataMapperException {
		String localMapeamento = "";

		try {
			final RetConsultaEmpresa.Empresa.Filiais.Endereco.UF uf =
					new RetConsultaEmpresa.Empresa.Filiais.Endereco.UF();

			localMapeamento = "UF -> CodigoIbge";
			uf.setCodigoIbge(ufEndere.getCodigoIbge());

			localMapeamento = "UF -> Sigla";
			uf.setSigla(ufEndere.getSigla());

			return uf;

		} catch (Exception e) {
			final String mensagemErro = "Erro em converter a Entidade Uf de Endereço em Binding, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Builds the binding Pais from the entity's BACEN code and name, the reverse of
	 * paisEndereco(); a null paisEndere fails under the CodigoBacen label.
	 */
	public static RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais unMapperPaisEndereco(
			final Pais paisEndere) throws MasterDataMapperException {
		String localMapeamento = "";

		try {
			final RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais pais =
					new RetConsultaEmpresa.Empresa.Filiais.Endereco.Pais();

			localMapeamento = "Pais -> CodigoBacen";
			pais.setCodigoBacen(paisEndere.getCodigoBacen());

			localMapeamento = "Pais -> Nome";
			pais.setNome(paisEndere.getNome());

			return pais;

		} catch (Exception e) {
			final String mensagemErro = "Erro em converter a Entidade Pais de Endereço em Binding, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}
}
