/*
 * Saves and removes tax-rate entities of six kinds (IPI, ISS, ICMS, import, PIS, COFINS) by
 * checking each object's concrete class and handing it to the matching injected manager. Each
 * operation logs start and success messages built from a resource bundle, using an entity name
 * cached once after construction. Any ManagerException from a manager is logged and rethrown as a
 * MasterDataServiceException. Filtering of rate value objects is passed straight on to
 * FiltroAliquota.
 */
package br.com.galmelin.masterdata.core.aliquota;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.filtro.aliquota.FiltroAliquota;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaCofinsManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaIcmsManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaImportacaoManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaIpiManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaIssManagerLocal;
import br.com.galmelin.masterdata.domain.aliquota.AliquotaPisManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.AliquotaCofins;
import br.com.galmelin.masterdata.entity.AliquotaIcms;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;
import br.com.galmelin.masterdata.entity.AliquotaIpi;
import br.com.galmelin.masterdata.entity.AliquotaIss;
import br.com.galmelin.masterdata.entity.AliquotaPis;
import br.com.galmelin.masterdata.filtro.FiltroAliquotasMasterData;
import br.com.galmelin.masterdata.param.Aliquota;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Facade resonsável por manter as informações dos Calculos de aliquotas.
 * 
 */
@Stateless(name = "calculoAliquotaBean")
@Local({ CalculoAliquotaBeanLocal.class })
public class CalculoAliquotaBean extends BaseBean implements CalculoAliquotaBeanLocal {

	/**
	 * Constante que auxiliará na escrita de logs.
	 */
	private static final Logger LOGGER = Logger.getLogger(CalculoAliquotaBean.class);

	// Display name for log messages, read from the bundle in init; it stays null until the
	// container has run init.
	private String nomeEntidadeCalculoAliquotaBundle;

	// Managers are injected by the container from these mapped names; the setters below can
	// replace them.
	@EJB(mappedName = "aliquotaIssManager/local")
	private AliquotaIssManagerLocal aliquotaIssManager;

	@EJB(mappedName = "aliquotaPisManager/local")
	private AliquotaPisManagerLocal aliquotaPisManager;

	@EJB(mappedName = "aliquotaIcmsManager/local")
	private AliquotaIcmsManagerLocal aliquotaIcmsManager;

	@EJB(mappedName = "aliquotaIpiManager/local")
	private AliquotaIpiManagerLocal aliquotaIpiManager;

	@EJB(mappedName = "aliquotaImportacaoManager/local")
	private AliquotaImportacaoManagerLocal aliquotaImportacaoManager;

	@EJB(mappedName = "aliquotaCofinsManager/local")
	private AliquotaCofinsManagerLocal aliquotaCofinsManager;

	@PostConstruct
	public void init() {
		// Runs once after injection and before any business call, so every log message below can
		// use the cached name.
		nomeEntidadeCalculoAliquotaBundle = this.getBundle().getMensagem("entidadeCalculoAliquota");
	}

	// The unchecked casts hold because each manager is handed the object's own concrete type, and
	// its result is returned as E.
	@SuppressWarnings("unchecked")
	public <E extends Aliquota> E insertOrUpdateAliquota(final E aliquota) throws MasterDataServiceException {
		// If the object matches none of the six types, this original reference is returned
		// unchanged and the success message is still logged.
		E aliquotaRetorno = aliquota;
		LOGGER.info(this.getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_", nomeEntidadeCalculoAliquotaBundle));

		try {
			// The first matching type in this order picks the manager; e.g. an AliquotaPis fails
			// the IPI, ISS, ICMS and import checks, then goes to
			// aliquotaPisManager.insertOrUpdate.
			if (aliquotaRetorno instanceof AliquotaIpi) {
				aliquotaRetorno = (E) aliquotaIpiManager.insertOrUpdate((AliquotaIpi) aliquotaRetorno);
			} else if (aliquotaRetorno instanceof AliquotaIss) {
				aliquotaRetorno = (E) aliquotaIssManager.insertOrUpdate((AliquotaIss) aliquotaRetorno);
			} else if (aliquotaRetorno instanceof AliquotaIcms) {
				aliquotaRetorno = (E) aliquotaIcmsManager.insertOrUpdate((AliquotaIcms) aliquotaRetorno);
			} else if (aliquotaRetorno instanceof AliquotaImportacao) {
				aliquotaRetorno = (E) aliquotaImportacaoManager.insertOrUpdate((AliquotaImportacao) aliquotaRetorno);
			} else if (aliquotaRetorno instanceof AliquotaPis) {
				aliquotaRetorno = (E) aliquotaPisManager.insertOrUpdate((AliquotaPis) aliquotaRetorno);
			} else if (aliquotaRetorno instanceof AliquotaCofins) {
				aliquotaRetorno = (E) aliquotaCofinsManager.insertOrUpdate((AliquotaCofins) aliquotaRetorno);
			}

			LOGGER.info(this.getBundle().getMensagemComParametro("msgSucessoSalvarBancoDados_", nomeEntidadeCalculoAliquotaBundle));
			return aliquotaRetorno;

		} catch (final ManagerException e) {
			// The bundle message becomes the new exception's text and the ManagerException becomes
			// its cause.
			final String erro = this.getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_", nomeEntidadeCalculoAliquotaBundle);
			LOGGER.error(erro, e);
			throw new MasterDataServiceException(erro, e);
		}
	}

	// Removes each persisted rate in the list with the manager for its type; a null or empty list
	// does nothing beyond the first log line.
	public void removeListaAliquotaVO(final List<Aliquota> listaParaRemocao) throws MasterDataServiceException {
		LOGGER.info(this.getBundle().getMensagemComParametro("msgRemovendoListaDados_", nomeEntidadeCalculoAliquotaBundle));
		if (listaParaRemocao != null && !listaParaRemocao.isEmpty()) {
			for (final Aliquota aliquota : listaParaRemocao) {
				// Entries without an id are skipped, since they have never been saved.
				if (aliquota.getId() != null) {
					try {
						if (aliquota instanceof AliquotaIpi) {
							aliquotaIpiManager.remove((AliquotaIpi) aliquota);
						} else if (aliquota instanceof AliquotaIss) {
							aliquotaIssManager.remove((AliquotaIss) aliquota);
						} else if (aliquota instanceof AliquotaIcms) {
							aliquotaIcmsManager.remove((AliquotaIcms) aliquota);
						} else if (aliquota instanceof AliquotaImportacao) {
							aliquotaImportacaoManager.remove((AliquotaImportacao) aliquota);
						} else if (aliquota instanceof AliquotaPis) {
							aliquotaPisManager.remove((AliquotaPis) aliquota);
						} else if (aliquota instanceof AliquotaCofins) {
							aliquotaCofinsManager.remove((AliquotaCofins) aliquota);
						}

						// Logged once per entry removed, not once for the whole list.
						LOGGER.info(this.getBundle().getMensagemComParametro("msgDadosRemovidosComSucessoEntidade_", nomeEntidadeCalculoAliquotaBundle));
					} catch (final ManagerException e) {
						// The first failure stops the loop: entries before it have already been
						// passed to their managers and later ones are not processed.
						final String erro = this.getBundle().getMensagemComParametro("msgErroRemoverListaDados", nomeEntidadeCalculoAliquotaBundle);
						LOGGER.error(erro, e);
						throw new MasterDataServiceException(erro, e);
					}
				}
			}
		}
	}

	// Pure pass-through; no manager or logging is involved.
	public List<AliquotaVO> filtrarAliquotas(final List<AliquotaVO> listaAliquotaVO, final FiltroAliquotasMasterData filtroAliquotas) {
		return FiltroAliquota.filtrar(listaAliquotaVO, filtroAliquotas);
	}

	// Each setter replaces the injected manager, and later calls use whatever was set last.
	public void setAliquotaIpiManagerLocal(final AliquotaIpiManagerLocal aliquotaManager) {
		this.aliquotaIpiManager = aliquotaManager;
	}

	public void setAliquotaIssManagerLocal(final AliquotaIssManagerLocal aliquotaManager) {
		this.aliquotaIssManager = aliquotaManager;
	}

	public void setAliquotaPisManagerLocal(final AliquotaPisManagerLocal aliquotaManager) {
		this.aliquotaPisManager = aliquotaManager;
	}

	public void setAliquotaIcmsManagerLocal(final AliquotaIcmsManagerLocal aliquotaManager) {
		this.aliquotaIcmsManager = aliquotaManager;
	}

	public void setAliquotaImportacaoManagerLocal(final AliquotaImportacaoManagerLocal aliquotaManager) {
		this.aliquotaImportacaoManager = aliquotaManager;
	}

	public void setAliquotaCofinsManagerLocal(final AliquotaCofinsManagerLocal aliquotaManager) {
		this.aliquotaCofinsManager = aliquotaManager;
	}
}
