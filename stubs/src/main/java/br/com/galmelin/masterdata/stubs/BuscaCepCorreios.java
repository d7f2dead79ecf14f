/*
 * Stand-in for the Correios CEP search page (www.buscacep.correios.com.br), which this machine
 * cannot reach. A small HTTP server on 127.0.0.1 that CepWebServiceBean reaches through its proxy
 * settings (https.proxyHost, https.proxyPort, http.proxyUser, http.proxyPassword): it answers
 * GET .../consultaLogradouroAction.do?CEP=nnnnnnnn with the result row of that CEP, read from
 * ceps-correios.txt, or with a page saying CEP NAO ENCONTRADO.
 */
package br.com.galmelin.masterdata.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Substituto da página de busca de CEP dos Correios.
 */
public final class BuscaCepCorreios implements HttpHandler {

	private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

	private static final Pattern PARAMETRO_CEP = Pattern.compile("[?&]CEP=([^&]*)");

	/** CEP (8 dígitos) para {logradouro, bairro, município, UF}. */
	private final Map<String, String[]> enderecos = new HashMap<String, String[]>();

	private BuscaCepCorreios() throws IOException {
		final BufferedReader leitor = new BufferedReader(new InputStreamReader(
				BuscaCepCorreios.class.getResourceAsStream("/ceps-correios.txt"), "UTF-8"));
		try {
			String linha;
			while ((linha = leitor.readLine()) != null) {
				if (!linha.startsWith("#") && !linha.trim().isEmpty()) {
					final String[] campos = linha.split(";", -1);
					enderecos.put(campos[0], new String[] { campos[1], campos[2], campos[3], campos[4] });
				}
			}
		} finally {
			leitor.close();
		}
	}

	/**
	 * Sobe o servidor em 127.0.0.1 na porta dada (0 escolhe uma livre).
	 */
	public static HttpServer inicia(int porta) throws IOException {
		final HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/", new BuscaCepCorreios());
		servidor.start();
		return servidor;
	}

	@Override
	public void handle(HttpExchange troca) throws IOException {
		final Matcher parametro = PARAMETRO_CEP.matcher(String.valueOf(troca.getRequestURI()));
		final String[] endereco = parametro.find() ? enderecos.get(parametro.group(1).replace("-", "")) : null;
		final StringBuilder pagina = new StringBuilder("<html><body>\n");
		if (endereco == null) {
			pagina.append("<p>DADOS NAO ENCONTRADOS</p><p>CEP NAO ENCONTRADO</p>\n");
		} else {
			final String cep = parametro.group(1).replace("-", "");
			final String cepFormatado = cep.substring(0, 5) + "-" + cep.substring(5);
			pagina.append("<table>\n<tr bgcolor=\"#ECF3F6\" onclick=\"javascript:detalharCep('1','2');\" style=\"cursor: pointer;\">\n");
			if (!endereco[0].isEmpty()) {
				pagina.append("  <td width=\"150\">").append(endereco[0]).append("</td>\n");
				pagina.append("  <td width=\"90\">").append(endereco[1]).append("</td>\n");
			}
			pagina.append("  <td width=\"80\">").append(endereco[2]).append("</td>\n");
			pagina.append("  <td width=\"20\">").append(endereco[3]).append("</td>\n");
			pagina.append("  <td width=\"65\">").append(cepFormatado).append("</td>\n");
			pagina.append("</tr>\n</table>\n");
		}
		pagina.append("</body></html>\n");
		final byte[] corpo = pagina.toString().getBytes(ISO_8859_1);
		troca.getResponseHeaders().set("Content-Type", "text/html; charset=ISO-8859-1");
		troca.sendResponseHeaders(200, corpo.length);
		final OutputStream saida = troca.getResponseBody();
		saida.write(corpo);
		saida.close();
	}

	/**
	 * Sobe o servidor na porta do primeiro argumento (padrão 3128) até o processo terminar.
	 */
	public static void main(String[] args) throws IOException {
		final int porta = args.length > 0 ? Integer.parseInt(args[0]) : 3128;
		inicia(porta);
		System.out.println("Substituto da busca de CEP dos Correios em 127.0.0.1:" + porta);
	}
}
