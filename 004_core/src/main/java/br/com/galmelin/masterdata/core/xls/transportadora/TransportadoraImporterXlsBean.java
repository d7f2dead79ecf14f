/*
 * Imports carriers for one branch from an uploaded sheet. The parser turns the stream into row
 * wrappers. Each filled row is built into a Transportadora and checked, then either collected as
 * valid or mapped to its error message, and valid carriers that match ones already stored for the
 * branch are moved aside. The exporter then builds an error workbook from the rejected and
 * already-stored entries, the remaining valid carriers are batch inserted, and the error bytes are
 * returned. The country list, the current entity and the parser are instance fields written during
 * each import, and the country list must be loaded before any row is built.
 */
package br.com.galmelin.masterdata.core.xls.transportadora;

import br.com.galmelin.masterdata.core.TransportadoraBeanLocal;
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
import br.com.galmelin.masterdata.entity.DadosBasicos;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.Transportadora;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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

@Stateless(name = "transportadoraImporterXlsBean")
@Local(ImporterXlsBeanLocal.class)
public class TransportadoraImporterXlsBean extends DadosBasicosImporterXlsBean implements ImporterXlsBeanLocal {

	@EJB(mappedName = "transportadoraBean/local")
	private TransportadoraBeanLocal transportadoraBeanLocal;

	@EJB(mappedName = "transportadoraExporterXlsBean/local")
	private ExporterXlsBeanLocal<Transportadora> transportadoraExporterBeanLocal;

	private String transportadoraBundle;

	private XlsParser<TransportadoraXlsRowWrapper> transportadoraXlsParser;
	private Transportadora transportadora;
	private DadosBasicos dadosBasicos;
	private List<Pais> listaPais;

	public void setTransportadoraBeanLocal(TransportadoraBeanLocal transportadoraBeanLocal) {
		this.transportadoraBeanLocal = transportadoraBeanLocal;
	}

	public void setTransportadoraExporterBeanLocal(ExporterXlsBeanLocal<Transportadora> transportadoraExporterBeanLocal) {
		this.transportadoraExporterBeanLocal = transportadoraExporterBeanLocal;
	}

	/**
	 * Caches the localized entity name used in the save-error message.
	 */
	@PostConstruct
	public void init() {
		transportadoraBundle = getBundle().getMensagem("entidadeTransportadora");
	}

	/**
	 * Any failure, including parse errors and an empty sheet, surfaces as ImporterXlsException
	 * carrying the cause's message.
	 */
	public byte[] importar(InputStream conteudoXls, Filial filial) throws ImporterXlsException {
		transportadoraXlsParser = new TransportadoraXlsParser();
		try {
			List<TransportadoraXlsRowWrapper> transportadoraRows = transportadoraXlsParser.parse(conteudoXls);
			return converterRowParaTransportadora(transportadoraRows, filial);
		} catch (Exception e) {
			throw new ImporterXlsException(e.getMessage(), e);
		}
	}

	private byte[] converterRowParaTransportadora(List<TransportadoraXlsRowWrapper> transportadoraRows, Filial filial)
			throws ImporterXlsException, MasterDataServiceException {
		boolean planilhaValidada = false;

		// Loaded before the loop because buildTransportadora passes listaPais to buildEndereco for
		// each row.
		listaPais = paisBeanLocal.findAll();

		setData(new Date());
		List<Transportadora> listaValidas = new ArrayList<Transportadora>();
		Map<XlsRowWrapper, String> mapInvalidos = new HashMap<XlsRowWrapper, String>();
		Set<String> CNPJCPF_usados = new HashSet<String>();

		populaPais(listaPais);

		for (TransportadoraXlsRowWrapper row : transportadoraRows) {
			row.setBundle(getBundle());
			if (!row.isFilledRow()) {
				// primeira linha vazia será considerada como tendo o fim da planilha
				break;
			}
			// Set once at least one filled row exists. A sheet whose first data row is empty fails
			// after the loop.
			planilhaValidada = true;
			try {
				transportadora = buildTransportadora(row);
				dadosBasicos = transportadora.getDadosBasicos();
				CpfCnpjValidator.validaCPFCNPJ(dadosBasicos);

				// Catches duplicates within the same upload. The first row with a given CPF/CNPJ
				// is kept, and later ones are rejected with the atributoExistente message.
				if (CNPJCPF_usados.contains(dadosBasicos.getUcCpfCnpj())) {
					throw new MasterDataServiceException(getBundle().getMensagemComParametro("atributoExistente",
							"CNPJ/CPF"));
				}
				// Recorded before ValidationUtils runs, so a row that then fails validation still
				// blocks later rows with the same number.
				CNPJCPF_usados.add(dadosBasicos.getUcCpfCnpj());

				transportadora.setFilial(filial);
				ValidationUtils.isObjectValid(transportadora);
				
				listaValidas.add(transportadora);

			} catch (ConversionCellException e) {
				mapInvalidos.put(row, e.getMessage());
			} catch (MasterDataServiceException e) {
				mapInvalidos.put(row, e.getMessage());
			}
		}

		if (!planilhaValidada) {
			// planilha não possui dados suficientes.
			throw new ImporterXlsException(getBundle()
					.getMensagemComParametro("msgErroValidarDocumento", "Planilha"));
		}

		// Membership is tested with Transportadora's equals and hashCode against all carriers of
		// the branch.
		Set<Transportadora> listaBase = new HashSet<Transportadora>(transportadoraBeanLocal.findAllPorFilial(filial
				.getId()));
		List<Transportadora> existentesNaBase = new ArrayList<Transportadora>();

		if (!listaBase.isEmpty()) {
			// Iterating over a copy lets matches be removed from listaValidas without a
			// ConcurrentModificationException. The loop variable shadows the transportadora field.
			List<Transportadora> listaVerificacao = new ArrayList<Transportadora>(listaValidas);
			for (Transportadora transportadora : listaVerificacao) {
				if (listaBase.contains(transportadora)) {
					existentesNaBase.add(transportadora);
					listaValidas.remove(transportadora);
				}
			}
		}

		// The error workbook is built before inserting. It is null when there were no rejected or
		// already-stored rows.
		byte[] xlsErroBytes = null;
		try {
			xlsErroBytes = transportadoraExporterBeanLocal.exportarErro(existentesNaBase, mapInvalidos);
		} catch (ExporterXlsException e) {
			throw new ImporterXlsException(e);
		} catch (IOException e) {
			throw new ImporterXlsException(e);
		}

		if (!listaValidas.isEmpty()) {
			insert(listaValidas);
		}
		limparMapas();
		return xlsErroBytes;
	}

	/**
	 * Logs the failure and rethrows it with a localized message naming the entity, keeping the
	 * original as cause.
	 */
	private void insert(List<Transportadora> lista) throws MasterDataServiceException {
		try {
			transportadoraBeanLocal.batchInsert(lista);
		} catch (MasterDataServiceException e) {
			String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", transportadoraBundle);
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	private Transportadora buildTransportadora(TransportadoraXlsRowWrapper row) throws MasterDataServiceException {
		Transportadora transportadora = new Transportadora();

		transportadora.setDadosBasicos(buildDadosBasicos(row));
		transportadora.setEndereco(buildEndereco(row, listaPais));

		return transportadora;
	}

	private Logger logger = Logger.getLogger(TransportadoraImporterXlsBean.class);

}
