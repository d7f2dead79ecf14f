package br.com.galmelin.masterdata.core.xls.dadosbasicos;

import br.com.galmelin.masterdata.core.PaisBeanLocal;
import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.entity.Endereco;
import br.com.galmelin.masterdata.entity.Municipio;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.UF;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;

/**
 * Classe base para a importacao de dados basicos a partir de arquivos xls
 */
public class DadosBasicosImporterXlsBean extends BaseBean {

	@EJB(mappedName = "paisBean/local")
	protected PaisBeanLocal paisBeanLocal;

	private Date data;

	private static final String BACEN_BRASIL = "1058";

	protected static final String PLANILHA = "Planilha";

	private static final String IMPORTADO_INATIVO = "Importado Inativo";

	private static final String ISENTO = "ISENTO";

	private static final String BACEN_NAO_ENCONTRADO_ = "bacenNaoEncontrado_";

	private static final String IBGE_NAO_ENCONTRADO_ = "ibgeNaoEncontrado_";

	// needed messagens

	protected static final String PARCEIRO_EXISTENTE_ = "itemJaCadastrado";

	protected static final String CNPJ_CPF_EXISTENTE_ = "atributoExistente";

	protected static final String CNPJ_CPF = "CNPJ/CPF";

	private Pais pais;

	/**
	 * 
	 * @param row do xls.
	 * @param listaPais, lista de paises.
	 * @return Endereco configurado.
	 * @throws MasterDataServiceException MasterDataServiceException
	 */
	protected Endereco buildEndereco(DadosBasicosXlsRowWrapper row,
			List<Pais> listaPais) throws MasterDataServiceException {

		// Needs buildDadosBasicos to have set codigoBacenPais and populaPais to have filled the
		// maps.
		Endereco endereco = new Endereco();

		// Setando pais com o codigo lido em buildDadosBasicos.
		paisTemp.setCodigoBacen(codigoBacenPais);

		// The probe has only codigoBacen set, so the lookup matches only if Pais equality depends
		// on it.
		pais = (Pais) hashSetPaises.get(paisTemp);

		if (pais == null) {
			throw new MasterDataServiceException(getBundle()
					.getMensagemComParametro(BACEN_NAO_ENCONTRADO_,
							codigoBacenPais));
		}

		endereco.setPais(pais);

		// setando UF.
		String codigoIBGEUF = row.getCodigoUF();
		// Long.valueOf parses "00" as 0 anyway; this only changes the code shown in the error
		// message.
		if ("00".equals(codigoIBGEUF)) {
			codigoIBGEUF = "0";
		}

		ufTemp.setCodigoIbge((codigoIBGEUF != null) ? Long
				.valueOf(codigoIBGEUF) : null);

		uf = (UF) hashSetUFs.get(ufTemp);

		if (uf == null) {
			throw new MasterDataServiceException(getBundle()
					.getMensagemComParametro(IBGE_NAO_ENCONTRADO_, codigoIBGEUF,
							endereco.getPais().getCodigoBacen()));
		}

		endereco.setUf(uf);

		// setando Municipio.

		String codigoIBGEMunicipio = row.getCodigoMunicipio();

		if ("0000000".equals(codigoIBGEMunicipio)) {
			codigoIBGEMunicipio = "0";
		}

		// Unlike the UF code, a null code is not guarded here and fails in Long.valueOf.
		municipioTemp.setCodigoIbge(Long.valueOf(codigoIBGEMunicipio));

		municipio = (Municipio) hashSetMunicipios.get(municipioTemp);

		if (municipio == null) {
			throw new MasterDataServiceException(getBundle()
					.getMensagemComParametro(IBGE_NAO_ENCONTRADO_,
							codigoIBGEMunicipio, endereco.getUf()
									.getCodigoIbge()));
		}

		endereco.setMunicipio(municipio);

		endereco.setBairro(row.getBairro());

		endereco.setCep(row.getCEP());

		endereco.setComplemento(row.getComplemento());

		endereco.setLogradouro(row.getLogradouro());

		endereco.setNumero(row.getNumero());

		endereco.setTelefone(row.getTelefone());

		return endereco;
	}

	/**
	 * 
	 * @param row do xls.
	 * @return Dados Basicos configurado.
	 */
	protected DadosBasicos buildDadosBasicos(DadosBasicosXlsRowWrapper row) {

		DadosBasicos dadosBasicos = new DadosBasicos();
		// Setando o tipo de pessoa.

		TipoPessoaEnum tipoPessoaRow = row.getTipoPessoa();
		dadosBasicos.setTipoDePessoa(tipoPessoaRow);

		// Kept in a field as a side effect; buildEndereco reads it for the same row.
		codigoBacenPais = row.getCodigoBacenPais();

		// verificando o tipo de pessoa para configurar o tipo de pessoa
		// para o dados basicos.
		if (tipoPessoaRow.equals(TipoPessoaEnum.FISICA)) {

			// CPF/CNPJ is parsed only for Brazil; parsing drops leading zeros, e.g. "01234567890"
			// becomes 1234567890.
			if (codigoBacenPais.equals(BACEN_BRASIL))
				dadosBasicos.setCpf(Long.parseLong(row.getCPFCNPJ()));

			dadosBasicos.setNome(row.getRazaoSocialNome());

		} else if (tipoPessoaRow.equals(TipoPessoaEnum.JURIDICA)) {

			if (codigoBacenPais.equals(BACEN_BRASIL))
				dadosBasicos.setCnpj(Long.parseLong(row.getCPFCNPJ()));

			dadosBasicos.setRazaoSocial(row.getRazaoSocialNome());

			dadosBasicos.setNomeFantasia(row.getNomeFantasia());
		}

		// caracteristicas gerais;

		dadosBasicos.setEmail(row.getEmail());

		dadosBasicos.setStatus(row.getStatus());

		if (dadosBasicos.getStatus().equals(StatusEnum.INATIVO)) {
			// Inactive imported records always get this fixed justification.
			dadosBasicos.setJustificativa(IMPORTADO_INATIVO);
		}

		if (codigoBacenPais.equals(BACEN_BRASIL)) {// configurando
			// IE.

			boolean isento;
			// se o país não for o brasil inscrição estadual é não obrigatório,
			// ficando assim para a arquitetura atual sei que somente o pais
			// Brasil tem Inscrição Estadual será usada uma flag "isento" para
			// verificação.
			isento = row.isIsento();

			dadosBasicos.setIsentoIcms(isento);

			if (isento) {
				dadosBasicos.setInscricaoEstadual(ISENTO);
			} else {
				dadosBasicos.setInscricaoEstadual(row.getInscricaoEstadual());

				// An inscricao estadual typed as ISENTO also marks the record exempt.
				if (ISENTO.equals(dadosBasicos.getInscricaoEstadual())) {
					dadosBasicos.setIsentoIcms(true);
				}
			}
		} else {// fora do Brasil a chave unica e gerada a partir da data.
			// Uses the shared import date, so each foreign row gets the next second as its key.
			dadosBasicos.setUcCpfCnpj(voidConcurrencyUC(data));
		}

		return dadosBasicos;
	}

	private static long ultimaChaveGerada;

	/**
	 * Avanca a data em pelo menos um segundo para gerar um valor unico.
	 * @param data data a ser avancada (alterada no proprio objeto)
	 * @return a data avancada como texto
	 */
	public String voidConcurrencyUC(Date data) {
		// Changes the given Date itself: a base of 10:00:00 yields 10:00:01, then 10:00:02.
		// Date.toString shows seconds, so a one-second step keeps the strings distinct.
		// The step is also taken from the last value handed out, so separate imports never repeat.
		synchronized (DadosBasicosImporterXlsBean.class) {
			ultimaChaveGerada = Math.max(data.getTime() + 1000,
					ultimaChaveGerada + 1000);
			data.setTime(ultimaChaveGerada);
		}

		return data.toString();
	}

	/**
	 * Carrega os mapas de paises, UFs e municipios para consulta.
	 * @param listaPaises
	 */
	protected void populaPais(List<Pais> listaPaises) {
		// PAIS
		hashSetPaises = new HashMap<Object, Object>(Math.max(
				(int) (listaPaises.size() / .75f) + 1, 16));
		addAll(listaPaises, hashSetPaises);

		for (Pais pais : listaPaises) {
			// UF
			addAll(pais.getUf(), hashSetUFs);

			for (UF uf : pais.getUf()) {
				// MUNICIPIO
				addAll(uf.getMunicipio(), hashSetMunicipios);
			}
		}
	}

	public boolean addAll(Collection<? extends Object> c,
			Map<Object, Object> map) {
		boolean modified = false;
		if (c != null) {
			Iterator<? extends Object> e = c.iterator();
			while (e.hasNext()) {
				if (add(e.next(), map))
					modified = true;
			}
		}

		return modified;
	}

	private boolean add(Object e, Map<Object, Object> map) {
		// Each element is both key and value, so get with an equal probe returns the stored
		// instance; true only for a new key.
		return (map.put(e, e) == null);
	}

	protected void limparMapas() {
		this.hashSetPaises.clear();
		this.hashSetUFs.clear();
		this.hashSetMunicipios.clear();
	}

	public PaisBeanLocal getPaisBeanLocal() {
		return paisBeanLocal;
	}

	public void setPaisBeanLocal(PaisBeanLocal paisBeanLocal) {
		this.paisBeanLocal = paisBeanLocal;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getData() {
		return data;
	}

	private Pais paisTemp = new Pais();

	private UF uf;

	private UF ufTemp = new UF();

	private Municipio municipio;

	private Municipio municipioTemp = new Municipio();

	private String codigoBacenPais;

	private HashMap<Object, Object> hashSetPaises;

	private HashMap<Object, Object> hashSetUFs = new HashMap<Object, Object>();

	private HashMap<Object, Object> hashSetMunicipios = new HashMap<Object, Object>();

}
