/*
 * Stand-in for the outside library br.com.cscorp.commons (not served by any registry): the one
 * member the project calls, written from its callers (CoreBundleBeanMasterData, CpfCnpjValidator).
 */
package br.com.cscorp.commons.i18n;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entrega o bundle de mensagens pedido, um por nome, carregado do caminho dado no classpath.
 */
public final class MessageFactory {

	private static final Map<String, ResourceBundle> BUNDLES = new ConcurrentHashMap<String, ResourceBundle>();

	private MessageFactory() {
	}

	/**
	 * Devolve o bundle de nome {@code nome}, lido de {@code caminho} (nome base do bundle, por
	 * exemplo "br/com/empresa/bundle" para bundle.properties) na primeira chamada.
	 */
	public static ResourceBundle getInstance(String nome, String caminho) {
		ResourceBundle bundle = BUNDLES.get(nome);
		if (bundle == null) {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader == null) {
				loader = MessageFactory.class.getClassLoader();
			}
			bundle = ResourceBundle.getBundle(caminho, java.util.Locale.getDefault(), loader);
			BUNDLES.put(nome, bundle);
		}
		return bundle;
	}
}
