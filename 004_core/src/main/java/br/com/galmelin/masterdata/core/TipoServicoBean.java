/*
 * Stateless EJB that returns active service types by delegating to TipoServicoManagerLocal. It
 * logs start and success through the inherited bundle and wraps a ManagerException in
 * MasterDataServiceException after logging it with its cause.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.domain.TipoServicoManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.TipoServico;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless(name = "tipoServicoBean")
@Local(TipoServicoBeanLocal.class)
public class TipoServicoBean extends BaseBean implements TipoServicoBeanLocal {

	private static Logger logger = Logger.getLogger(TipoServicoBean.class);
	/**
	 * Fixed label used in place of a bundle lookup, so this bean needs no init step.
	 */
	private static final String TIPO_SERVICO = "Tipo Serviço";

	@EJB(mappedName = "tipoServicoManager/local")
	private TipoServicoManagerLocal tipoServicoManagerLocal;


	/**
	 * Returns the manager's list unchanged; only ManagerException is translated.
	 */
	public List<TipoServico> findAllAtivo() throws MasterDataServiceException {
		try {
			logger.info(getBundle().getMensagemComParametro("msgFindAllBancoDados_", TIPO_SERVICO));
			List<TipoServico> listaServicos = tipoServicoManagerLocal.findAllAtivo();
			logger.info(getBundle().getMensagemComParametro("msgSucessoListarTodos_", TIPO_SERVICO));
			return listaServicos;
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroListarTodos_", TIPO_SERVICO);
			logger.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Lets the manager be supplied directly when no container injection takes place.
	 */
	public void setTipoServicoManagerLocal(TipoServicoManagerLocal tipoServicoManager) {
		this.tipoServicoManagerLocal = tipoServicoManager;
	}

}
