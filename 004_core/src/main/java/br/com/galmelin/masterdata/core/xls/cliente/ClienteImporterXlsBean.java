package br.com.galmelin.masterdata.core.xls.cliente;

import br.com.galmelin.masterdata.core.ClienteBeanLocal;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.CpfCnpjValidator;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.ImporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.XlsParser;
import br.com.galmelin.masterdata.core.xls.XlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.dadosbasicos.DadosBasicosImporterXlsBean;
import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;
import br.com.galmelin.masterdata.core.xls.exception.ExporterXlsException;
import br.com.galmelin.masterdata.core.xls.exception.ImporterXlsException;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Pais;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Classe responsavel por realizar a importacao do arquivo xls de clientes enviado
 */
@Stateless(name = "clienteImporterXlsBean")
@Local(ImporterXlsBeanLocal.class)
public class ClienteImporterXlsBean extends DadosBasicosImporterXlsBean
		implements ImporterXlsBeanLocal {

	@EJB(mappedName = "clienteBean/local")
	private ClienteBeanLocal clienteBeanLocal;

	@EJB(mappedName = "clienteExporterXlsBean/local")
	private ExporterXlsBeanLocal<Cliente> clienteExporterBeanLocal;
	
	
	private XlsParser<ClienteXlsRowWrapper> clienteXlsParser;
	
	private List<Pais> listaPais;
		
	private String clienteBundle;
	
	@PostConstruct
	public void init(){
		clienteBundle = getBundle().getMensagem("entidadeCliente");
	}

	/**
	 * Metodo para ler um arquivo xls e convertor os dados para um CLiente validarlo e gravar no banco
	 * @param conteudoXls o arquivo xls
	 * @param filial a ser associado ao objeto Cliente
	 * @return o arquivo xls de erro
	 * @throws ImporterXlsException Exception
	 */
	@Override
	public byte[] importar(InputStream conteudoXls, Filial filial)
			throws ImporterXlsException {

		// A new parser per call; the instance is kept in a field but only used within this call.
		this.clienteXlsParser = new ClienteXlsParser();
		try {
			List<ClienteXlsRowWrapper> clienteRows = clienteXlsParser
					.parse(conteudoXls);
			return converterRowParaCliente(clienteRows, filial);
		} catch (Exception e) {		
			// Any failure from parsing or conversion, including non-row errors, aborts the whole
			// import as ImporterXlsException.
			throw new ImporterXlsException(e.getMessage(), e);
		}
	}

	/**
	 * @param clienteRows as linhas convertidas da planilha
	 * @param filial a ser associada aos clientes
	 * @return o arquivo de erro
	 * @throws ImporterXlsException Exception
	 */
	private byte[] converterRowParaCliente(
			List<ClienteXlsRowWrapper> clienteRows, Filial filial)
			throws ImporterXlsException, MasterDataServiceException {

		List<Cliente> listaValidos = new ArrayList<Cliente>();
		Map<XlsRowWrapper, String> mapInvalidos = new HashMap<XlsRowWrapper, String>();
		boolean planilhaValidada = false;
		listaPais = paisBeanLocal.findAll();
		// Base date for the keys of rows outside Brazil; each such row moves it forward one
		// second, so it is reset on every import.
		this.setData(new Date());

		// conjunto para verificar se existe CLIENTES duplicados na planilha
		Set<String> CNPJCPF_usados = new HashSet<String>();

		// Must run before the loop: buildEndereco looks countries, UFs and municipios up in the
		// maps filled here.
		populaPais(listaPais);
		logger.info("inicio do mapper dos elementos");

		long inicio = Calendar.getInstance().getTimeInMillis();

		for (ClienteXlsRowWrapper row : clienteRows) {			
			row.setBundle(this.getBundle());
			
			// Verificação de linha vazia para saber que é fim da planilha
			if (!row.isFilledRow()) {
				// The first unfilled row ends the sheet; filled rows after it are never read.
				break;
			}
			// Set only once a filled row is seen; if the first row is empty the import fails
			// below.
			planilhaValidada = true;
			// mapeamento e validacao dos dados do Cliente
			try {
				// Held in fields because validaCPFCNPJ and the duplicate check work on
				// dadosBasicos.
				this.cliente = buildCliente(row);
				this.dadosBasicos = this.cliente.getDadosBasicos();
				// validacao de CPF/CNPJ se existe um duplicado na mesma planilha
				CpfCnpjValidator.validaCPFCNPJ(dadosBasicos);
				// The first row with a given CPF/CNPJ wins; later rows with the same key go to the
				// error map.
				if (CNPJCPF_usados.contains(dadosBasicos.getUcCpfCnpj())) {
					throw new MasterDataServiceException(
							getBundle()
									.getMensagemComParametro(
											CNPJ_CPF_EXISTENTE_, CNPJ_CPF));
				} else {
					// adicionado o CPF/CNPJ para indicar de duplicidade
					CNPJCPF_usados.add(dadosBasicos.getUcCpfCnpj());
				}

				// The filial must be set before validation so the bean validation sees it.
				this.cliente.setFilial(filial);

				ValidationUtils.isObjectValid(this.cliente);

				listaValidos.add(this.cliente);
			} catch (ConversionCellException e) {
				mapInvalidos.put(row, e.getMessage());
			} catch (MasterDataServiceException e) {
				mapInvalidos.put(row, e.getMessage());
			}
		}

		// Integer division, so 1999 ms is logged as 1 second.
		logger.info("fim do mapper - "
				+ (Calendar.getInstance().getTimeInMillis() - inicio) / 1000L
				+ " segundos");
		logger.info(" quantidade itens listaValidos - " + listaValidos.size());

		if (planilhaValidada) {

			// verifica se existe CNPJ/CPF cadastrado
			// obter todos os CPFCNPJ
			Set<Cliente> listaBase = new HashSet<Cliente>(
					clienteBeanLocal.findAllPorFilial(filial.getId()));
			List<Cliente> existentesNaBase = new ArrayList<Cliente>();

			if (!listaBase.isEmpty()) {
				// Iterates over a copy so removing from listaValidos does not break the iteration.
				List<Cliente> listaVerificacao = new ArrayList<Cliente>(
						listaValidos);
				for (Cliente cliente : listaVerificacao) {
					if (listaBase.contains(cliente)) {
						existentesNaBase.add(cliente);
						listaValidos.remove(cliente);
					}
				}
			}		
			byte[] xlsErroBytes = null;
			try {
				// The error file lists rows already stored for this filial plus rows rejected
				// above; it is built before the insert.
				xlsErroBytes = clienteExporterBeanLocal.exportarErro(
						existentesNaBase, mapInvalidos);
			} catch (ExporterXlsException e) {
				
				throw new ImporterXlsException(e);
			} catch (IOException e) {
				
				throw new ImporterXlsException(e);
			}
			
			// With no valid rows nothing is inserted, but the error file is still returned.
			if (!listaValidos.isEmpty()) {
				insert(listaValidos);
			}
			// Reached only on success; populaPais recreates the country map but only adds to the
			// UF and municipio maps.
			this.limparMapas();
			return xlsErroBytes;

		} else {
			throw new ImporterXlsException(getBundle()
					.getMensagemComParametro("msgErroValidarDocumento",
							PLANILHA));
		}

	}

	/**
	 * @param lista de Cliente
	 * @throws MasterDataServiceException
	 */
	private void insert(List<Cliente> lista)
			throws MasterDataServiceException {
		try {
			// Saves all valid clients in one batch; a failure is logged and rethrown with the
			// entity's message.
			clienteBeanLocal.batchInsert(lista);

		} catch (MasterDataServiceException e) {
			String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", clienteBundle);
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Constroi a entidade cliente a partir de um row.
	 * @param row o row da planilha.
	 * @return uma instancia de Cliente.
	 * @throws MasterDataServiceException MasterDataServiceException
	 */
	private Cliente buildCliente(ClienteXlsRowWrapper row) throws MasterDataServiceException {

		Cliente cliente = new Cliente();

		// Must come before buildEndereco: it stores the country code that buildEndereco reads.
		cliente.setDadosBasicos(buildDadosBasicos(row));

		cliente.setEndereco(buildEndereco(row, this.listaPais));

		cliente.setInscricaoSuframa(row.getInscricaoSuframa());
		
		return cliente;
	}

	public ClienteBeanLocal getClienteBeanLocal() {
		return clienteBeanLocal;
	}

	public void setClienteBeanLocal(ClienteBeanLocal clienteBeanLocal) {
		this.clienteBeanLocal = clienteBeanLocal;
	}

	public void setClienteExporterBeanLocal(
			ExporterXlsBeanLocal<Cliente> clienteExporterBeanLocal) {
		this.clienteExporterBeanLocal = clienteExporterBeanLocal;
	}

	private Logger logger = Logger.getLogger(ClienteImporterXlsBean.class);

	private Cliente cliente;
	private DadosBasicos dadosBasicos;
}
