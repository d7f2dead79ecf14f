package br.com.galmelin.masterdata.core.utils;

import br.com.galmelin.masterdata.core.xls.exception.ConversionCellException;

import java.math.BigDecimal;
import java.text.Normalizer;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Static POI cell helpers. Conversion failures raise ConversionCellException.
 */
public final class XlsUtils {

	private static final String INTEGER = "Inteiro";
	private static final String STRING = "String";
	private static StringBuilder stringBuilder;

	private XlsUtils() { }

	/**
	 * Retorna o valor da celula do tipo recebido.
	 * @param cell- célula que deseja retornar o valor.
	 * @return String
	 */
	public static String getValue(Cell cell) {		

		if (cell == null) {
			return null;
		}

		if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
			return cell.getStringCellValue();
		}

		if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			// The cast truncates toward zero, so 12.9 gives "12" and -3.7 gives "-3". Values
			// beyond the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
			return (long)cell.getNumericCellValue()+"";
		}
		
		if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
			return "";
		}
		
		// Formula, boolean and error cells fall back to whatever text POI renders for them.
		return cell.toString();
	}
	
	/**
	 * Retorna o valor do tipo Integer.
	 * @param cell
	 * @return Integer
	 */
	public static Integer getInteger(Cell cell) {
		Integer value;
		
		try {			
			// A blank cell ("") or non-numeric text fails here. So does a numeric cell whose
			// truncated value exceeds the int range.
			value = Integer.valueOf(XlsUtils.getValue(cell));
				
		} catch (Exception exception) {
			if (cell == null) { throw new ConversionCellException("Não foi possivel converter [Valor Nullo] para " + INTEGER); }
			// throwConversionException always throws, so this catch never produces a null result.
			throwConversionException(cell.getColumnIndex(), cell.getRowIndex(), cell.toString(), INTEGER);
			value = null;
		}

		return value;		
	}

	/**
	 * Retorna o valor do tipo Long.
	 * @param cell
	 * @return Long
	 */
	public static Long getLong(Cell cell) {
		Long value;
		
		try {			
			value = Long.valueOf(XlsUtils.getValue(cell));
				
		} catch (Exception exception) {
			if (cell == null) { throw new ConversionCellException("Não foi possivel converter [Valor Nullo] para " + INTEGER); }
			throwConversionException(cell.getColumnIndex(), cell.getRowIndex(), cell.toString(), INTEGER);
			value = null;
		}

		return value;		
	}
	
	/**
	 * Retorna o valor da celula do tipo recebido.
	 * @param cell- célula que deseja retornar o valor.
	 * @return String
	 */
	public static String getDoubleValue(Cell cell) {		

		if (cell == null) {
			return null;
		}

		if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
			return cell.getStringCellValue();
		}

		if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			// Unlike getValue, this keeps the fraction: 12.5 gives "12.5" and 12 gives "12.0".
			return cell.getNumericCellValue() + "";
		}
		
		if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
			return "";
		}
		
		return cell.toString();
	}

	/**
	 * Retorna o valor de uma celula tipo string limpa sem caracteres especiais ex: acentos.
	 * @param cell- a célula que deve ser convertida.
	 * @return String- texto.
	 */
	public static String getCleanString(Cell cell) {
		if(XlsUtils.getValue(cell) == null) {			
			if (cell == null) { throw new ConversionCellException("Não foi possivel converter [Valor Nullo] para " + STRING); }
			throwConversionException(cell.getColumnIndex(), cell.getRowIndex(), "Valor Nullo", STRING);
		}	
		// NFD splits accented letters into a base letter plus combining marks, and dropping
		// non-ASCII keeps the base, so "São" becomes "Sao". Characters with no ASCII base are
		// removed entirely.
		String newStr = Normalizer.normalize(XlsUtils.getValue(cell), Normalizer.Form.NFD);
		newStr = newStr.replaceAll("[^\\p{ASCII}]", "");
		newStr = newStr.trim();			
		return newStr;
	}

	/**
	 * Lança a exceção de conversão de uma celula para outro tipo de dados.
	 * @param cellIndex
	 * @param rowIndex
	 * @param object
	 * @param type
	 */
	private static void throwConversionException(int cellIndex, int rowIndex, Object object, String type) {		
		// The builder is shared between calls and is cleared before each message is built.
		if (stringBuilder == null) { stringBuilder = new StringBuilder(); }		
		stringBuilder.delete(0, stringBuilder.length());				
		stringBuilder.append("Não foi possivel converter [" + object.toString() + "] ");
		stringBuilder.append("coluna [" + cellIndex + "] ");
		// POI rows are 0-based, while the message shows the 1-based row the user sees, so index 4
		// reports linha 5. The column stays 0-based.
		++rowIndex;
		stringBuilder.append("linha [ " + rowIndex + "] ");
		stringBuilder.append(" para " + type);		
		throw new ConversionCellException(stringBuilder.toString());
		
	}
	
	
	/**
	 * Obter Valor da celula, tratando se for valor nulo.
	 * @param cell
	 * @return
	 */
	public static String getCellRowValue(Cell cell) {
		 
		 String value = XlsUtils.getValue(cell);
		//Tratar quando o campo for nulo não pode gravar uma String Vazia.
		//campos com vinculo de Forenkey na tabela não pode ter dados vazios.
		value = StringUtils.trimToNull(value); 
		return value;
	}
	
	
	/**
	 * Obter Valor da celula, tratando se for valor nulo.
	 * @param cell
	 * @return
	 */
	public static String getCellDoubleRowValue(Cell cell) {
		 
		String value = StringUtils.defaultString(XlsUtils.getDoubleValue(cell));
		
		// Converts a decimal comma to a dot, so "1,5" becomes "1.5".
		value = value.replaceAll(",", ".");		
		//Tratar quando o campo for nulo não pode gravar uma String Vazia.
		//campos com vinculo de Forenkey na tabela não pode ter dados vazios.
		if ("".equals(value.trim())) {
			// Blank or whitespace-only values become "0" instead of an empty string.
			value = "0";
		}
			
		return value;
	}
	
	
	/**
	 * Setar valor de string da celuna no  object Cell.
	 * @param row
	 */
	public static void setCellRowValue(Row row, int numberCell, int typeCell, String valueCell ) {
		Cell cell = row.createCell(numberCell, typeCell);
		cell.setCellValue(valueCell);	
	}
	
	/**
	 * Setar valor numerico inteiro da celuna no  object Cell.
	 * @param row
	 */
	public static void setCellRowValueIntegerNumeric(Row row, int numberCell,  int typeCell, String valueCell, boolean parseLong ) {
		Cell cell = row.createCell(numberCell,  typeCell);
		if (parseLong) {
			// valueCell must be plain integer text. Null or non-numeric text throws
			// NumberFormatException.
			cell.setCellValue( Long.valueOf(valueCell));
		}
		else{
			cell.setCellValue( Integer.parseInt(valueCell ));
		}
	}
	
	/**
	 * Setar valor decimal da celuna no  object Cell.
	 * @param row
	 */
	public static void setCellRowValueDecimal(Row row, int numberCell, int typeCell,  BigDecimal valueCell, boolean parseString ) {
		Cell cell = row.createCell(numberCell, typeCell);
		if (valueCell != null) {			
			if (parseString) {
				// toPlainString avoids exponent notation, and the dot becomes a comma, so 1234.50
				// is written as the text "1234,50". The other branch stores a double, which may
				// lose precision.
				cell.setCellValue(valueCell.toPlainString().replace(".", ",") );
			}
			else{
				cell.setCellValue(Double.valueOf(valueCell.toPlainString()));
			}
		}
		else{
			// A null amount is written as numeric zero instead of being left blank.
			cell.setCellValue( 0D);
		}
	}
	
}
