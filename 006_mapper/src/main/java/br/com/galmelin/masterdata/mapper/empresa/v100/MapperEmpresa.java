/*
 * Converts company entities (Empresa with its Filial collection) to and from JAXB binding objects
 * and XML strings. mapperEmpresaSimplificada builds the reduced RetSimpleConsultaEmpresa view
 * itself and marshals it. mapperEmpresaCompletaEntityToXML first calls
 * unMapperEmpresaCompletaEntityToBinding and then marshals the full RetConsultaEmpresa, while
 * mapperEmpresaCompletaBindingToEntity goes the other way, and both full-view directions hand
 * filial conversion to MapperFiliais. The instance field localMapeamento is written before each
 * property copy and read only in the catch blocks, so a wrapped MasterDataMapperException names
 * the last step started.
 */
package br.com.galmelin.masterdata.mapper.empresa.v100;

import br.com.cscorp.commons.xml.jaxb.JaxbUtils;
import br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa.RetConsultaEmpresa;
import br.com.galmelin.mapper.empresa.v100.retSimpleConsultaEmpresa.RetSimpleConsultaEmpresa;
import br.com.galmelin.mapper.empresa.v100.retSimpleConsultaEmpresa.RetSimpleConsultaEmpresa.EmpresaSimplificada;
import br.com.galmelin.mapper.empresa.v100.retSimpleConsultaEmpresa.RetSimpleConsultaEmpresa.EmpresaSimplificada.FilialSimplificada;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.mapper.empresa.v100.retConsultaEmpresa.mapper.MapperFiliais;
import br.com.galmelin.masterdata.mapper.exception.MasterDataMapperException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Mapper entre o XML de requeste e o Objeto de Dominio.
 */
public class MapperEmpresa {

	/**
	 * Label of the step in progress, shared by all methods of this instance and never reset on
	 * entry; a null argument that fails before a method's first assignment reports the label left
	 * by an earlier call, or "null" on a fresh instance.
	 */
	private String localMapeamento;

	private static final Logger LOGGER = Logger
			.getLogger(MapperEmpresa.class);

	/**
	 * Mapeia pela entidade {@link Empresa} para a visao Empresa Simplificada.
	 * 
	 * @throws MasterDataMapperException
	 */
	public String mapperEmpresaSimplificada(final Empresa... binding)
			throws MasterDataMapperException {

		// Each Empresa argument becomes one EmpresaSimplificada with its filiais flattened to
		// FilialSimplificada; zero arguments give an empty list and QtdRegistro 0.
		try {
			RetSimpleConsultaEmpresa retSimplesEmp = new RetSimpleConsultaEmpresa();
			retSimplesEmp.setErros(null);
			List<EmpresaSimplificada> listaRet = new ArrayList<EmpresaSimplificada>();

			for (final Empresa empresa : binding) {
				EmpresaSimplificada empSimples = new EmpresaSimplificada();

				localMapeamento = "EmpresaSimplificada -> CodigoEmpresa";
				empSimples.setCodigoEmpresa(empresa.getCodigoEmpresa());

				localMapeamento = "EmpresaSimplificada -> RazaoSocial";
				empSimples.setRazaoSocial(empresa.getRazaoSocial());

				final List<FilialSimplificada> listaBindingFilial = new ArrayList<FilialSimplificada>();

				// A null filial collection fails here, reported under the RazaoSocial label set
				// just before.
				for (final Filial entityFilial : empresa.getFiliais()) {
					final FilialSimplificada filial = new FilialSimplificada();

					localMapeamento = "FilialSimplificada -> CodigoFilial";
					filial.setCodigoFilial(entityFilial.getCodigoFilial());

					localMapeamento = "FilialSimplificada -> InscricaoEstadual";
					filial.setInscricaoEstadual(entityFilial
							.getInscricaoEstadual());

					localMapeamento = "FilialSimplificada -> NomeFantasia";
					filial.setNomeFantasia(entityFilial.getNomeFantasia());

					localMapeamento = "FilialSimplificada -> UF";
					// Both the filial's endereco and its uf must be present; a null at either
					// point is reported with the UF label.
					filial.setUf(entityFilial.getEndereco().getUf().getSigla());

					localMapeamento = "FilialSimplificada -> CNPJ";
					// The full CNPJ joins the company root and the filial suffix with +; with
					// string values, root "11222333" and suffix "000181" give "11222333000181".
					filial.setCnpj(empresa.getCnpjRaiz()
							+ entityFilial.getSufixoCnpj());
					localMapeamento = "FilialSimplificada -> Descrição";
					filial.setDescricao(entityFilial.getDescricao());
					listaBindingFilial.add(filial);
				}

				localMapeamento = "EmpresaSimplificada -> Filial";
				empSimples.setFilialSimplificada(listaBindingFilial);
				listaRet.add(empSimples);
			}

			if (listaRet != null) {
				localMapeamento = "RetSimpleConsultaEmpresa -> QuantidadeRegistros";
				// Counts companies, not filiais: two companies with three filiais each give 2.
				retSimplesEmp.setQtdRegistro(listaRet.size());
				localMapeamento = "RetSimpleConsultaEmpresa -> EmpresaSimplificada";
				retSimplesEmp.setEmpresaSimplificada(listaRet);
			}

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JaxbUtils.marshal(RetSimpleConsultaEmpresa.class,
					retSimplesEmp, baos);
			return baos.toString("UTF-8");

		} catch (JAXBException jbe) {
			// Only the marshal call can raise JAXBException, so this message carries no field
			// label because mapping has already finished.
			final String mensagemErro = "Erro no parseamento do Binding ja mapeado em String de XML";
			LOGGER.error(mensagemErro, jbe);
			throw new MasterDataMapperException(mensagemErro, jbe);

		} catch (Exception e) {
			// Anything else, including a NullPointerException from a missing sub-object, is
			// wrapped with the label of the step that was running.
			final String mensagemErro = "Erro no mapeamento de Binding em string XML, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Builds the full binding through unMapperEmpresaCompletaEntityToBinding, then marshals it
	 * with a new JAXBContext and the jaxb.encoding property taken from the UTF-8 charset; a null
	 * array fails in Arrays.asList and reaches the generic handler.
	 */
	public String mapperEmpresaCompletaEntityToXML(final Empresa... empresas)
			throws MasterDataMapperException {

		try {

			final RetConsultaEmpresa retBinding =
					unMapperEmpresaCompletaEntityToBinding(Arrays.asList(empresas));

			final JAXBContext jc =
					JAXBContext.newInstance(RetConsultaEmpresa.class);

			final Charset encoding = Charset.forName("UTF-8");

			final Map<String, Object> propriedades =
					new Hashtable<String, Object>();
			propriedades.put("jaxb.encoding", encoding.toString());

			return JaxbUtils.marshal(jc, retBinding, null, propriedades);

		} catch (JAXBException jbe) {
			final String mensagemErro = "Erro no parseamento do Objeto Empresa ja mapeado em String de XML";
			LOGGER.error(mensagemErro, jbe);
			throw new MasterDataMapperException(mensagemErro, jbe);

		} catch (Exception e) {
			// No label is appended here; a failure in the binding step already names its field in
			// the cause's message.
			final String mensagemErro = "Erro no mapeamento de Empresa em string XML";
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}

	}

	/**
	 * Turns each RetConsultaEmpresa.Empresa into an Empresa in the binding's order, copying root
	 * CNPJ, name and code and delegating filiais to MapperFiliais.mapperFiliais.
	 */
	public List<Empresa> mapperEmpresaCompletaBindingToEntity(
			final RetConsultaEmpresa binding) throws MasterDataMapperException {

		try {
			final List<Empresa> listaEmpresaRetorno =
					new ArrayList<Empresa>();
			for (final RetConsultaEmpresa.Empresa bindingEmpresa : binding
					.getEmpresa()) {

				Empresa retEmpresa = new Empresa();

				localMapeamento = "Empresa -> CNPJRaiz";
				retEmpresa.setCnpjRaiz(bindingEmpresa.getCnpjRaiz());

				localMapeamento = "Empresa -> RazaoSocial";
				retEmpresa.setRazaoSocial(bindingEmpresa.getRazaoSocial());

				localMapeamento = "Empresa -> CodigoEmpresa";
				retEmpresa.setCodigoEmpresa(bindingEmpresa.getCodigoEmpresa());

				localMapeamento = "Empresa -> Filiais";
				retEmpresa.setFiliais(MapperFiliais.mapperFiliais(bindingEmpresa
						.getFiliais()));
				listaEmpresaRetorno.add(retEmpresa);
			}
			return listaEmpresaRetorno;

		} catch (Exception e) {
			final String mensagemErro = "Erro ao converter o Binding Empresa em Entidade Empresa, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}

	/**
	 * Converte objetos de entidade {@link Empresa} em um objeto de Binding de
	 * consulta a empresa.
	 *
	 * @param empresas Os objetos entidade para conversão.
	 *
	 * @return O binding de consulta de empresas.
	 *
	 * @throws MasterDataMapperException Erro no mapeamento dos dados para o binding.
	 */
	public RetConsultaEmpresa unMapperEmpresaCompletaEntityToBinding(
			final List<Empresa> empresas) throws MasterDataMapperException {

		try {
			RetConsultaEmpresa retorno = new RetConsultaEmpresa();

			final List<Empresa> empresasList = empresas;
			final List<RetConsultaEmpresa.Empresa> listaRetornoEmpresaBinding =
					new ArrayList<RetConsultaEmpresa.Empresa>();

			for (final Empresa empresaAtual : empresasList) {

				RetConsultaEmpresa.Empresa empresaRet =
						new RetConsultaEmpresa.Empresa();

				localMapeamento = "Empresa -> CNPJRaiz";
				empresaRet.setCnpjRaiz(empresaAtual.getCnpjRaiz());

				localMapeamento = "Empresa -> CodigoEmpresa";
				empresaRet.setCodigoEmpresa(empresaAtual.getCodigoEmpresa());

				localMapeamento = "Empresa -> RazaoSocial";
				empresaRet.setRazaoSocial(empresaAtual.getRazaoSocial());

				localMapeamento = "Empresa -> Filiais";
				// The filiais are copied into a new ArrayList, so MapperFiliais receives a
				// separate list rather than the entity's own collection.
				empresaRet.setFiliais(MapperFiliais.unMapperFiliais(
						new ArrayList<Filial>(empresaAtual.getFiliais())));
				listaRetornoEmpresaBinding.add(empresaRet);
			}
			// The list is attached only after every company converts; a failure part way throws
			// instead of returning a partial binding.
			retorno.setEmpresa(listaRetornoEmpresaBinding);

			return retorno;

		} catch (Exception e) {
			final String mensagemErro = "Erro ao converter o Entidade Empresa em Binding, Campo: "
					+ localMapeamento;
			LOGGER.error(mensagemErro, e);
			throw new MasterDataMapperException(mensagemErro, e);
		}
	}
}
