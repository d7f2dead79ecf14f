/*
 * Stateless EJB that validates a CalculoImposto, hands insert or update to the injected manager,
 * and logs each step with bundle messages that name the entity. A ManagerException is logged and
 * rethrown as MasterDataServiceException carrying the same localized text. init must have run, as
 * the container does after construction, so the entity name used in those messages is set.
 */
package br.com.galmelin.masterdata.core.imposto;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.domain.imposto.CalculoImpostoManagerLocal;
import br.com.galmelin.masterdata.entity.imposto.CalculoImposto;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless(name = "calculoImpostoBean")
@Local(CalculoImpostoBeanLocal.class)
public class CalculoImpostoBean extends BaseBean implements CalculoImpostoBeanLocal {

	private static final Logger LOGGER = Logger.getLogger(CalculoImpostoBean.class);

	@EJB(mappedName = "calculoImpostoManager/local")
	private CalculoImpostoManagerLocal calculoImpostoManager;

	/**
	 * Entity display name read once in init and passed as the parameter of every log and error
	 * message.
	 */
	private String calculoImpostoBundle;

	@PostConstruct
	public void init() {
		 calculoImpostoBundle = getBundle().getMensagem("entidadeCalculoImposto");
	}

	@Override
	public CalculoImposto update(CalculoImposto calculoImposto) throws MasterDataServiceException {
		
		try {
			ValidationUtils.isObjectValid(calculoImposto);
			LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_", calculoImpostoBundle ));
			calculoImposto = calculoImpostoManager.update(calculoImposto);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoAlterarDados_", calculoImpostoBundle ));
			return calculoImposto;
			
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_", calculoImpostoBundle );
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	@Override
	public CalculoImposto insert(CalculoImposto calculoImposto) throws MasterDataServiceException {
		
		try {
			ValidationUtils.isObjectValid(calculoImposto);
			LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", calculoImpostoBundle ));
			calculoImposto = calculoImpostoManager.insert(calculoImposto);
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", calculoImpostoBundle ));
			return calculoImposto;
			
		} catch (ManagerException e) {
			String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", calculoImpostoBundle );
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}
	
	/**
	 * Replaces the container-injected manager, for example when the bean is built outside the
	 * container.
	 */
	public void setCalculoImpostoManagerLocal(CalculoImpostoManagerLocal calculoImpostoManager) {
		this.calculoImpostoManager = calculoImpostoManager;
	}
}
