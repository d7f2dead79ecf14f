/*
 * Builds a carrier spreadsheet from a classpath template. Each export loads a fresh copy of the
 * template's first sheet, appends data rows from zero-based row index 17 down, and returns the
 * serialized workbook as bytes. exportar writes one row per entity. exportarErro first copies back
 * the rejected import rows, each with its error message in column 18, and then appends the
 * entities that already exist. The sheet and the next-row counter are instance fields shared by
 * the private helpers, so each public call must reset both before any row is written.
 */
package br.com.galmelin.masterdata.core.xls.transportadora;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.utils.XlsUtils;
import br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.XlsRowWrapper;
import br.com.galmelin.masterdata.core.xls.exception.ExporterXlsException;
import br.com.galmelin.masterdata.entity.Transportadora;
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

@Stateless(name = "transportadoraExporterXlsBean")
@Local(ExporterXlsBeanLocal.class)
public class TransportadoraExporterXlsBean extends BaseBean implements ExporterXlsBeanLocal<Transportadora> {

	/**
	 * The current sheet and the next zero-based row index. Each public method sets them, and every
	 * createRow call advances the index.
	 */
	private Sheet sheet;
	private int rownum;

	public byte[] exportar(List<Transportadora> listaTransportadora) throws ExporterXlsException, IOException {
		// Resetting the index here keeps rows from an earlier call on this bean instance from
		// shifting the output. Index 17 leaves the template's upper rows untouched.
		rownum = 17;
		sheet = criarPlanilha();
		criarLinhas(listaTransportadora);
		return getXlsBytes();
	}

	@Override
	public byte[] exportarErro(List<Transportadora> objects, Map<XlsRowWrapper, String> map) throws ExporterXlsException,
			IOException {
		// With nothing to report, the method returns null rather than an empty workbook.
		if (objects.isEmpty() && map.size() < 1) {
			return null;
		}
		rownum = 17;
		sheet = criarPlanilha();
		// Rejected rows come first, in the map's iteration order. With a HashMap, such as the
		// importer passes, they need not follow the order of the uploaded sheet. The
		// already-stored entities are written below them.
		for (Map.Entry<XlsRowWrapper, String> item : map.entrySet()) {
			Row row = sheet.createRow(rownum++);
			reCriarLinha(item.getKey(), row);
			XlsUtils.setCellRowValue(row, 18, 1, item.getValue());
		}
		criarLinhas(objects);
		return getXlsBytes();
	}

	/**
	 * Copies columns 0 to 16 of an uploaded row as text into the new row. The wrapper must be a
	 * TransportadoraXlsRowWrapper, or the cast throws ClassCastException. The order of the
	 * statements has no effect, because each column is written on its own.
	 */
	private void reCriarLinha(XlsRowWrapper wrapper, Row row) {
		TransportadoraXlsRowWrapper clienteWrapper = (TransportadoraXlsRowWrapper) wrapper;
		CellUtil.createCell(row, 0, getCellValue(clienteWrapper.getCell(0)));
		CellUtil.createCell(row, 1, getCellValue(clienteWrapper.getCell(1)));
		CellUtil.createCell(row, 3, getCellValue(clienteWrapper.getCell(3)));
		CellUtil.createCell(row, 2, getCellValue(clienteWrapper.getCell(2)));
		CellUtil.createCell(row, 4, getCellValue(clienteWrapper.getCell(4)));
		CellUtil.createCell(row, 6, getCellValue(clienteWrapper.getCell(6)));
		CellUtil.createCell(row, 7, getCellValue(clienteWrapper.getCell(7)));
		CellUtil.createCell(row, 8, getCellValue(clienteWrapper.getCell(8)));
		CellUtil.createCell(row, 9, getCellValue(clienteWrapper.getCell(9)));
		CellUtil.createCell(row, 10, getCellValue(clienteWrapper.getCell(10)));
		CellUtil.createCell(row, 11, getCellValue(clienteWrapper.getCell(11)));
		CellUtil.createCell(row, 12, getCellValue(clienteWrapper.getCell(12)));
		CellUtil.createCell(row, 13, getCellValue(clienteWrapper.getCell(13)));
		CellUtil.createCell(row, 14, getCellValue(clienteWrapper.getCell(14)));
		CellUtil.createCell(row, 15, getCellValue(clienteWrapper.getCell(15)));
		CellUtil.createCell(row, 5, getCellValue(clienteWrapper.getCell(5)));
		CellUtil.createCell(row, 16, getCellValue(clienteWrapper.getCell(16)));
	}

	/**
	 * Numeric cells are truncated to a long, so 123.9 becomes "123" and values beyond the long
	 * range saturate at Long.MAX_VALUE. Formula, boolean and blank cells become "".
	 */
	private String getCellValue(Cell cell) {
		if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			Double value = cell.getNumericCellValue();
			if (value == null) {
				return "";
			} else {
				return Long.toString(value.longValue());
			}
		} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
			return cell.getStringCellValue();
		} else {
			return "";
		}
	}

	/**
	 * Loading the template on every call gives each export its own workbook, so no rows from an
	 * earlier export remain.
	 */
	private HSSFSheet criarPlanilha() throws IOException {
		InputStream is = this.getClass().getClassLoader()
				.getResourceAsStream("br/com/galmelin/masterdata/core/modelos/parceiroTransportadora.xls");
		HSSFWorkbook workbook = new HSSFWorkbook(is);
		HSSFSheet hssfSheet = workbook.getSheetAt(0);
		return hssfSheet;
	}

	private void criarLinhas(List<Transportadora> listaTransportadoras) {
		for (Transportadora transportadora : listaTransportadoras) {
			criarLinha(transportadora);
		}
	}

	private void criarLinha(Transportadora transportadora) {
		// Each entity takes the current rownum and then increments it.
		Row row = sheet.createRow(rownum++);

		TransportadoraXlsRowWrapper wrapper = new TransportadoraXlsRowWrapper();
		wrapper.wrap(row);

		wrapper.setStatus(transportadora.getDadosBasicos().getStatus());
		wrapper.setNomeFantasia(transportadora.getDadosBasicos().getNomeFantasia());

		TipoPessoaEnum tipoPessoa = transportadora.getDadosBasicos().getTipoDePessoa();
		wrapper.setTipoPessoa(tipoPessoa);

		// Natural persons use nome and legal entities use razaoSocial. Any other type, or a null
		// type, leaves that column unset.
		if (TipoPessoaEnum.FISICA.equals(tipoPessoa)) {
			wrapper.setRazaoSocialNome(transportadora.getDadosBasicos().getNome());
		} else if (TipoPessoaEnum.JURIDICA.equals(tipoPessoa)) {
			wrapper.setRazaoSocialNome(transportadora.getDadosBasicos().getRazaoSocial());
		}

		// The CPF wins when both numbers are present. The number is zero-padded to its fixed
		// width: a CPF of 1234567890 becomes 01234567890, and a CNPJ is padded to 14 digits.
		if (transportadora.getDadosBasicos().getCpf() != null) {
			wrapper.setCPFCNPJ(StringUtils.leftPad(transportadora.getDadosBasicos().getCpf().toString(), 11, "0"));
		} else if (transportadora.getDadosBasicos().getCnpj() != null) {
			wrapper.setCPFCNPJ(StringUtils.leftPad(transportadora.getDadosBasicos().getCnpj().toString(), 14, "0"));
		} else {
			wrapper.setCPFCNPJ("");
		}

		wrapper.setInscricaoEstadual(transportadora.getDadosBasicos().getInscricaoEstadual());
		wrapper.setEmail(transportadora.getDadosBasicos().getEmail());
		wrapper.setLogradouro(transportadora.getEndereco().getLogradouro());
		wrapper.setNumero(transportadora.getEndereco().getNumero());
		wrapper.setComplemento(transportadora.getEndereco().getComplemento());
		wrapper.setCodigoBacenPais(transportadora.getEndereco().getPais());
		wrapper.setCodigoUf(transportadora.getEndereco().getUf());
		wrapper.setCodigoMunicipio(transportadora.getEndereco().getMunicipio());
		wrapper.setBairro(transportadora.getEndereco().getBairro());
		wrapper.setCEP(transportadora.getEndereco().getCep());
		wrapper.setIsento(transportadora.getDadosBasicos().isIsentoIcms());
		wrapper.setTelefone(transportadora.getEndereco().getTelefone());
		// An entity without an id is marked with the already-exists message in column 18, the same
		// column exportarErro uses for row errors.
		if (transportadora.getId() == null) {
			XlsUtils.setCellRowValue(row, 18, 1, "Transportadora já existe na base");
		}
	}

	/**
	 * An IOException while writing is wrapped in ExporterXlsException. Closing a
	 * ByteArrayOutputStream has no effect, so the finally block does not lose the returned bytes.
	 */
	private byte[] getXlsBytes() throws ExporterXlsException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
