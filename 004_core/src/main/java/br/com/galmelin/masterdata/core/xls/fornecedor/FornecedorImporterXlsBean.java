/*
 * Turns an uploaded supplier spreadsheet into Fornecedor records for one branch.
 * FornecedorXlsParser parses the rows, and each row is then checked and put into one of three
 * groups: rows that fail a check (kept with their message), valid suppliers already stored for the
 * branch, and new valid suppliers. The first two groups go to the exporter bean, which builds an
 * error workbook that becomes the return value. The third group is batch-inserted. The fields
 * fornecedor, dadosBasicos and listaPais hold per-call working values, so each import overwrites
 * them.
 */
package br.com.galmelin.masterdata.core.xls.fornecedor;

import br.com.galmelin.masterdata.core.FornecedorBeanLocal;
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
import br.com.galmelin.masterdata.entity.Fornecedor;
import br.com.galmelin.masterdata.entity.Pais;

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

@Stateless(name = "fornecedorImporterXlsBean")
@Local(ImporterXlsBeanLocal.class)
public class FornecedorImporterXlsBean extends DadosBasicosImporterXlsBean implements ImporterXlsBeanLocal {

    @EJB(mappedName = "fornecedorBean/local")
    private FornecedorBeanLocal                 fornecedorBeanLocal;

    @EJB(mappedName = "fornecedorExporterXlsBean/local")
    private ExporterXlsBeanLocal<Fornecedor> fornecedorExporterBeanLocal;

    private XlsParser<FornecedorXlsRowWrapper> fornecedorXlsParser;
    private List<Pais>                         listaPais;
    private Fornecedor                         fornecedor;
    private DadosBasicos                       dadosBasicos;

    private String                             fornecedorBundle;

    @PostConstruct
    public void init() {
        // Entity name used by insert in its save-failure message.
        fornecedorBundle = getBundle().getMensagem("entidadeFornecedor");
    }

    public byte[] importar(InputStream conteudoXls, Filial filial) throws ImporterXlsException {

        // A new parser for each call, so no parse state carries over between imports.
        this.fornecedorXlsParser = new FornecedorXlsParser();

        try {
            List<FornecedorXlsRowWrapper> fornecedorRows = this.fornecedorXlsParser.parse(conteudoXls);
            return converterRowParaFornecedor(fornecedorRows, filial);
        } catch (Exception e) {
          
            // Any failure, whether from parsing or from the conversion below, reaches the caller
            // as ImporterXlsException carrying the original message.
            throw new ImporterXlsException(e.getMessage(), e);
        }

    }

    private byte[] converterRowParaFornecedor(List<FornecedorXlsRowWrapper> fornecedorRows, Filial filial)
        throws ImporterXlsException, MasterDataServiceException {

        boolean planilhaValidada = false;
        // The country list is loaded once per import and reused by buildEndereco for every row.
        this.listaPais = paisBeanLocal.findAll();
        setData(new Date());

        List<Fornecedor> listaValidos = new ArrayList<Fornecedor>();
        Map<XlsRowWrapper, String> mapInvalidos = new HashMap<>();

        // CPF/CNPJ values already accepted in this upload, used to reject a repeat within the same
        // sheet.
        Set<String> CNPJCPF_usados = new HashSet<>();

        populaPais(listaPais);

        for (FornecedorXlsRowWrapper row : fornecedorRows) {
            
            row.setBundle(getBundle());
            // Reading stops at the first row that is not filled. Rows after such a gap are
            // ignored, not reported.
            if (!row.isFilledRow())
                break;

           
            // Set once at least one filled row has been seen. A sheet with none fails below.
            planilhaValidada = true;

            try {

                // A blank CEP lists the row as invalid, like the other column errors.
                row.isValidCEP();
                this.fornecedor = buildFornecedor(row);
                this.dadosBasicos = this.fornecedor.getDadosBasicos();

                // Runs before the duplicate check, so an invalid number is reported as invalid and
                // never enters the set.
                CpfCnpjValidator.validaCPFCNPJ(dadosBasicos);

                // The first row with a given CPF/CNPJ is kept. Each later row with the same value
                // goes to the error map with the atributoExistente message.
                if (CNPJCPF_usados.contains(dadosBasicos.getUcCpfCnpj())) { //ja tem na planilha

                    throw new MasterDataServiceException(getBundle().getMensagemComParametro("atributoExistente", "CNPJ/CPF"));

                } else {
                    CNPJCPF_usados.add(dadosBasicos.getUcCpfCnpj());

                }

                this.fornecedor.setFilial(filial);
                ValidationUtils.isObjectValid(this.fornecedor);
                // Only a row that passed every check above reaches the valid list.
                listaValidos.add(fornecedor);

            } catch (ConversionCellException e) { // captura erros de validacao de cpf, cnpj, cep e cidade
                // Both catch branches record the row with its message. Any other exception aborts
                // the whole import.
                mapInvalidos.put(row, e.getMessage());
            } catch (MasterDataServiceException e) { //erros de objeto e validacao
               
                mapInvalidos.put(row, e.getMessage());
            }

        }

        if (!planilhaValidada)

            throw new ImporterXlsException(getBundle().getMensagemComParametro("msgErroValidarDocumento", "Planilha"));

        // fornecedores da filial ja existentes na base
        Set<Fornecedor> listaBase = new HashSet<>(fornecedorBeanLocal.findAll(filial.getId()));
        List<Fornecedor> existentesNaBase = new ArrayList<Fornecedor>();
        if (!listaBase.isEmpty()) {

            // Iterating over a copy lets matches be removed from listaValidos without a
            // ConcurrentModificationException.
            List<Fornecedor> listaVerificacao = new ArrayList<Fornecedor>(listaValidos);
            for (Fornecedor fornecedor : listaVerificacao) {

                // The match relies on Fornecedor's equals and hashCode, since listaBase is a
                // HashSet.
                if (listaBase.contains(fornecedor)) {

                    existentesNaBase.add(fornecedor);
                    listaValidos.remove(fornecedor);

                }

            }

        }

        byte[] xlsErroBytes = null;
        try {
            // The error workbook is built before the insert. When nothing failed and nothing
            // already exists, exportarErro returns null, and so does this method.
            xlsErroBytes = fornecedorExporterBeanLocal.exportarErro(existentesNaBase, mapInvalidos);

        } catch (ExporterXlsException e) {
           
            throw new ImporterXlsException(e);
        } catch (IOException e) {
          
            throw new ImporterXlsException(e);
        }

        // A failed insert throws past limparMapas and the return, so the caller gets an exception
        // and no error workbook.
        if (!listaValidos.isEmpty())
            insert(listaValidos);

        limparMapas();
        return xlsErroBytes;

    }

    /**
     * Wraps batchInsert so a failure is logged and rethrown with a message that names the entity
     * and keeps the original cause.
     */
    private void insert(List<Fornecedor> lista) throws MasterDataServiceException {
        try {
            fornecedorBeanLocal.batchInsert(lista);
        } catch (MasterDataServiceException e) {
            String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", fornecedorBundle);
            logger.error(erro, e);
            throw new MasterDataServiceException(erro, e);
        }

    }


    /**
     * Exceptions from the builders propagate to the row loop, whose catch blocks decide whether
     * the row is marked invalid.
     */
    private Fornecedor buildFornecedor(FornecedorXlsRowWrapper row) throws MasterDataServiceException {
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setDadosBasicos(buildDadosBasicos(row));
        fornecedor.setEndereco(buildEndereco(row, listaPais));
        fornecedor.setInscricaoSuframa(row.getInscricaoSuframa());
        return fornecedor;
    }

    public void setFornecedorBeanLocal(FornecedorBeanLocal fornecedorBeanLocal) {
        this.fornecedorBeanLocal = fornecedorBeanLocal;
    }

	public void setFornecedorExporterBeanLocal(
			ExporterXlsBeanLocal<Fornecedor> fornecedorExporterBeanLocal) {
		this.fornecedorExporterBeanLocal = fornecedorExporterBeanLocal;
	}

	private Logger logger = Logger.getLogger(FornecedorImporterXlsBean.class);

}
