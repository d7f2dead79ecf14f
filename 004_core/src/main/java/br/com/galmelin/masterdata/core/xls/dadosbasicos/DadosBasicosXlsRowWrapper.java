/*
 * Reads and writes one spreadsheet row of partner basic data at fixed column positions: status,
 * names, person type, tax ids, e-mail, address, ICMS exemption and phone. Each getter fetches its
 * cell with getCell and turns it into text with XlsUtils.getCellRowValue. It may then normalize
 * the text, and it checks presence, length or allowed codes. Failures go to
 * throwConversionException with a localized message from getBundle() and the offending cell. The
 * CPF/CNPJ, state registration and exemption getters first read the country column, and they
 * accept data only when the padded code is COD_BACEN_BRASIL. The setters write values back into
 * the same columns through XlsUtils, and isFilledRow tells whether any column holds data.
 */
package br.com.galmelin.masterdata.core.xls.dadosbasicos;

import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.AbstractXlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;
import br.com.galmelin.masterdata.entity.Municipio;
import br.com.galmelin.masterdata.entity.Pais;
import br.com.galmelin.masterdata.entity.UF;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;

public class DadosBasicosXlsRowWrapper extends AbstractXlsRowWrapper {
	
	/**
	 * Used only by log, so conversion tracing appears at debug level.
	 */
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Human-readable column labels, passed as message parameters and written into the debug trace.
	 */
	private static final String STATUS_DO_PARCEIRO = "Status do Parceiro";
	private static final String NOME_FANTASIA = "Nome Fantasia";
	private static final String TELEFONE = "Telefone";
	private static final String RAZAO_SOCIAL_NOME = "Razão Social/Nome";
	private static final String CPF_OU_CNPJ = "CPF ou CNPJ";
	private static final String CODIGO_DO_PAIS = "Código do País";
	private static final String INSCRICAO_ESTADUAL = "Inscrição Estadual";
	private static final String COMPLEMENTO = "Complemento";
	private static final String PESSOA_FISICA_JURIDICA = "Pessoa Física/Jurídica";
	private static final String ISENTO = "Isento";
	private static final String NUMERO = "Número";
	protected static final String CEP = "CEP";
	private static final String BAIRRO = "Bairro";
	private static final String CODIGO_DA_UF = "Código da UF";
	private static final String CODIGO_DO_MUNICIPIO = "Código do Município";
	private static final String LOGRADOURO = "Logradouro";
	private static final String EMAIL = "Email";
	
	/**
	 * Message key used when a Brazil-only column is read for a row whose country code is not
	 * COD_BACEN_BRASIL.
	 */
	private static final String DADO_NAO_PERTINENTE_EXTERIOR_ = "dadoNaoPertinente_";
	private static final String COLUNA_INVALIDA = "msgErroCodigoInvalido_";
	
	/**
	 * Compared against the left-padded result of getCodigoBacenPais, so a cell holding "1058"
	 * matches and a shorter code such as "58" becomes "0058" and does not.
	 */
	private static final String COD_BACEN_BRASIL = "1058";

	/**
	 * Zero-based column indexes, used by both the getters and the setters. No constant names
	 * column 17; the error column is 18.
	 */
	public static final int CELL_NUM_STATUS = 0;
	public static final int CELL_NUM_NOME_FANTASIA = 1;
	public static final int CELL_NUM_RAZAO_SOCIAL_NOME = 2;
	public static final int CELL_NUM_PESSOA_FISICA_JURIDICA = 3;
	public static final int CELL_NUM_CNPJ_CPF = 4;
	public static final int CELL_NUM_INSCRICAO_ESTADUAL = 5;
	public static final int CELL_NUM_EMAIL = 6;
	public static final int CELL_NUM_LOGRADOURO = 7;
	public static final int CELL_NUM_NUMERO = 8;
	public static final int CELL_NUM_COMPLEMENTO = 9;
	public static final int CELL_NUM_CODIGO_BACEN_PAIS = 10;
	public static final int CELL_NUM_CODIGO_IBGE_UF = 11;
	public static final int CELL_NUM_CODIGO_IBGE_MUNICIPIO = 12;
	public static final int CELL_NUM_BAIRRO = 13;
	public static final int CELL_NUM_CEP = 14;
	public static final int CELL_NUM_ISENTO = 15;
	public static final int CELL_NUM_TELEFONE = 16;
	public static final int CELL_NUM_ERRO = 18;
	
	/**
	 * Upper bound, inclusive, of the scan in isFilledRow, so columns 0 through 18 are inspected.
	 */
	public static final int CELL_NUM_ULTIMA_COLUNA = Integer.parseInt(CELL_NUM_ERRO+"");
	
	/**
	 * Codes accepted in the exemption column: "1" means exempt and "2" means not exempt. setIsento
	 * writes them as numeric cells.
	 */
	private static final String ISENTO_DE_ICMS = "1";
	private static final String NAO_ISENTO_DE_ICMS = "2";
	
	private static final int TAMANHO_CODIGO_BACEN = 4;
	
	/**
	 * Holds the cell most recently fetched by any getter or by the scan in isFilledRow. It is
	 * shared state, so a getter that calls another getter has this field replaced by that call.
	 */
	protected Cell cell;
	protected String value;
	
	public StatusEnum getStatus() throws ConversionCellException {
		log(STATUS_DO_PARCEIRO);
		
		cell = getCell(CELL_NUM_STATUS);
		String value = XlsUtils.getCellRowValue(cell);
		
		StatusEnum status = null;
		
		//Valida campo obrigatorio
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", STATUS_DO_PARCEIRO), cell);
		}
		else {
			// An unknown code makes lookupPorCodigo yield null, which is then reported as an
			// invalid code quoting the raw cell text.
			status = StatusEnum.lookupPorCodigo(value);
			
			if(status == null) {
				throwConversionException(getBundle().getMensagemComParametro("msgErroCodigoInvalido_", STATUS_DO_PARCEIRO, value), cell);
			}
		}
		return status;
	}
	
	public void setStatus(StatusEnum codigoStatus) {
		XlsUtils.setCellRowValue(row, CELL_NUM_STATUS, Cell.CELL_TYPE_NUMERIC, codigoStatus.getCodigoTipo());
	}
	
	public String getNomeFantasia() throws ConversionCellException{
		log(NOME_FANTASIA);
		
		cell = getCell(CELL_NUM_NOME_FANTASIA);
		String value = XlsUtils.getCellRowValue(cell);
		
		// Optional column: null passes, and only texts longer than 60 characters are rejected. The
		// message carries the bounds 1 and 60 plus the actual length.
		if(value != null && value.length() > 60) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", NOME_FANTASIA, 1, 60, value.length()), cell);
		}
		return value;
	}
	
	public void setNomeFantasia(String nomeFantasia) {
		XlsUtils.setCellRowValue(row, CELL_NUM_NOME_FANTASIA, Cell.CELL_TYPE_STRING, nomeFantasia);
	}
	
	public String getRazaoSocialNome() throws ConversionCellException {
		log(RAZAO_SOCIAL_NOME);
		
		cell = getCell(CELL_NUM_RAZAO_SOCIAL_NOME);
		String value = XlsUtils.getCellRowValue(cell);
		
		// Required column holding 2 to 60 characters; a single-character name is reported with the
		// bounds 2 and 60.
		if(value == null){
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", RAZAO_SOCIAL_NOME), cell);
		}
		else if(value.length() > 60 || value.length() < 2){
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", RAZAO_SOCIAL_NOME, 2, 60, value.length()), cell);
		}
		
		return value;
	}
	public void setRazaoSocialNome(String razaoSocialNome) {
		XlsUtils.setCellRowValue(row, CELL_NUM_RAZAO_SOCIAL_NOME, Cell.CELL_TYPE_STRING, razaoSocialNome);
	}

	public TipoPessoaEnum getTipoPessoa() throws ConversionCellException {
		log(PESSOA_FISICA_JURIDICA);
		
		cell = getCell(CELL_NUM_PESSOA_FISICA_JURIDICA);
		String value = XlsUtils.getCellRowValue(cell);
		
		TipoPessoaEnum tipoPessoa = null;
		
		//Valida campo obrigatorio
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", PESSOA_FISICA_JURIDICA), cell);
		}
		else {
			// Same pattern as getStatus: missing text is a mandatory-column error, and an unknown
			// code is an invalid-code error built with COLUNA_INVALIDA.
			tipoPessoa = TipoPessoaEnum.lookupPorCodigo(value);
			
			if(tipoPessoa == null) {
				throwConversionException(getBundle().getMensagemComParametro(COLUNA_INVALIDA, PESSOA_FISICA_JURIDICA, value), cell);
			}
		}
		
		return tipoPessoa;
	}
	
	public void setTipoPessoa(TipoPessoaEnum tipoPessoa) {
		XlsUtils.setCellRowValue(row, CELL_NUM_PESSOA_FISICA_JURIDICA, Cell.CELL_TYPE_STRING, tipoPessoa.getCodigoTipo());
	}
	
	public String getCPFCNPJ() throws ConversionCellException {
		
		// The country cell is validated before the CPF/CNPJ cell is read, so a bad country code is
		// reported before anything about this column.
		if(getCodigoBacenPais().equals(COD_BACEN_BRASIL)){
			log(CPF_OU_CNPJ);
			
			cell = getCell(CELL_NUM_CNPJ_CPF);
			String value = XlsUtils.getCellRowValue(cell);
			
			if(value == null){
				throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", CPF_OU_CNPJ), cell);
			}
			else{
				// All non-digits are stripped before the length check. For example,
				// "123.456.789-01" becomes "12345678901" with 11 digits and is accepted as a CPF;
				// 14 digits are accepted as a CNPJ, and any other count is rejected.
				value = value.replaceAll("[^0-9]", "");
				
				
				if(!(value.length() == 14) && !(value.length() == 11)){
					throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", CPF_OU_CNPJ, 11, 14, value.length()), cell);
				}
			}
			return value;
		}
		else { 
			throwConversionException(getBundle().getMensagemComParametro(DADO_NAO_PERTINENTE_EXTERIOR_, CPF_OU_CNPJ), getCell(CELL_NUM_CNPJ_CPF));
		}
		
		return null;
	}
	
	public void setCPFCNPJ(String cpfCnpj) {
		XlsUtils.setCellRowValue(row, CELL_NUM_CNPJ_CPF, Cell.CELL_TYPE_STRING, cpfCnpj);
	}
	
	public String getInscricaoEstadual() throws ConversionCellException {
		String value = "";
		
		if(getCodigoBacenPais().equals(COD_BACEN_BRASIL)){
			log(INSCRICAO_ESTADUAL);
	
			cell = getCell(CELL_NUM_INSCRICAO_ESTADUAL);
			value = XlsUtils.getCellRowValue(cell);
			
			// The person type decides whether an empty registration is allowed. Reading it calls
			// getTipoPessoa, which replaces the shared cell field.
			boolean jurifico = TipoPessoaEnum.JURIDICA == getTipoPessoa();  
			
			// For a non-legal person, a missing or empty registration is returned as null instead
			// of the empty string the method started with.
			if ( !jurifico && (value == null || value.length() == 0 )) {
				return null;
			}
			if(jurifico && (value == null || value.length() == 0)) {
				throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", INSCRICAO_ESTADUAL), cell);
			}
			else if(value.length() < 2 || value.length() > 14){
				throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", INSCRICAO_ESTADUAL, 2, 14, StringUtils.length(value)), cell);
			}
			else if(!StringUtils.isNumeric(value) && !("ISENTO".equals(value))){
				throwConversionException(getBundle().getMensagemComParametro(COLUNA_INVALIDA, INSCRICAO_ESTADUAL, value), cell);
			}
		}
		else {
			throwConversionException(getBundle().getMensagemComParametro(DADO_NAO_PERTINENTE_EXTERIOR_, INSCRICAO_ESTADUAL), getCell(CELL_NUM_INSCRICAO_ESTADUAL));
		}
		return value;
	}
	
	public void setInscricaoEstadual(String inscEstadual) {
		XlsUtils.setCellRowValue(row, CELL_NUM_INSCRICAO_ESTADUAL, Cell.CELL_TYPE_STRING, inscEstadual);
	}

	public String getEmail() throws ConversionCellException {
		log(EMAIL);
		
		cell = getCell(CELL_NUM_EMAIL);
		String value = XlsUtils.getCellRowValue(cell);
		
		// Optional column: null passes and up to 120 characters are allowed. The lower bound in
		// the message is 0.
		if(value != null && value.length() > 120) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", EMAIL, 0, 120, value.length()), cell);
		}
		
		return value;
	}
	
	public void setEmail(String email) {
		XlsUtils.setCellRowValue(row, CELL_NUM_EMAIL, Cell.CELL_TYPE_STRING, email);
	}
	
	
	public String getLogradouro() throws ConversionCellException{
		log(LOGRADOURO);
		
		cell = getCell(CELL_NUM_LOGRADOURO);
		String value = XlsUtils.getCellRowValue(cell);
		
		// Required column holding 2 to 60 characters, with the same checks as the corporate name.
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", LOGRADOURO), cell);
		}
		else if(value.length() > 60 || value.length() < 2){
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", LOGRADOURO, 2, 60, value.length()), cell);
		}
		
		return value;
	}

	public void setLogradouro(String logradouro) {
		XlsUtils.setCellRowValue(row, CELL_NUM_LOGRADOURO, Cell.CELL_TYPE_STRING, logradouro);
	}
	
	public String getNumero() throws ConversionCellException{
		log(NUMERO);
		
		cell = getCell(CELL_NUM_NUMERO);
		String value = XlsUtils.getCellRowValue(cell);
		
		//Valida campo obrigatorio
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", NUMERO), cell);
		}
		else if(value.length() > 60 || value.length() < 1){
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", NUMERO, 1, 60, value.length()), cell);
		}
		
		return value;
	}
	
	public void setNumero(String numero) {
		XlsUtils.setCellRowValue(row, CELL_NUM_NUMERO, Cell.CELL_TYPE_STRING, numero);
	}
	
	public String getComplemento() throws ConversionCellException{
		log(COMPLEMENTO);
		
		cell = getCell(CELL_NUM_COMPLEMENTO);
		String value = XlsUtils.getCellRowValue(cell);
		
		// Optional column: only a length above 60 is rejected.
		if(value != null && value.length() > 60) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", COMPLEMENTO, 1, 60, value.length()), cell);
		}
		
		return value;
	}
	
	public void setComplemento(String complemento) {
		XlsUtils.setCellRowValue(row, CELL_NUM_COMPLEMENTO, Cell.CELL_TYPE_STRING, complemento);
	}
	
	public String getCodigoBacenPais() throws ConversionCellException{
		log(CODIGO_DO_PAIS);
		
		cell = getCell(CELL_NUM_CODIGO_BACEN_PAIS);
		String value = XlsUtils.getCellRowValue(cell);

		//Valida campo obrigatorio
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", CODIGO_DO_PAIS), cell);
		}
		else if(value.length() < 2 || value.length() > 4){
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", CODIGO_DO_PAIS, 2, 4, value.length()), cell);
		}
		
		if(value.length() < TAMANHO_CODIGO_BACEN){
			value = StringUtils.leftPad(value, TAMANHO_CODIGO_BACEN, "0");
		}
		
		return value;
	}
	
	public void setCodigoBacenPais(Pais pais) {
		XlsUtils.setCellRowValue(row, CELL_NUM_CODIGO_BACEN_PAIS, Cell.CELL_TYPE_STRING, pais.getCodigoBacen());
	}
	
	public String getCodigoUF() throws ConversionCellException{
		log(CODIGO_DA_UF);
		
		cell = getCell(CELL_NUM_CODIGO_IBGE_UF);
		String value = XlsUtils.getCellRowValue(cell);
		
		// A lone "0" is widened to "00" so that it passes the exact two-character check below. Any
		// other text must already have exactly 2 characters.
		if("0".equals(value)){
			value = "00";
		}
		
		//Valida campo obrigatorio
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", CODIGO_DA_UF), cell);
		}
		else if(value.length() != 2){
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", CODIGO_DA_UF, 2, 2, value.length()), cell);
		}
		
		return value;
	}
	
	public void setCodigoUf(UF uf) {
		// The IBGE code is written through the integer-numeric helper as a string of its numeric
		// value.
		XlsUtils.setCellRowValueIntegerNumeric(row, CELL_NUM_CODIGO_IBGE_UF, Cell.CELL_TYPE_STRING, uf.getCodigoIbge().toString(), true);
	}
	
	public String getCodigoMunicipio() throws ConversionCellException{
		log(CODIGO_DO_MUNICIPIO);
		
		cell = getCell(CELL_NUM_CODIGO_IBGE_MUNICIPIO);
		String value = XlsUtils.getCellRowValue(cell);
		
		// A lone "0" is widened to seven zeros so that it passes the exact seven-character check.
		// Other texts must have exactly 7 characters.
		if("0".equals(value)){
			value = "0000000";
		}
		
		//Valida campo obrigatorio
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", CODIGO_DO_MUNICIPIO), cell);
		}
		else if(value.length() != 7){
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", CODIGO_DO_MUNICIPIO, 7, 7, value.length()), cell);
		}
		
		return value;
	}
	
	
	public void setCodigoMunicipio(Municipio municipio) {
		XlsUtils.setCellRowValueIntegerNumeric(row, CELL_NUM_CODIGO_IBGE_MUNICIPIO, Cell.CELL_TYPE_STRING, municipio.getCodigoIbge().toString(), true);
	}
	
	public String getBairro() throws ConversionCellException{
		log(BAIRRO);
		
		cell = getCell(CELL_NUM_BAIRRO);
		String value = XlsUtils.getCellRowValue(cell);
		
		//Valida campo obrigatorio
		if(value == null) {
			throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", BAIRRO), cell);
		}
		else if(value.length() < 1 || value.length() > 60){
			throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", BAIRRO, 1, 60, value.length()), cell);
		}
		
		return value;
	}
	
	public void setBairro(String bairro) {
		XlsUtils.setCellRowValue(row, CELL_NUM_BAIRRO, Cell.CELL_TYPE_STRING, bairro);
	}
	
	public String getCEP() throws ConversionCellException {
		log(CEP);

		cell = getCell(CELL_NUM_CEP);
		String value = XlsUtils.getCellRowValue(cell);

		// Optional column. When present, dashes are removed and surrounding blanks trimmed, and
		// exactly 8 characters must remain. For example, "01310-100" becomes "01310100".
		if(value != null) {
			value = value.replaceAll("-", "").trim();
			
			if (value.length() != 8) {
				throwConversionException(
						getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", CEP,
								8, 8, value.length()), cell);
			}
		}
		
		return value;
	}
	
	public void setCEP(String cep) {
		XlsUtils.setCellRowValue(row, CELL_NUM_CEP, Cell.CELL_TYPE_STRING, cep);
	}
	
	public String getTelefone() {
		log(TELEFONE);
		
		cell = getCell(CELL_NUM_TELEFONE);
		String value = XlsUtils.getCellRowValue(cell);
		
		if(value != null) {
			// Only dashes and parentheses are removed, and the result must have 6 to 14
			// characters. For example, "(11)3333-4444" becomes "1133334444" with 10 characters,
			// while "(11) 3333-4444" keeps its space and becomes "11 33334444" with 11 characters.
			value = value.replaceAll("-", "").replace("(", "").replace(")", "");
			
			if(value.length() < 6 || value.length() > 14) {
				throwConversionException(getBundle().getMensagemComParametro("msgErroQuantidadeCaracteresInvalida_", TELEFONE, 6, 14, value.length()), cell);
			}
		}
		
		return value;
	}
	
	public void setTelefone(String telefone) {
		XlsUtils.setCellRowValue(row, CELL_NUM_TELEFONE, Cell.CELL_TYPE_STRING, telefone);
	}
	
	public boolean isIsento() throws ConversionCellException{
		
		// Exemption is only meaningful for Brazil; for any other country code the column is
		// reported as not pertinent.
		if(getCodigoBacenPais().equals(COD_BACEN_BRASIL)){
			log(ISENTO);
			
			cell = getCell(CELL_NUM_ISENTO);
			String value = XlsUtils.getCellRowValue(cell);
		
			if(value != null) {
				// A present value other than "1" or "2" is reported as an invalid code. A null
				// value falls through to the mandatory-column branch below.
				if(!ISENTO_DE_ICMS.equals(value) && !NAO_ISENTO_DE_ICMS.equals(value)) {
					throwConversionException(getBundle().getMensagemComParametro("msgErroCodigoInvalido_", ISENTO, value), cell);	
				}
			}
			
			if(NAO_ISENTO_DE_ICMS.equals(value)){
				return false;
			}
			else if(ISENTO_DE_ICMS.equals(value)){
				return true;
			}
			else {
				throwConversionException(getBundle().getMensagemComParametro("msgErroColunaObrigatoria_", ISENTO), cell);
			}
		}
		else {
			throwConversionException(getBundle().getMensagemComParametro(DADO_NAO_PERTINENTE_EXTERIOR_, ISENTO), getCell(CELL_NUM_ISENTO));
		}
		return false;
	}
	
	public void setIsento(boolean isIsento) {
		// Always writes a numeric cell holding one of the two exemption codes, which isIsento
		// reads back.
		if(isIsento){
			XlsUtils.setCellRowValueIntegerNumeric(row, CELL_NUM_ISENTO, Cell.CELL_TYPE_NUMERIC, ISENTO_DE_ICMS, false);
		}
		else {
			XlsUtils.setCellRowValueIntegerNumeric(row, CELL_NUM_ISENTO, Cell.CELL_TYPE_NUMERIC, NAO_ISENTO_DE_ICMS, false);
		}
	}
	
	/**
	 * Scans the row from the first column through CELL_NUM_ULTIMA_COLUNA and stops at the first
	 * cell whose value is not empty. It reads raw cells through XlsUtils.getValue instead of
	 * getCell, and it overwrites the shared cell field as it goes.
	 */
	public boolean isFilledRow() {
		for (int i = 0 ; i <= CELL_NUM_ULTIMA_COLUNA; i++) {
			cell = row.getCell(i);
			
			String val = XlsUtils.getValue(cell);
			
			if(StringUtils.isNotEmpty(val)) {
				return true;
			}
		}
		
		return false;
	}

	protected void log(String mensagem) {
		// POI row numbers start at zero, so one is added to report the row as it appears in the
		// spreadsheet.
		logger.debug("Convertendo " + mensagem + " - linha: " + (row.getRowNum() + 1));
	}
}
