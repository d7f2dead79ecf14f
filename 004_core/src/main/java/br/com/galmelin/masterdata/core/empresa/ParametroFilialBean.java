/*
 * Stateless EJB service that stores ParametroFilial data. insert attaches the parameter to an
 * existing Filial loaded by id and saves it through the branch manager's update. update sends the
 * parameter straight to ParametroFilialManagerLocal. Both log a bundle error text on
 * ManagerException and rethrow it wrapped in MasterDataServiceException with the manager's
 * message.
 */
package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.FilialManagerLocal;
import br.com.galmelin.masterdata.domain.empresa.ParametroFilialManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.ParametroFilial;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Classe é responsável pelos serviços do {@link ParametroFilial}.
 */
@Stateless(name = "parametroFilialBean")
@Local(value = ParametroFilialBeanLocal.class)
public class ParametroFilialBean extends BaseBean implements ParametroFilialBeanLocal {

	private static final Logger						LOGGER									= Logger.getLogger(ParametroFilialBean.class);
	
	@EJB(mappedName = "parametroFilialManager/local")
	private ParametroFilialManagerLocal parametroFilialManager;
	
	/**
	 * The branch manager is called directly, so saving a parameter through insert does not run
	 * FilialBean's code and registration uniqueness checks.
	 */
	@EJB(mappedName = "filialManager/local")
	private FilialManagerLocal filialManager;
	
	private String										nomeEntidadeParametroFilial;
	
	private static final String 				MSG_FILIAL_NAO_ENCONTRADA	= "msgFilialNaoEncontrada";

	@PostConstruct
	
	public void init() {

		 nomeEntidadeParametroFilial = getBundle().getMensagem("entidadeParametroFilial"); 
	}

	@Override
	public ParametroFilial insert(Long idFilial , ParametroFilial parametroFilial) throws MasterDataServiceException {
		
		LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_",nomeEntidadeParametroFilial));
		
		ParametroFilial retorno = null;
		
		try {
			
			ValidationUtils.isObjectValid(parametroFilial);
			
			Filial filial = filialManager.find(idFilial);
			
			// An unknown id stops the insert with a bundle message. This exception is not a
			// ManagerException, so the catch below lets it pass through unchanged.
			if(filial == null ){
				
				String msg = getBundle().getMensagem(MSG_FILIAL_NAO_ENCONTRADA);
				
				LOGGER.error(msg);
				
				throw new MasterDataServiceException(msg);
			}
			
			// O parâmetro é gravado através da atualização da filial
			filial.setParametroFilial(parametroFilial);
			filial = filialManager.update(filial);
			
			// The result is read from the Filial returned by update, not from the argument, so the
			// caller gets the parameter as the manager returned it.
			retorno = filial.getParametroFilial();
						
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_",nomeEntidadeParametroFilial));

			return retorno;
			
		} catch (ManagerException e) {
			
			// Only the bundle text is logged, without the stack trace; the thrown exception keeps
			// the manager's message and cause.
			LOGGER.error(getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_",nomeEntidadeParametroFilial));
			throw new MasterDataServiceException(e.getMessage(), e);
		}
	}
	
	@Override
	
	public ParametroFilial update(ParametroFilial parametroFilial) throws MasterDataServiceException {
		
		LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_",nomeEntidadeParametroFilial));
		
		ParametroFilial retorno = null;
				
		try {
			
			ValidationUtils.isObjectValid(parametroFilial);
			
			// Unlike insert, no Filial is loaded or checked; the parameter goes to its own manager
			// as given.
			retorno = parametroFilialManager.update(parametroFilial);
			
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_",nomeEntidadeParametroFilial));

			return retorno;
			
		} catch (ManagerException e) {
			
			LOGGER.error(getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_",nomeEntidadeParametroFilial));
			throw new MasterDataServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Lets the parameter manager be set without container injection.
	 */
	public void setParametroFilialManager(ParametroFilialManagerLocal parametroFilialManager) {
		this.parametroFilialManager = parametroFilialManager;
	}

	/**
	 * Lets the branch manager be set without container injection.
	 */
	public void setFilialManager(FilialManagerLocal filialManager) {
		this.filialManager = filialManager;
	}
	
}
