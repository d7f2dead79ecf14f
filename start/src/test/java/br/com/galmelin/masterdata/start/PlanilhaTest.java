/*
 * Drives the .xls importers and exporters for clients, suppliers, carriers and materials through
 * beans looked up by name in Container. Each test builds a workbook in memory with planilha, where
 * data rows sit right under the header row. Every row comes from the juridica, fisica or material
 * template, with one cell changed to make it invalid. An import returns null when every row was
 * stored, or the bytes of an error workbook that repeats each refused row in its columns, starting
 * at the first data row, with the message in the column after the data. The tests then read cells
 * back by row and column, and check what was stored through the entity beans and what the
 * exporters write for stored records.
 */
package br.com.galmelin.masterdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.galmelin.masterdata.core.ClienteBeanLocal;
import br.com.galmelin.masterdata.core.FornecedorBeanLocal;
import br.com.galmelin.masterdata.core.MaterialBeanLocal;
import br.com.galmelin.masterdata.core.NcmBeanLocal;
import br.com.galmelin.masterdata.core.TransportadoraBeanLocal;
import br.com.galmelin.masterdata.core.UnidadeMedidaBeanLocal;
import br.com.galmelin.masterdata.core.xls.ExporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.ImporterXlsBeanLocal;
import br.com.galmelin.masterdata.core.xls.exception.ImporterXlsException;
import br.com.galmelin.masterdata.entity.Cliente;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.Fornecedor;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.entity.Transportadora;
import br.com.galmelin.masterdata.entity.UnidadeMedida;
import br.com.galmelin.masterdata.enums.StatusEnum;
import br.com.galmelin.masterdata.enums.TipoPessoaEnum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/**
 * Importação e exportação de clientes, fornecedores, transportadoras e materiais em .xls,
 * pelo início, com planilhas montadas no próprio teste.
 */
public class PlanilhaTest {

	/** Linha de cabeçalho dos parceiros; os dados começam na seguinte. */
	private static final int CABECALHO_PARCEIRO = 16;

	/**
	 * Header row of material sheets: data, error rows and exported rows start at row 30.
	 */
	private static final int CABECALHO_MATERIAL = 29;

	private static final String CNPJ = "11222333000181";

	/**
	 * Plain CPF digits; the client test imports it masked and then finds it by these digits.
	 */
	private static final String CPF = "52998224725";

	/**
	 * Used in rows that are made invalid in another column, so a lookup by it shows the row was
	 * not stored.
	 */
	private static final String CPF_2 = "11144477735";

	/**
	 * One sheet holds two valid rows and one with status 3; the valid ones are stored and the bad
	 * one comes back in the error workbook.
	 */
	@Test
	public void importaClientesEExportaOsGravados() throws Exception {
		final Filial filial = Container.filialGravada();
		final ClienteBeanLocal clienteBean = Container.bean("004_core/clienteBean");
		// Column 0 holds the partner status, reported as column 1 in messages.
		final String[] invalida = fisica("Maria Souza", CPF_2);
		invalida[0] = "3";

		final byte[] erro = Container.<ImporterXlsBeanLocal> bean("004_core/clienteImporterXlsBean")
				.importar(planilha(CABECALHO_PARCEIRO, 19, juridica("ACME Comercio Ltda", "11.222.333/0001-81"),
						fisica("Joao da Silva", "529.982.247-25"), invalida), filial);

		// The bad row is the only error row, so it sits at row 17; its message in column 18 gives
		// 1-based positions: row index 19 is "linha 20", column index 0 is "coluna 1".
		assertEquals("Valor 3 inválido para Status do Parceiro (coluna 1, linha 20)", texto(erro, 17, 18));
		assertEquals("Maria Souza", texto(erro, 17, 2));
		// The refused row stored nothing, so its CPF is not found.
		assertNull(clienteBean.findByCPF(Long.valueOf(CPF_2), filial.getId()));
		// Both documents were imported with masks, yet are found by plain digits, so the importer
		// strips the punctuation.
		final Cliente acme = clienteBean.findByCNPJ(Long.valueOf(CNPJ), filial.getId());
		final Cliente joao = clienteBean.findByCPF(Long.valueOf(CPF), filial.getId());
		assertEquals("ACME Comercio Ltda", acme.getDadosBasicos().getRazaoSocial());
		// The registration number comes from column 5 of juridica.
		assertEquals("123456789", acme.getDadosBasicos().getInscricaoEstadual());
		assertEquals("Joao da Silva", joao.getDadosBasicos().getNome());

		final List<Cliente> gravados = clienteBean.findClientesComEnderecoCompleto(Arrays.asList(acme.getId(), joao.getId()));
		// The exporter gets the records loaded with their full address, which it writes out.
		final byte[] exportado = Container.<ExporterXlsBeanLocal<Cliente>> bean("004_core/clienteExporterXlsBean").exportar(gravados);
		assertParceirosExportados(exportado);
	}

	/**
	 * Besides the mixed sheet, two single-row sheets check that a numeric CNPJ cell and an empty
	 * CEP each end in the error workbook.
	 */
	@Test
	public void importaFornecedoresEExportaOsGravados() throws Exception {
		final Filial filial = Container.filialGravada();
		final FornecedorBeanLocal fornecedorBean = Container.bean("004_core/fornecedorBean");
		final String[] invalida = juridica("X", "11.444.777/0001-61");
		// Column 17 changed to a hyphenated value, which the test expects unchanged in the error
		// row; the row fails on its one-character legal name.
		invalida[17] = "123-456-789";

		final byte[] erro = Container.<ImporterXlsBeanLocal> bean("004_core/fornecedorImporterXlsBean")
				.importar(planilha(CABECALHO_PARCEIRO, 19, juridica("ACME Comercio Ltda", CNPJ), fisica("Joao da Silva", CPF),
						invalida), filial);

		// The minimum of two characters is checked against "X", reported as column 3 of row 20.
		assertEquals("Razão Social/Nome deve ter entre 2 e 60 caracteres (informados: 1) (coluna 3, linha 20)",
				texto(erro, 17, 18));
		assertEquals("123-456-789", texto(erro, 17, 17));
		// um CNPJ digitado como número volta inteiro na planilha de erro
		final Object[] numerica = Arrays.copyOf(juridica("Y", ""), 18, Object[].class);
		// The copy to Object[] lets a Long sit in the row, so planilha writes a numeric cell; the
		// error row must show all fourteen digits as text, not a floating-point form.
		numerica[4] = Long.valueOf("11444777000161");
		final byte[] erroNumerica = Container.<ImporterXlsBeanLocal> bean("004_core/fornecedorImporterXlsBean")
				.importar(planilha(CABECALHO_PARCEIRO, 19, numerica), filial);
		assertEquals("11444777000161", texto(erroNumerica, 17, 4));
		// uma linha sem CEP vai para a planilha de erro, sem encerrar a importação
		final String[] semCep = fisica("Maria Souza", CPF_2);
		// An empty string makes planilha skip the cell, so the CEP cell is missing; row index 17
		// is reported as "linha 18".
		semCep[14] = "";
		final byte[] erroSemCep = Container.<ImporterXlsBeanLocal> bean("004_core/fornecedorImporterXlsBean")
				.importar(planilha(CABECALHO_PARCEIRO, 19, semCep), filial);
		assertEquals("Coluna obrigatória não preenchida: CEP (coluna 15, linha 18)", texto(erroSemCep, 17, 18));
		// Looked up after the two extra imports, which stored nothing: the branch still has only
		// the two rows of the first sheet.
		final Fornecedor acme = fornecedorBean.findByCNPJ(Long.valueOf(CNPJ), filial.getId());
		final Fornecedor joao = fornecedorBean.findByCPF(Long.valueOf(CPF), filial.getId());
		assertEquals(2, fornecedorBean.findAll(filial.getId()).size());

		final List<Fornecedor> gravados = fornecedorBean.findFornecedoresComEnderecoCompleto(Arrays.asList(acme.getId(), joao.getId()));
		final byte[] exportado = Container.<ExporterXlsBeanLocal<Fornecedor>> bean("004_core/fornecedorExporterXlsBean").exportar(gravados);
		assertParceirosExportados(exportado);
	}

	/**
	 * Same flow for carriers; the invalid row has an empty exemption cell.
	 */
	@Test
	public void importaTransportadorasEExportaAsGravadas() throws Exception {
		final Filial filial = Container.filialGravada();
		final TransportadoraBeanLocal transportadoraBean = Container.bean("004_core/transportadoraBean");
		final String[] invalida = fisica("Maria Souza", CPF_2);
		// Column 15 is the exemption flag, reported as "coluna 16".
		invalida[15] = "";

		final byte[] erro = Container.<ImporterXlsBeanLocal> bean("004_core/transportadoraImporterXlsBean")
				.importar(planilha(CABECALHO_PARCEIRO, 19, juridica("ACME Comercio Ltda", CNPJ), fisica("Joao da Silva", CPF),
						invalida), filial);

		assertEquals("Coluna obrigatória não preenchida: Isento (coluna 16, linha 20)", texto(erro, 17, 18));
		final Transportadora acme = transportadoraBean.findByCNPJ(Long.valueOf(CNPJ), filial.getId());
		final Transportadora joao = transportadoraBean.findByCPF(Long.valueOf(CPF), filial.getId());
		assertEquals(2, transportadoraBean.findAllPorFilial(filial.getId()).size());

		final List<Transportadora> gravadas = transportadoraBean
				.findTransportadorasComEnderecoCompleto(Arrays.asList(acme.getId(), joao.getId()));
		final byte[] exportado = Container.<ExporterXlsBeanLocal<Transportadora>> bean("004_core/transportadoraExporterXlsBean")
				.exportar(gravadas);
		assertParceirosExportados(exportado);
	}

	/**
	 * Four rows each fail for a different reason; they are read into a map keyed by the name in
	 * column 2 because the test does not rely on their order.
	 */
	@Test
	public void recusaLinhasDeParceiroComCpfInvalidoColunaFaltandoOuIbgeDesconhecido() throws Exception {
		final Filial filial = Container.filialGravada();
		final String[] cpfInvalido = fisica("Cpf Invalido", "529.982.247-26");
		final String[] semLogradouro = fisica("Sem Logradouro", CPF);
		semLogradouro[7] = "";
		final String[] ufDesconhecida = fisica("Uf Desconhecida", CPF_2);
		// Column 11 is the UF code; 99 is looked up under the country code of column 10 and not
		// found.
		ufDesconhecida[11] = "99";
		final String[] municipioDesconhecido = juridica("Municipio Desconhecido", CNPJ);
		// Column 12 is the municipality code, looked up under the UF code in column 11.
		municipioDesconhecido[12] = "3599999";

		final byte[] erro = Container.<ImporterXlsBeanLocal> bean("004_core/clienteImporterXlsBean")
				.importar(planilha(CABECALHO_PARCEIRO, 19, cpfInvalido, semLogradouro, ufDesconhecida, municipioDesconhecido), filial);

		final Map<String, String> mensagens = mensagensPorNome(erro, 17, 2, 18);
		// Four distinct names mean all four rows came back as errors.
		assertEquals(4, mensagens.size());
		// Document and lookup errors carry no column and row suffix, unlike the missing-column
		// error below at row index 18.
		assertEquals("Erro ao validar CPF: 52998224726", mensagens.get("Cpf Invalido"));
		assertEquals("Coluna obrigatória não preenchida: Logradouro (coluna 8, linha 19)", mensagens.get("Sem Logradouro"));
		assertEquals("Código IBGE 99 não encontrado para o país/UF de código 1058", mensagens.get("Uf Desconhecida"));
		assertEquals("Código IBGE 3599999 não encontrado para o país/UF de código 35", mensagens.get("Municipio Desconhecido"));
		// The only CNPJ row was refused, so no client exists under it.
		assertNull(Container.<ClienteBeanLocal> bean("004_core/clienteBean").findByCNPJ(Long.valueOf(CNPJ), filial.getId()));
	}

	/**
	 * Importing the same row twice: the first import returns null, the second refuses the row as a
	 * duplicate, and a sheet with no data rows throws.
	 */
	@Test
	public void devolveParceiroJaGravadoComoExistenteEPlanilhaVaziaERecusada() throws Exception {
		final Filial filial = Container.filialGravada();
		final ImporterXlsBeanLocal importador = Container.bean("004_core/clienteImporterXlsBean");
		assertNull(importador.importar(planilha(CABECALHO_PARCEIRO, 19, fisica("Joao da Silva", CPF)), filial));

		final byte[] erro = importador.importar(planilha(CABECALHO_PARCEIRO, 19, fisica("Joao da Silva", CPF)), filial);

		assertEquals("Cliente já existe na base", texto(erro, 17, 18));
		// The CPF in the error row is the digit string from the sheet.
		assertEquals(CPF, texto(erro, 17, 4));
		// The duplicate was not stored a second time.
		assertEquals(1, Container.<ClienteBeanLocal> bean("004_core/clienteBean").findAllPorFilial(filial.getId()).size());
		try {
			// Only the header row, no data: the importer throws instead of returning an error
			// workbook.
			importador.importar(planilha(CABECALHO_PARCEIRO, 19), filial);
			fail("planilha sem linhas aceita");
		} catch (ImporterXlsException e) {
			assertEquals("Erro ao validar Planilha", e.getMessage());
		}
	}

	/**
	 * Materials: NCM and unit must be stored first, then two valid rows and one with an invalid
	 * origin are imported and the stored ones exported.
	 */
	@Test
	public void importaMateriaisEExportaOsGravados() throws Exception {
		final Filial filial = Container.filialGravada();
		final MaterialBeanLocal materialBean = Container.bean("004_core/materialBean");
		// Without this the importer would refuse the rows for an unregistered NCM, as the next
		// test shows.
		gravaNcmEUnidade(filial);
		final String[] invalida = material("MAT-003");
		// Column 7 is the origin; 5 is refused as "coluna 8", and row index 32 as "linha 33".
		invalida[7] = "5";

		final byte[] erro = Container.<ImporterXlsBeanLocal> bean("004_core/materialImporterXlsBean")
				.importar(planilha(CABECALHO_MATERIAL, 13, material("MAT-001"), material("MAT-002"), invalida), filial);

		// Material error rows start at row 30 with the message in column 13, after the thirteen
		// data columns.
		assertEquals("Valor 5 inválido para Origem do Material (coluna 8, linha 33)", texto(erro, 30, 13));
		assertEquals("MAT-003", texto(erro, 30, 0));
		final List<Material> gravados = materialBean.findAllComNCMeUnidadeMedida(filial.getId(), 10);
		assertEquals(2, gravados.size());
		// The assertions assume the finder lists MAT-001 first.
		assertEquals("MAT-001", gravados.get(0).getCodigo());
		// "10,50" with a decimal comma is read as 10.5; compareTo ignores scale, so 10.5 and
		// 10.5000000000 compare as equal.
		assertEquals(0, new BigDecimal("10.5").compareTo(gravados.get(0).getValorUnitario()));
		assertEquals("73181500", gravados.get(0).getNcm().getCodigo());

		final byte[] exportado = Container.<ExporterXlsBeanLocal<Material>> bean("004_core/materialExporterXlsBean").exportar(gravados);
		assertEquals("MAT-001", texto(exportado, 30, 0));
		assertEquals("MAT-002", texto(exportado, 31, 0));
		assertEquals("Parafuso sextavado", texto(exportado, 30, 3));
		assertEquals("73181500", texto(exportado, 30, 4));
		assertEquals("UN", texto(exportado, 30, 5));
		// The exporter writes the unit value as text with a decimal comma and ten decimal places.
		assertEquals("10,5000000000", texto(exportado, 30, 9));
		// Column 10 is exported as a numeric cell, not as text.
		assertEquals(0.5, linha(exportado, 30).getCell(10).getNumericCellValue(), 0.0001);
		// Export rows have no message column, so that cell is absent.
		assertNull(linha(exportado, 30).getCell(13));
	}

	/**
	 * A code stored by an earlier import and an NCM with no record are both refused, keyed by
	 * material code in column 0.
	 */
	@Test
	public void recusaMaterialComNcmNaoCadastradoOuJaExistente() throws Exception {
		final Filial filial = Container.filialGravada();
		gravaNcmEUnidade(filial);
		final ImporterXlsBeanLocal importador = Container.bean("004_core/materialImporterXlsBean");
		assertNull(importador.importar(planilha(CABECALHO_MATERIAL, 13, material("MAT-001")), filial));
		final String[] semNcm = material("MAT-002");
		semNcm[4] = "99999999";

		final byte[] erro = importador.importar(planilha(CABECALHO_MATERIAL, 13, material("MAT-001"), semNcm), filial);

		final Map<String, String> mensagens = mensagensPorNome(erro, 30, 0, 13);
		assertEquals("Material já existe na base", mensagens.get("MAT-001"));
		assertEquals("NCM não cadastrado", mensagens.get("MAT-002"));
		// Only the first import stored anything: one material in the branch.
		assertEquals(1, Container.<MaterialBeanLocal> bean("004_core/materialBean").findAllPorFilial(filial.getId()).size());
	}

	/** Confere as duas linhas exportadas a partir da primeira linha de dados (17): a jurídica e a física. */
	private static void assertParceirosExportados(byte[] exportado) throws Exception {
		// The two rows are keyed by the document in column 4 because the test does not rely on the
		// exporter's order.
		final Map<String, Row> linhas = new HashMap<String, Row>();
		linhas.put(texto(exportado, 17, 4), linha(exportado, 17));
		linhas.put(texto(exportado, 18, 4), linha(exportado, 18));
		// Documents come back as bare digits even where the import had masks.
		final Row acme = linhas.get(CNPJ);
		final Row joao = linhas.get(CPF);
		assertEquals("1", acme.getCell(0).getStringCellValue());
		assertEquals("ACME", acme.getCell(1).getStringCellValue());
		assertEquals("ACME Comercio Ltda", acme.getCell(2).getStringCellValue());
		assertEquals(TipoPessoaEnum.JURIDICA.getCodigoTipo(), acme.getCell(3).getStringCellValue());
		assertEquals("123456789", acme.getCell(5).getStringCellValue());
		assertEquals("1058", acme.getCell(10).getStringCellValue());
		// Country is written as text in column 10, while UF and municipality codes are numeric
		// cells.
		assertEquals(35, (int) acme.getCell(11).getNumericCellValue());
		assertEquals(3550308, (int) acme.getCell(12).getNumericCellValue());
		// The CEP comes back without the hyphen it was imported with.
		assertEquals("01310100", acme.getCell(14).getStringCellValue());
		assertEquals("Joao da Silva", joao.getCell(2).getStringCellValue());
		assertEquals(TipoPessoaEnum.FISICA.getCodigoTipo(), joao.getCell(3).getStringCellValue());
		// No error column in exports, so column 18 is empty.
		assertNull(acme.getCell(18));
		assertNull(joao.getCell(18));
	}

	/**
	 * Stores the NCM and the active unit UN that the material template refers to.
	 */
	private static void gravaNcmEUnidade(Filial filial) throws Exception {
		Container.<NcmBeanLocal> bean("004_core/ncmBean").insert(Container.ncm(filial, "73181500"));
		final UnidadeMedida unidade = Container.unidade(filial, "UN", StatusEnum.ATIVO);
		Container.<UnidadeMedidaBeanLocal> bean("004_core/unidadeMedidaBean").insert(unidade);
	}

	/** Linha válida de pessoa jurídica em São Paulo/SP, com IE (não isenta). */
	private static String[] juridica(String razaoSocial, String cnpj) {
		// Eighteen values, columns 0 to 17: status, trade name, legal name, person type, document,
		// registration number, and the address with country, UF and municipality codes in columns
		// 10 to 12, CEP in 14 and exemption in 15.
		return new String[] {"1", "ACME", razaoSocial, "1", cnpj, "123456789", "contato@acme.com.br", "Rua das Flores", "100", "",
				"1058", "35", "3550308", "Centro", "01310-100", "2", "(11)3333-4444", "" };
	}

	/** Linha válida de pessoa física em São Paulo/SP, sem IE. */
	private static String[] fisica(String nome, String cpf) {
		// Same layout as juridica, with person type 2 and no trade name or registration number.
		return new String[] {"1", "", nome, "2", cpf, "", "", "Rua B", "10", "", "1058", "35", "3550308", "Centro", "01310-100", "2",
				"", "" };
	}

	/** Linha válida de material ativo, nacional, de revenda, com NCM 73181500 e unidade UN. */
	private static String[] material(String codigo) {
		// Thirteen values, columns 0 to 12, code first; NCM in column 4, unit in 5, origin in 7,
		// unit value with a decimal comma in 9.
		return new String[] {codigo, "", "", "Parafuso sextavado", "73181500", "UN", "1", "0", "1", "10,50", "0.5", "0.6", "" };
	}

	/**
	 * Planilha .xls com título na linha 0, cabeçalho com {@code colunas} células na linha {@code cabecalho} e as linhas
	 * dadas logo abaixo, em texto, ou numéricas onde o valor é um número (células vazias não são criadas).
	 */
	private static InputStream planilha(int cabecalho, int colunas, Object[]... linhas) throws Exception {
		// Everything between the title row and the header row stays empty.
		final HSSFWorkbook workbook = new HSSFWorkbook();
		final Sheet sheet = workbook.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("Planilha de teste");
		final Row titulos = sheet.createRow(cabecalho);
		for (int coluna = 0; coluna < colunas; coluna++) {
			titulos.createCell(coluna).setCellValue("Coluna " + coluna);
		}
		// Pre-incrementing places the first data row right after the header: header 16, data 17,
		// 18, and so on.
		int numero = cabecalho;
		for (Object[] valores : linhas) {
			final Row row = sheet.createRow(++numero);
			for (int coluna = 0; coluna < valores.length; coluna++) {
				if (valores[coluna] instanceof Number) {
					row.createCell(coluna).setCellValue(((Number) valores[coluna]).doubleValue());
				} else if (!valores[coluna].toString().isEmpty()) {
					row.createCell(coluna).setCellValue(valores[coluna].toString());
				}
			}
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The bytes are handed back as a fresh stream, read from the start by the importer.
		workbook.write(out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * Parses the whole workbook again on each call and reads the first sheet; gives null if the
	 * row is absent.
	 */
	private static Row linha(byte[] xls, int numero) throws Exception {
		assertNotNull("planilha não gerada", xls);
		return new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0).getRow(numero);
	}

	/**
	 * Needs the cell to exist and hold text; a missing or numeric cell makes the call fail.
	 */
	private static String texto(byte[] xls, int numero, int coluna) throws Exception {
		return linha(xls, numero).getCell(coluna).getStringCellValue();
	}

	/** Mensagens das linhas de erro (em qualquer ordem), pela célula que identifica cada linha. */
	private static Map<String, String> mensagensPorNome(byte[] xls, int primeira, int colunaNome, int colunaMensagem) throws Exception {
		assertNotNull("planilha de erro não gerada", xls);
		final Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
		final Map<String, String> mensagens = new HashMap<String, String>();
		// Reads from the first error row until the first absent row; a repeated name keeps only
		// the last message, so the callers give each row a distinct name.
		for (int numero = primeira; sheet.getRow(numero) != null; numero++) {
			final Row row = sheet.getRow(numero);
			mensagens.put(row.getCell(colunaNome).getStringCellValue(), row.getCell(colunaMensagem).getStringCellValue());
		}
		return mensagens;
	}
}
