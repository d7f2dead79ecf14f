/*
 * Builds .xls files for Cliente entities from a template workbook on the classpath. exportar loads
 * a fresh copy of the template, writes one row per Cliente from row index 17 on through
 * ClienteXlsRowWrapper setters and serializes the workbook to bytes; exportarErro does the same
 * but first copies rows that failed import, each with its error text in column 18. The sheet and
 * rownum fields carry state between these steps within one call, so criarPlanilha must run before
 * any row is written and getXlsBytes last.
 */
package br.com.galmelin.masterdata.core.xls.cliente;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.XlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ExporterXlsException;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellUtil;

/**
 * Utilizada para converter entitys em um documento excel .xls.
 */
@Stateless(name = "clienteExporterXlsBean")
@Local(ExporterXlsBeanLocal.class)
public class ClienteExporterXlsBean extends BaseBean implements ExporterXlsBeanLocal<Cliente> {

	/**
	 * Sheet of the export in progress, replaced at the start of each export.
	 */
	private Sheet sheet;

	/**
	 * Next row index to write, incremented after each created row; each export restarts it at 17,
	 * the 18th spreadsheet row, leaving the rows above it as they come from the template.
	 */
	private int rownum;

	/**
	 * @throws IOException
	 */
	public byte[] exportar(List<Cliente> listaCliente) throws ExporterXlsException, IOException {

		rownum = 17;
		sheet = criarPlanilha();
		criarLinhas(listaCliente);
		return getXlsBytes();

	}

	/**
	 * @see br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal#exportarErro(java.util.List, java.util.Map)
	 */
	@Override
	public byte[] exportarErro(List<Cliente> objects, Map<XlsRowWrapper, String> map)
			throws ExporterXlsException, IOException {		
		
		// Returns null only when there are neither entities nor error rows; if either has content
		// a file is produced.
		if(objects.isEmpty() && map.size() < 1)
		{
			return null;
		}
		
		rownum = 17;
		sheet = criarPlanilha();
		
		// Error rows come first, in the map's iteration order, followed by the entities; column 18
		// holds the error text next to the copied cells.
		for (Map.Entry<XlsRowWrapper, String> entry : map.entrySet()) {			
			Row newRow = sheet.createRow(rownum++);
			reCriarLinha(entry.getKey(), newRow);
			XlsUtils.setCellRowValue(newRow, 18, Cell.CELL_TYPE_STRING, entry.getValue());
		}
		
		criarLinhas(objects);
		
		return getXlsBytes();
	}

	/**
	 * Cria a página modelo para a inclusão das linhas com base nos objects.
	 * 
	 * @return
	 * @throws IOException
	 */
	private HSSFSheet criarPlanilha() throws IOException {
		InputStream is = this.getClass()
			.getClassLoader()
			.getResourceAsStream("br/com/galmelin/masterdata/core/modelos/parceiroCliente.xls");
		// A new workbook is read on every call, so nothing written by a previous export carries
		// over.
		HSSFWorkbook workbook = new HSSFWorkbook(is);
		HSSFSheet hssfSheet = workbook.getSheetAt(0);
		return hssfSheet;
	}

	private void criarLinhas(List<Cliente> listaCliente) {
		for (Cliente cliente : listaCliente) {
			criarLinha(cliente);
		}
	}
	
	/**
	 * Reutiliza o wrapper para a nova linha.
	 * @param wrapper
	 * @param row
	 */
	private void reCriarLinha(XlsRowWrapper wrapper, Row row) {
		
		// The key must be a ClienteXlsRowWrapper or the cast throws ClassCastException.
		ClienteXlsRowWrapper clienteWrapper = (ClienteXlsRowWrapper) wrapper;
		// Columns 0 to 17 are copied as text values; the shuffled order of indices does not matter
		// since each call targets a different column.
		CellUtil.createCell(row,  0,  getCellValue(clienteWrapper.getCell(0)));
		CellUtil.createCell(row,  1,  getCellValue(clienteWrapper.getCell(1)));
		CellUtil.createCell(row,  3,  getCellValue(clienteWrapper.getCell(3)));
		CellUtil.createCell(row,  2,  getCellValue(clienteWrapper.getCell(2)));
		CellUtil.createCell(row,  4,  getCellValue(clienteWrapper.getCell(4)));
		CellUtil.createCell(row,  6,  getCellValue(clienteWrapper.getCell(6)));
		CellUtil.createCell(row,  7,  getCellValue(clienteWrapper.getCell(7)));
		CellUtil.createCell(row,  8,  getCellValue(clienteWrapper.getCell(8)));
		CellUtil.createCell(row,  9,  getCellValue(clienteWrapper.getCell(9)));
		CellUtil.createCell(row,  10, getCellValue(clienteWrapper.getCell(10)));
		CellUtil.createCell(row,  11, getCellValue(clienteWrapper.getCell(11)));
		CellUtil.createCell(row,  12, getCellValue(clienteWrapper.getCell(12)));
		CellUtil.createCell(row,  13, getCellValue(clienteWrapper.getCell(13)));
		CellUtil.createCell(row,  14, getCellValue(clienteWrapper.getCell(14)));
		CellUtil.createCell(row,  15, getCellValue(clienteWrapper.getCell(15)));
		CellUtil.createCell(row,  5,  getCellValue(clienteWrapper.getCell(5)));
		CellUtil.createCell(row,  16, getCellValue(clienteWrapper.getCell(16)));
		CellUtil.createCell(row,  17, getCellValue(clienteWrapper.getCell(17)));
	}
	
	/**
	 * Obter valor da célula.
	 * @param cell
	 * @return
	 */
	private String getCellValue(Cell cell) {
		
		// Numbers are truncated to long, so 12345.9 gives "12345" and 14-digit ids keep every
		// digit.
		if(cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			Double value = cell.getNumericCellValue();
			if (value == null) {
				return "";
			}
			else{
				return Long.toString(value.longValue());
			}
		}
		else if(cell.getCellType() == Cell.CELL_TYPE_STRING) {
			return cell.getStringCellValue();
		}
		
		// Formula, boolean, blank and error cells come out as an empty string.
		return "";
	}

	/**
	 * Cria uma entrada na página da excel através da Entity.
	 * 
	 * @param cliente
	 */
	private void criarLinha(Cliente cliente) {

		Row newRow = sheet.createRow(rownum++);
		ClienteXlsRowWrapper wrapper = new ClienteXlsRowWrapper();
		wrapper.wrap(newRow);
		wrapper.setStatus(cliente.getDadosBasicos().getStatus());
		wrapper.setNomeFantasia(cliente.getDadosBasicos().getNomeFantasia());
		TipoPessoaEnum tipoPessoa = cliente.getDadosBasicos().getTipoDePessoa();
		wrapper.setTipoPessoa(tipoPessoa);

		// Name is taken for FISICA and razão social for JURIDICA; any other type, including null,
		// leaves that column unset.
		if (TipoPessoaEnum.FISICA.equals(tipoPessoa)) {
			wrapper.setRazaoSocialNome(cliente.getDadosBasicos().getNome());
		}
		else
			if (TipoPessoaEnum.JURIDICA.equals(tipoPessoa)) {
				wrapper.setRazaoSocialNome(cliente.getDadosBasicos().getRazaoSocial());
			}

		// CPF wins over CNPJ when both are set; padding restores leading zeros, so a CPF of
		// 123456789 becomes 00123456789, and a CNPJ is padded to 14 digits.
		if (cliente.getDadosBasicos().getCpf() != null) {
			wrapper.setCPFCNPJ(StringUtils.leftPad(cliente.getDadosBasicos().getCpf().toString(), 11, "0"));
		}
		else
			if (cliente.getDadosBasicos().getCnpj() != null) {
				wrapper.setCPFCNPJ(StringUtils.leftPad(cliente.getDadosBasicos().getCnpj().toString(), 14, "0"));
			}
			else {
				wrapper.setCPFCNPJ("");
			}
		
		wrapper
			.setEmail(cliente.getDadosBasicos().getEmail());
		wrapper
			.setLogradouro(cliente.getEndereco().getLogradouro());
		wrapper
			.setNumero(cliente.getEndereco().getNumero());
		wrapper
			.setComplemento(cliente.getEndereco().getComplemento());
		wrapper
			.setCodigoBacenPais(cliente.getEndereco().getPais());		
		wrapper
			.setCodigoUf(cliente.getEndereco().getUf());
		wrapper
			.setCodigoMunicipio(cliente.getEndereco().getMunicipio());
		wrapper
			.setBairro(cliente.getEndereco().getBairro());
		wrapper
			.setCEP(cliente.getEndereco().getCep());
				
		boolean isento =  cliente.getDadosBasicos().isIsentoIcms();		
		wrapper.setIsento(isento);
		// An ICMS-exempt client gets the literal ISENTO instead of its state registration.
		if (isento) {
			wrapper.setInscricaoEstadual("ISENTO");
		}
		else{
			wrapper.setInscricaoEstadual(cliente.getDadosBasicos().getInscricaoEstadual());
		}
		wrapper
			.setTelefone(cliente.getEndereco().getTelefone());
		wrapper
			.setInscricaoSuframa(cliente.getInscricaoSuframa());
		
		// A Cliente without id gets this message in column 18, the same column exportarErro uses
		// for error texts.
		if (cliente.getId() == null)
		{
			XlsUtils.setCellRowValue(newRow, 18, Cell.CELL_TYPE_STRING, "Cliente já existe na base");
		}			
	}

	/**
	 * Retorna o byte array do documento excel gerado.
	 * 
	 * @return
	 * @throws ExporterXlsException
	 * @throws IOException
	 */
	private byte[] getXlsBytes() throws ExporterXlsException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Write failures are wrapped in ExporterXlsException; the stream is closed in finally
		// either way.
		try {
			sheet.getWorkbook().write(out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new ExporterXlsException(e);
		} finally {
			out.close();
		}
	}
}
