/*
 * Stateless EJB that serves country master data by delegating to the injected PaisManagerLocal and
 * translating its ManagerException into MasterDataServiceException. Every call logs a start and a
 * success message through the inherited bundle, using the entity label resolved once in init(). On
 * failure it logs the error with its cause and rethrows it wrapped, so callers see only the
 * service exception.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.domain.PaisManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Pais;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless(name = "paisBean")
@Local(PaisBeanLocal.class)
public class PaisBean extends BaseBean implements PaisBeanLocal {

	private static Logger logger = Logger.getLogger(PaisBean.class);
	/**
	 * Localized entity label filled in by init() and used as the parameter of every log and error
	 * message below.
	 */
	private String paisBundle;

	@EJB(mappedName = "paisManager/local")
	private PaisManagerLocal paisManagerLocal;

	/**
	 * Runs after injection, so getBundle() is ready; until then paisBundle is null and messages
	 * would carry no entity name.
	 */
	@PostConstruct
	public void init() {
		paisBundle = getBundle().getMensagem("entidadePais");
	}

	/**
	 * Uses the manager's listarPaisesUFMunicipio rather than a plain listing, so the result is
	 * whatever that query loads; the list is returned unchanged.
	 */
	@Override
	public List<Pais> findAll() throws MasterDataServiceException {
		try {
			logger.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_", paisBundle));
			List<Pais> listaRetorno = paisManagerLocal.listarPaisesUFMunicipio();
			logger.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", paisBundle));
			return listaRetorno;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", paisBundle);
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Unlike findAll, its messages take no parameter, so it does not depend on paisBundle.
	 */
	public Pais findUFMunicipioBrasil() throws MasterDataServiceException {
		try {
			logger.info(getBundle().getMensagem("msgBuscandoPaisUFMunicipio"));
			Pais pais = paisManagerLocal.findUFMunicipioBrasil();
			logger.info(getBundle().getMensagem("msgSucessoBuscarPaisUFMunicipio"));
			return pais;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagem("msgErroBuscarPaisUFMunicipio");
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Lets the manager be supplied directly when no container injection takes place.
	 */
	public void setPaisManagerLocal(PaisManagerLocal paisManager) {
		this.paisManagerLocal = paisManager;
	}

}
