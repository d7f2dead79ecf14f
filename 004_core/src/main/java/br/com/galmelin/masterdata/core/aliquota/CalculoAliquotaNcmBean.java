/*
 * Saves and removes the two NCM-linked rate kinds, IPI and import, by checking each object's
 * concrete class and calling the matching injected manager. A name read from the resource bundle
 * after construction labels every log message. Saves run ValidationUtils.isObjectValid on the
 * object before handing it to a manager. ManagerExceptions are logged and rethrown as
 * MasterDataServiceException, and filtering of value objects is delegated to FiltroAliquota.
 */
package br.com.galmelin.masterdata.core.aliquota;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.filtro.aliquota.FiltroAliquota;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaImportacaoManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaIpiManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;
import br.com.galmelin.masterdata.entity.AliquotaIpi;
import br.com.galmelin.masterdata.filtro.FiltroAliquotasMasterData;
import br.com.galmelin.masterdata.param.Aliquota;
import br.com.galmelin.masterdata.param.AliquotaNcm;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Facade resonsável por manter as informações dos Calculos de aliquotas de NCM.
 * 
 */
@Stateless(name = "calculoAliquotaNcmBean")
@Local({ CalculoAliquotaNcmBeanLocal.class })
public class CalculoAliquotaNcmBean extends BaseBean implements CalculoAliquotaNcmBeanLocal {

	/**
	 * Constante que auxiliará na escrita de logs.
	 */
	private static final Logger LOGGER = Logger.getLogger(CalculoAliquotaNcmBean.class);

	// Filled by init and used in every log message; null until the container has run init.
	private String nomeEntidadeCalculoAliquotaNcmBundle;

	@EJB(mappedName = "aliquotaIpiManager/local")
	private AliquotaIpiManagerLocal aliquotaIpiManager;

	@EJB(mappedName = "aliquotaImportacaoManager/local")
	private AliquotaImportacaoManagerLocal aliquotaImportacaoManager;

	// Runs after the two managers are injected and before any business method.
	@PostConstruct
	public void init() {
		nomeEntidadeCalculoAliquotaNcmBundle = this.getBundle().getMensagem("entidadeCalculoAliquotaNcm");
	}

	// Unlike the general bean, a null list skips even the start log line, while an empty list
	// still logs it.
	public void removeListaAliquota(final List<Aliquota> listaParaRemocao) throws MasterDataServiceException {
		if (listaParaRemocao != null) {
			LOGGER.info(this.getBundle().getMensagemComParametro("msgRemovendoListaDados_", nomeEntidadeCalculoAliquotaNcmBundle));

			for (final Aliquota aliquota : listaParaRemocao) {
				// Only entries with an id are removed; entries of any other type are passed over
				// silently, yet the success line is still logged.
				if (aliquota.getId() != null) {
					try {
						if (aliquota instanceof AliquotaIpi) {
							aliquotaIpiManager.remove((AliquotaIpi) aliquota);
						} else if (aliquota instanceof AliquotaImportacao) {
							aliquotaImportacaoManager.remove((AliquotaImportacao) aliquota);
						}

						LOGGER.info(this.getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", nomeEntidadeCalculoAliquotaNcmBundle));

					} catch (final ManagerException e) {
						final String erro = this.getBundle().getMensagemComParametro("msgErroRemoverListaDados", nomeEntidadeCalculoAliquotaNcmBundle);
						LOGGER.error(erro, e);
						// Only the cause is wrapped here; the built message goes to the log and
						// not into the exception.
						throw new MasterDataServiceException(e);
					}
				}
			}
		}
	}

	// Replaces the injected manager; the next call uses it.
	public void setAliquotaIpiManagerLocal(final AliquotaIpiManagerLocal aliquotaIpiManager) {
		this.aliquotaIpiManager = aliquotaIpiManager;
	}

	public void setAliquotaImportacaoManagerLocal(final AliquotaImportacaoManagerLocal aliquotaImportacaoManager) {
		this.aliquotaImportacaoManager = aliquotaImportacaoManager;
	}

	// E is bounded by AliquotaNcm, so only NCM rate objects reach this method; the cast back to E
	// matches the type that was passed in.
	@SuppressWarnings("unchecked")
	public <E extends AliquotaNcm> E insertOrUpdateAliquota(final E aliquota) throws MasterDataServiceException {
		E aliquotaRetorno = aliquota;

		try {
			LOGGER.info(this.getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", nomeEntidadeCalculoAliquotaNcmBundle));

			if (aliquota instanceof AliquotaIpi) {
				// Validation runs only for the two handled types and always before the manager
				// call, so an object that fails never reaches persistence through this path.
				ValidationUtils.isObjectValid(aliquota);
				aliquotaRetorno = (E) aliquotaIpiManager.insertOrUpdate((AliquotaIpi) aliquota);
			} else if (aliquota instanceof AliquotaImportacao) {
				ValidationUtils.isObjectValid(aliquota);
				aliquotaRetorno = (E) aliquotaImportacaoManager.insertOrUpdate((AliquotaImportacao) aliquota);
			}

			LOGGER.info(this.getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", nomeEntidadeCalculoAliquotaNcmBundle));

			// For an object that is neither IPI nor import, the input is returned as is, without
			// validation or any manager call.
			return aliquotaRetorno;

		} catch (final ManagerException e) {
			final String erro = this.getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", nomeEntidadeCalculoAliquotaNcmBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	// Same delegation as in CalculoAliquotaBean; the result comes entirely from
	// FiltroAliquota.filtrar.
	public List<AliquotaVO> filtrarAliquotas(final List<AliquotaVO> listaAliquotaVO, final FiltroAliquotasMasterData filtroAliquotas) {
		return FiltroAliquota.filtrar(listaAliquotaVO, filtroAliquotas);
	}
}
