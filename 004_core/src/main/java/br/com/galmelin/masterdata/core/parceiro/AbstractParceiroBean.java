package br.com.galmelin.masterdata.core.parceiro;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;

import java.util.List;

/**
 * Subclasses supply the partner search through filtrar and share these message keys for logging.
 */
public abstract class AbstractParceiroBean<E> extends BaseBean {

	protected static final String BUSCANDO_PARCEIROS_FILTRO = "msgBuscandoParceirosFiltro_";
	protected static final String SUCESSO_PARCEIROS_FILTRO_ = "msgSucessoParceirosFiltro_";
	protected static final String ERRO_PARCEIROS_FILTRO_ = "msgErroParceirosFiltro_";


	/**
	 * Delegates unchanged to filtrar, so any exception from the subclass reaches the caller as is.
	 */
	public List<E> filtraParceiros(FiltroParceiroMasterData filtroParceiros) throws MasterDataServiceException {
		return filtrar(filtroParceiros);
	}

	/**
	 * Responsável por filtrar de acordo com os dados dos parceiros.
	 * @param filtro filtro dos parceiros
	 * @return parceiros encontrados
	 * @throws MasterDataServiceException 
	 */
	public abstract List<E> filtrar(FiltroParceiroMasterData filtro) throws MasterDataServiceException;

}
