/*
 * Stand-in for the outside library br.com.cscorp.commons (not served by any registry): the two
 * members the project calls, written from their caller (MapperEmpresa), marshalling with JAXB.
 */
package br.com.cscorp.commons.xml.jaxb;

import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.validation.Schema;

/**
 * Serializa objetos JAXB em XML.
 */
public final class JaxbUtils {

	private JaxbUtils() {
	}

	/**
	 * Escreve {@code objeto}, do tipo raiz {@code tipo}, como XML em {@code saida}.
	 */
	public static <T> void marshal(Class<T> tipo, T objeto, OutputStream saida) throws JAXBException {
		JAXBContext.newInstance(tipo).createMarshaller().marshal(objeto, saida);
	}

	/**
	 * Devolve {@code objeto} como XML, validado por {@code schema} quando dado, com as propriedades
	 * do Marshaller em {@code propriedades}.
	 */
	public static String marshal(JAXBContext contexto, Object objeto, Schema schema,
			Map<String, Object> propriedades) throws JAXBException {
		final Marshaller marshaller = contexto.createMarshaller();
		marshaller.setSchema(schema);
		if (propriedades != null) {
			for (Map.Entry<String, Object> propriedade : propriedades.entrySet()) {
				marshaller.setProperty(propriedade.getKey(), propriedade.getValue());
			}
		}
		final StringWriter xml = new StringWriter();
		marshaller.marshal(objeto, xml);
		return xml.toString();
	}
}
