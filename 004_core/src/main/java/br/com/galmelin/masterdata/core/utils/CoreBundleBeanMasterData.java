/*
 * Singleton EJB that loads the coreMD resource bundle once at startup and resolves message keys
 * from it, optionally formatted with MessageFormat. A missing key is logged with the
 * msgErroChaveNaoEncontrada message and yields null instead of an exception.
 */
package br.com.galmelin.masterdata.core.utils;

import br.com.cscorp.commons.i18n.MessageFactory;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.annotation.PostConstruct;
import javax.ejb.Singleton;

import org.apache.log4j.Logger;

@Singleton
public class CoreBundleBeanMasterData {

	private ResourceBundle bundle;

	/**
	 * Runs once after construction, so bundle is set before any lookup reads it.
	 */
	@PostConstruct
	public void init() {
		LOGGER.info("inicializando o bundle do core");
		bundle = MessageFactory.getInstance("coreMD", "br/com/galmelin/masterdata/core/bundle");
	}

	public String getMensagem(String chave) {
		try {
			return this.bundle.getString(chave);
		} catch (MissingResourceException e) {
			LOGGER.error(this.getMensagemComParametro(ERRO_MENSAGEM_NAO_ENCONTRADA, chave), e);
			return null;
		}
	}

	public String getMensagemComParametro(String chave, Object... parametros) {
		try {
			// Placeholders are filled by position, so a text "Linha {0}" with parametro 5 gives
			// "Linha 5".
			return MessageFormat.format(this.bundle.getString(chave), parametros);
		} catch (MissingResourceException e) {
			LOGGER.error(this.getMensagemComParametro(ERRO_MENSAGEM_NAO_ENCONTRADA, chave), e);
			return null;
		}
	}

	private static final Logger LOGGER = Logger.getLogger(CoreBundleBeanMasterData.class);

	private static final String ERRO_MENSAGEM_NAO_ENCONTRADA = "msgErroChaveNaoEncontrada";

}
