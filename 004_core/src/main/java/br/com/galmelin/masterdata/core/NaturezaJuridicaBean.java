/*
 * Singleton EJB that lists legal-nature records sorted ascending by the given columns through the
 * injected manager, logging before and after with the label loaded in init. Manager failures are
 * not caught, so they reach the caller unchanged.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.domain.NaturezaJuridicaManagerLocal;
import br.com.galmelin.masterdata.entity.NaturezaJuridica;

import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Singleton;

import org.apache.log4j.Logger;

/**
 * Bean para manipulacao de {@link NaturezaJuridica}
 */
@Singleton(name = "naturezaJuridicaBean")
@Local(NaturezaJuridicaBeanLocal.class)
public class NaturezaJuridicaBean extends BaseBean implements NaturezaJuridicaBeanLocal {

	/** {@link Logger} class */
	private static Logger				logger	= Logger.getLogger(NaturezaJuridicaBean.class);

	/** {@link NaturezaJuridicaManagerLocal} */
	@EJB(mappedName = "naturezaJuridicaManager/local")
	private NaturezaJuridicaManagerLocal	naturezaJuridicaManagerLocal;

	/** bundle da entidade {@link NaturezaJuridica} */
	private String							naturezaJuridicaBundle;

	/**
	 * Inicia os textos do bundle
	 */
	@PostConstruct
	public void init() {
		naturezaJuridicaBundle = getBundle().getMensagem("entidadeNaturezaJuridica");
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * br.com.galmelin.masterdata.core.NaturezaJuridicaBeanLocal#findAllAscOrderBy
	 * (java.lang.String[])
	 */
	public List<NaturezaJuridica> findAllAscOrderBy(final String... colunas) {
		// Arrays.toString renders the column names for the log, for example columns nome and id
		// appear as [nome, id], and an empty call gives [].
		logger.info(getBundle().getMensagemComParametro("msgListandoTodosOrdenandoPor_", naturezaJuridicaBundle, Arrays.toString(colunas)));

		final List<NaturezaJuridica> listaServicos = naturezaJuridicaManagerLocal.findAllAscOrderBy(colunas);

		logger.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", naturezaJuridicaBundle));
		return listaServicos;
	}

	/**
	 * Seta o {@link NaturezaJuridicaManagerLocal}
	 * 
	 * @param naturezaJuridicaManagerLocal
	 *            O {@link NaturezaJuridicaManagerLocal}
	 */
	public void setNaturezaJuridicaManagerLocal(final NaturezaJuridicaManagerLocal naturezaJuridicaManagerLocal) {
		// Lets code that builds the bean directly supply the manager that @EJB would otherwise
		// inject.
		this.naturezaJuridicaManagerLocal = naturezaJuridicaManagerLocal;
	}

}
