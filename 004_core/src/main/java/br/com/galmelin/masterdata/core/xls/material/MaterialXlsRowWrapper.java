package br.com.galmelin.masterdata.core.xls.material;

import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.AbstractXlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;
import br.com.galmelin.masterdata.enums.OrigemMaterialEnum;
import br.com.galmelin.masterdata.enums.ProdutoEspecificoEnum;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.UtilizacaoMaterialEnum;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;

/**
 * 
 * MaterialXlsRowWrapper.java
 * 
 * Classe para realizar a conversão do Material para o XLS
 *
 */
public class MaterialXlsRowWrapper extends AbstractXlsRowWrapper {

	private static final Logger LOGGER = Logger.getLogger(MaterialXlsRowWrapper.class);
	
	/**
	 * Column indexes are zero-based and shared by every getter and setter, so changing one moves
	 * the column for both reading and writing.
	 */
	public static final int CELL_NUM_CODIGO_PRODUTO = 0;
	
	public static final int CELL_NUM_CEAN_UNITARIO = 1;
	
	public static final int CELL_NUM_CEAN_GRUPO = 2;
	
	public static final int CELL_NUM_DESC_PRODUTO = 3;
	
	public static final int CELL_NUM_COD_NCM = 4;
	
	public static final int CELL_NUM_COD_UNIDADE_MEDIDA = 5;
	
	public static final int CELL_NUM_COD_STATUS = 6;
	
	public static final int CELL_NUM_ORIGEM_MATERIAL = 7;
	
	public static final int CELL_NUM_UTILIZACAO_MATERIAL = 8;
	
	public static final int CELL_NUM_VLR_MATERIAL = 9;
	
	public static final int CELL_NUM_PESO_LIQUIDO = 10;
	
	public static final int CELL_NUM_PESO_BRUTO = 11;
	
	public static final int CELL_NUM_PRODUTO_ESPECIFICO = 12;
	
	/**
	 * Must stay equal to the highest column index, because isFilledRow scans columns 0 through
	 * this value inclusive; a column added after PRODUTO_ESPECIFICO is ignored by that check
	 * unless this constant moves with it.
	 */
	public static final int CELL_NUM_ULTIMA_COLUNA = CELL_NUM_PRODUTO_ESPECIFICO;
	
	private static final String CODIGO_DO_PRODUTO = "Código do Produto";
	
	private static final String DESCRICAO_DO_PRODUTO = "Descrição do Produto";
	
	private static final String CODIGO_NCM = "Código NCM";
	
	private static final String UNIDADE_DE_MEDIDA = "Unidade de Medida";
	
	private static final String STATUS = "Status";
	
	private static final String ORIGEM_DO_MATERIAL = "Origem do Material";
	
	private static final String UTILIZACAO_DO_MATERIAL = "Utilização do Material";
	
	private static final String CEAN_UNITARIO = "CEAN Unitario";
	
	private static final String CEAN_GRUPO = "CEAN Grupo";
	
	private static final String VALOR_DO_MATERIAL = "Valor do Material";
	
	private static final String PESO_LIQUIDO = "Peso Líquido";
	
	private static final String PESO_BRUTO = "Peso Bruto";
	
	private static final String PRODUTO_ESPECIFICO = "Produto Específico";
	
	//Caracteres padrão chave do messages
	protected static final String COLUNA_OBRIGATORIA_ = "colunaObrigatoria_";
	
	/**
	 * Message key prefixes are resolved through the bundle together with the parameters passed at
	 * each call.
	 */
	protected static final String QUANT_CARACTERES_MAX_ = "quantidadeMaxCaracteresInvalida_";
	
	protected static final String VALOR_INVALIDO_ = "valorInvalido_";


	/**
	 * Obtém o código do produto
	 * 
	 * @return Código do produto do fornecedor. @Size(max = 60) @NotNull
	 */
	public String getCodigoProduto() throws ConversionCellException{
		// Logging comes before the cell is read, so the debug output names the field even when the
		// conversion fails.
		log(CODIGO_DO_PRODUTO);
		Cell cell = this.getCell(CELL_NUM_CODIGO_PRODUTO);
		String value = XlsUtils.getCellRowValue(cell);
		// A null value raises the mandatory-column message with the column title.
		if(value == null){
			this.throwConversionException(this.getBundle().getMensagemComParametro(COLUNA_OBRIGATORIA_, CODIGO_DO_PRODUTO), cell);
		} else if(value.length() > 60){
			// The limit goes in as text with the actual length; a 75-character code produces "60"
			// and 75.
			this.throwConversionException(this.getBundle().getMensagemComParametro(QUANT_CARACTERES_MAX_, "60", value.length()), cell);
		}
		return value;
	}
	
	/**
	 * Setar o código do produto
	 * 
	 * @param codigoProduto
	 */
	public void setCodigoProduto(String codigoProduto){
		XlsUtils.setCellRowValue(this.row, CELL_NUM_CODIGO_PRODUTO, 1, codigoProduto);
	}
	
	/**
	 * Obtém o código EAN do fabricante
	 * 
	 * @return Código EAN do fabricante. @Size(max = 14)
	 */
	public String getCEANUnitario() throws ConversionCellException{
		log(CEAN_UNITARIO);
		Cell cell = this.getCell(CELL_NUM_CEAN_UNITARIO);
		String value = XlsUtils.getCellRowValue(cell);
		// The manufacturer EAN is optional; only length is checked, up to 14 characters.
		if(value != null && value.length() > 14){
			this.throwConversionException(this.getBundle().getMensagemComParametro(QUANT_CARACTERES_MAX_, "14", value.length()), cell);
		}
		return value;
	}
	
	/**
	 * Seta o código EAN do fabricante
	 * 
	 * @param ceanUnitario
	 */
	public void setCEANUnitario(String ceanUnitario){
		XlsUtils.setCellRowValue(this.row, CELL_NUM_CEAN_UNITARIO, 1, ceanUnitario);
	}
	
	/**
	 * Obtém o código EAN de grupo
	 * 
	 * @return Código EAN de grupo. @Size(max = 14)
	 */
	public String getCEANGrupo() throws ConversionCellException{
		log(CEAN_GRUPO);
		Cell cell = this.getCell(CELL_NUM_CEAN_GRUPO);
		String value = XlsUtils.getCellRowValue(cell);
		// The group EAN is optional; only length is checked, up to 14 characters.
		if(value != null && value.length() > 14){
			this.throwConversionException(this.getBundle().getMensagemComParametro(QUANT_CARACTERES_MAX_, "14", value.length()), cell);
		} 
		return value;
	}
	
	/**
	 * Seta o código EAN de grupo
	 * 
	 * @param ceanGrupo
	 * @throws ConversionCellException 
	 */
	public void setCEANGrupo(String ceanGrupo) throws ConversionCellException{
		XlsUtils.setCellRowValue(this.row, CELL_NUM_CEAN_GRUPO, 1, ceanGrupo);
	}

	/**
	 * Obtém a descrição do produto
	 * 
	 * @return Descrição do produto. @Size(max = 120) @NotNull
	 */
	public String getDescricaoProduto() throws ConversionCellException {
		log(DESCRICAO_DO_PRODUTO);
		Cell cell = this.getCell(CELL_NUM_DESC_PRODUTO);
		String value = XlsUtils.getCellRowValue(cell);
		if(value == null){
			this.throwConversionException(this.getBundle().getMensagemComParametro(COLUNA_OBRIGATORIA_, DESCRICAO_DO_PRODUTO), cell);
		} else if(value.length() > 120){
			// Descriptions longer than 120 characters are rejected with the limit and the actual
			// length.
			this.throwConversionException(this.getBundle().getMensagemComParametro(QUANT_CARACTERES_MAX_, "120", value.length()), cell);
		}
		return value;
	}
	
	/**
	 * Seta a descrição do produto
	 * 
	 * @param descricaoProduto
	 */
	public void setDescricaoProduto(String descricaoProduto){
		XlsUtils.setCellRowValue(this.row, CELL_NUM_DESC_PRODUTO, 1, descricaoProduto);
	}
	
	/**
	 * Obtém o código NCM do produto
	 * 
	 * @return Código do NCM. @Size(max = 8) @NotNull
	 */
	public String getCodigoNCM() throws ConversionCellException{
		log(CODIGO_NCM);
		Cell cell = this.getCell(CELL_NUM_COD_NCM);
		String value = XlsUtils.getCellRowValue(cell);
		if(value == null){
			this.throwConversionException(this.getBundle().getMensagemComParametro(COLUNA_OBRIGATORIA_, CODIGO_NCM), cell);
		} else if(value.length() > 8){
			// NCM codes longer than 8 characters are rejected with the limit and the actual
			// length.
			this.throwConversionException(this.getBundle().getMensagemComParametro(QUANT_CARACTERES_MAX_, "8", value.length()), cell);
		} 
		return value;
	}
	
	/**
	 * Seta o código NCM do produto
	 * 
	 * @param codigoNCM
	 */
	public void setCodigoNCM(String codigoNCM){
		XlsUtils.setCellRowValue(this.row, CELL_NUM_COD_NCM, 1, codigoNCM);
	}
	
	/**
	 * Obtém o código da Unidade de Medida
	 * 
	 * @return Código descritivo da unidade de medida. @Size(max = 6) @NotNull
	 */
	public String getCodigoUnidadeMedida() throws ConversionCellException{
		log(UNIDADE_DE_MEDIDA);
		Cell cell = this.getCell(CELL_NUM_COD_UNIDADE_MEDIDA);
		String value = XlsUtils.getCellRowValue(cell);
		if(value == null){
			this.throwConversionException(this.getBundle().getMensagemComParametro(COLUNA_OBRIGATORIA_, UNIDADE_DE_MEDIDA), cell);
		} else if(value.length() > 6){
			// Unit codes longer than 6 characters are rejected with the limit and the actual
			// length.
			this.throwConversionException(this.getBundle().getMensagemComParametro(QUANT_CARACTERES_MAX_, "6", value.length()), cell);
		} 
		return value;
	}
	
	/**
	 * Seta o código da Unidade de Medida
	 * 
	 * @param codigoUnidadeMedida
	 */
	public void setCodigoUnidadeMedida(String codigoUnidadeMedida){
		XlsUtils.setCellRowValue(this.row, CELL_NUM_COD_UNIDADE_MEDIDA, 1, codigoUnidadeMedida);
	}
	
	/**
	 * Obtém o código do status do material
	 * 
	 * @return Código do status do material. @NotNull
	 */
	public StatusEnum getCodigoStatus() throws ConversionCellException{
		log(STATUS);
		StatusEnum status = null;
		Cell cell = this.getCell(CELL_NUM_COD_STATUS);
		String value = XlsUtils.getCellRowValue(cell);
		if(value == null){
			this.throwConversionException(this.getBundle().getMensagemComParametro(COLUNA_OBRIGATORIA_, STATUS), cell);
		} else {
			// The cell text is matched against the enum codes; a null result means the code is
			// unknown and raises the invalid-code message with the text read.
			status = StatusEnum.lookupPorCodigo(value);
			if(status == null){
				this.throwConversionException(this.getBundle().getMensagemComParametro("msgErroCodigoInvalido_", STATUS, value), cell);
			}
		}
		return status;
	}
	
	/**
	 * Seta o código do status do material
	 * 
	 * @param codigoStatus
	 */
	public void setCodigoStatus(StatusEnum codigoStatus){
		// A null status leaves the cell unwritten rather than clearing it.
		if(codigoStatus != null){
			XlsUtils.setCellRowValueIntegerNumeric(this.row, CELL_NUM_COD_STATUS, 1, codigoStatus.getCodigoTipo(), Boolean.FALSE);
		}
	}
	
	/**
	 * Obtém o código de origem do material
	 * 
	 * @return Código de origem do material. @NotNull
	 */
	public OrigemMaterialEnum getOrigemMaterial() throws ConversionCellException{
		log(ORIGEM_DO_MATERIAL);
		OrigemMaterialEnum origemMaterial = null;
    	Cell cell = this.getCell(CELL_NUM_ORIGEM_MATERIAL);
		String value = XlsUtils.getCellRowValue(cell);
		if(value == null){
			this.throwConversionException(this.getBundle().getMensagemComParametro(COLUNA_OBRIGATORIA_, ORIGEM_DO_MATERIAL), cell);
		} else {
			// A null lookup result means the code is unknown and raises the invalid-code message.
			origemMaterial = OrigemMaterialEnum.lookupPorCodigo(value);
			if(origemMaterial == null){
				this.throwConversionException(this.getBundle().getMensagemComParametro("msgErroCodigoInvalido_", ORIGEM_DO_MATERIAL, value), cell);
			}
		}
		return origemMaterial;
	}
	
	/**
	 * Seta o código de origem do material
	 * 
	 * @param origemMaterial
	 */
	public void setOrigemMaterial(OrigemMaterialEnum origemMaterial){
		// A null origin leaves the cell unwritten.
		if(origemMaterial != null){
			XlsUtils.setCellRowValueIntegerNumeric(this.row, CELL_NUM_ORIGEM_MATERIAL, 0, origemMaterial.getCodigoTipo(), Boolean.FALSE);
		}
	}
	
	/**
	 * Obtém o indicador da utilização do material
	 * 
	 * @return Indicador da utilização do material. @NotNull
	 */
	@SuppressWarnings("deprecation")
	public UtilizacaoMaterialEnum getUtilizacaoMaterial() throws ConversionCellException{
		log(UTILIZACAO_DO_MATERIAL);
		Cell cell = this.getCell(CELL_NUM_UTILIZACAO_MATERIAL);
		String value = XlsUtils.getCellRowValue(cell);
		UtilizacaoMaterialEnum utilizacaoMaterial = null;
		if(value == null){
			this.throwConversionException(this.getBundle().getMensagemComParametro(COLUNA_OBRIGATORIA_, UTILIZACAO_DO_MATERIAL), cell);
		} else {
			// A null lookup result means the code is unknown and raises the invalid-code message.
			utilizacaoMaterial = UtilizacaoMaterialEnum.lookupPorCodigo(value);
			if(utilizacaoMaterial == null){
				this.throwConversionException(this.getBundle().getMensagemComParametro("msgErroCodigoInvalido_", UTILIZACAO_DO_MATERIAL, value),cell);
			}
		}
		return utilizacaoMaterial;
	}
	
	/**
	 * Seta o indicador da utilização do material
	 * 
	 * @param utilizacaoMaterial
	 */
	public void setUtilizacaoMaterial(UtilizacaoMaterialEnum utilizacaoMaterial){
		// A null value leaves the cell unwritten.
		if(utilizacaoMaterial != null){
			XlsUtils.setCellRowValueIntegerNumeric(this.row, CELL_NUM_UTILIZACAO_MATERIAL, 0, utilizacaoMaterial.getCodigoTipo(), Boolean.FALSE);
		}
	}
	
	/**
	 * Obtém o valor do material
	 * 
	 * @return Valor do material
	 */
	public BigDecimal getValorMaterial() throws ConversionCellException {
		log(VALOR_DO_MATERIAL);
		Cell cell = this.getCell(CELL_NUM_VLR_MATERIAL);
		String val = XlsUtils.getCellDoubleRowValue(cell);
		try {
			// A null or non-numeric cell text makes the BigDecimal constructor throw, so an empty
			// value cell is reported as an invalid value rather than returned as null.
			return new BigDecimal(val);
		} catch(Exception e) { 
			// The column is the zero-based index and the row is shifted to the one-based number a
			// spreadsheet shows; row 0 in the sheet is reported as 1.
			throw new ConversionCellException(this.getBundle().getMensagemComParametro(VALOR_INVALIDO_, cell.getColumnIndex(), this.row.getRowNum()+1));
		}
	}
	
	/**
	 * Seta o valor do material
	 * 
	 * @param vlrMaterial
	 */
	public void setValorMaterial(BigDecimal vlrMaterial) {
		XlsUtils.setCellRowValueDecimal(this.row, CELL_NUM_VLR_MATERIAL, 0, vlrMaterial, Boolean.TRUE);
	}
	
	/**
	 * Obtém o peso líquido do produto
	 * 
	 * @return Peso Líquido do produto
	 */
	public BigDecimal getPesoLiquido() throws ConversionCellException {
		log(PESO_LIQUIDO);
		Cell cell = this.getCell(CELL_NUM_PESO_LIQUIDO);
		String val = XlsUtils.getCellDoubleRowValue(cell);
		try {
			// Same rule as the material value: an empty or non-numeric weight is reported as an
			// invalid value.
			return new BigDecimal(val);
		} catch(Exception e) { 
			throw new ConversionCellException(this.getBundle().getMensagemComParametro(VALOR_INVALIDO_, cell.getColumnIndex(),  this.row.getRowNum()+1));
		}
	}
	
	/**
	 * Seta o peso líquido do produto
	 * 
	 * @param pesoLiquido
	 */
	public void setPesoLiquido(BigDecimal pesoLiquido) {
		XlsUtils.setCellRowValueDecimal(this.row, CELL_NUM_PESO_LIQUIDO, 0, pesoLiquido, Boolean.FALSE);
	}
	

	/**
	 * Obtém o peso bruto do produto
	 * 
	 * @return Peso bruto do produto
	 */
	public BigDecimal getPesoBruto() throws ConversionCellException  {
		log(PESO_BRUTO);
		Cell cell = this.getCell(CELL_NUM_PESO_BRUTO);
		String val = XlsUtils.getCellDoubleRowValue(cell);
		try {
			// Same rule as the material value: an empty or non-numeric weight is reported as an
			// invalid value.
			return new BigDecimal(val);
		} catch(Exception e) { 
			throw new ConversionCellException(this.getBundle().getMensagemComParametro(VALOR_INVALIDO_, cell.getColumnIndex(),  this.row.getRowNum()+1));
		}
	}
	
	/**
	 * Seta o peso bruto do produto
	 * 
	 * @param pesoBruto
	 */
	public void setPesoBruto(BigDecimal pesoBruto) {
		XlsUtils.setCellRowValueDecimal(this.row, CELL_NUM_PESO_BRUTO, 0, pesoBruto, Boolean.FALSE);
	}
	
	/**
	 * Seta o tipo de produto específico
	 * 
	 * @param produtoEspecifico
	 */
	public void setProdutoEspecifico(ProdutoEspecificoEnum produtoEspecifico){
		// A null value leaves the cell unwritten, matching the optional read.
		if(produtoEspecifico != null){
			XlsUtils.setCellRowValueIntegerNumeric(this.row, CELL_NUM_PRODUTO_ESPECIFICO, 0, produtoEspecifico.getCodigoProduto(), Boolean.FALSE);
		}
	}
	
	/**
	 * Obtém o tipo de produto específico
	 * 
	 * @return Tipo de produto específico
	 */
	@SuppressWarnings("deprecation")
	public ProdutoEspecificoEnum getProdutoEspecifico() {
		log(PRODUTO_ESPECIFICO);
		Cell cell = this.getCell(CELL_NUM_PRODUTO_ESPECIFICO);
		String value = XlsUtils.getCellRowValue(cell);
		// This column is optional, so an empty cell returns null instead of raising the
		// mandatory-column message.
		if(value != null){
			// Only single-character codes are accepted; for example "12" yields the max-length
			// message with "1" and 2.
			if(value.length() > 1){
				this.throwConversionException(this.getBundle().getMensagemComParametro(QUANT_CARACTERES_MAX_, "1", value.length()), cell);
			}
			// The lookup result is returned as is; no error is raised here when the single
			// character matches no code.
			return ProdutoEspecificoEnum.lookupPorCodigo(value);
		}
		return null;
	}
	
	/**
	 * Método de loggin
	 * 
	 * @param string
	 */
	private void log(String string) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Convertendo ");
		stringBuilder.append(string);
		stringBuilder.append(" - linha: ");
		// This is the zero-based row index, one less than the row number used in the conversion
		// error messages.
		stringBuilder.append(this.row.getRowNum());
		LOGGER.debug(stringBuilder.toString());
	}

	@Override
	public boolean isFilledRow() {
		// The bound is inclusive, so with the last column at 12 this checks thirteen cells, 0
		// through 12.
		for (int i = 0; i <= MaterialXlsRowWrapper.CELL_NUM_ULTIMA_COLUNA; i++) {			
			Cell cell = this.getCell(i);
			String val = XlsUtils.getValue(cell);						
			// One non-empty cell anywhere in the range is enough to count the row as filled, even
			// if mandatory columns are blank.
			if (StringUtils.isNotEmpty(val)) {
				return true;
			}
		}
		return false;
	}
	
}
