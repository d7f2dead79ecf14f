/*
 * Local EJB contract for Aliquota records: a generic insert-or-update that returns the same
 * subtype it receives, a bulk removal, and a filter over an already loaded AliquotaVO list.
 */
package br.com.galmelin.masterdata.core.aliquota;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.filtro.FiltroAliquotasMasterData;
import br.com.galmelin.masterdata.param.Aliquota;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import java.util.List;

import javax.ejb.Local;

/**
 * Bean responsável por carregar os dados de Aliquotas
 * 
 * 
 */
@Local
public interface CalculoAliquotaBeanLocal {

	/**
	 * Insert or Update
	 * 
	 * @param aliquota
	 * @return
	 */
	public <E extends Aliquota> E insertOrUpdateAliquota(E aliquota) throws MasterDataServiceException;

	/**
	 * Takes Aliquota entities rather than AliquotaVO objects.
	 */
	public void removeListaAliquotaVO(List<Aliquota> aliquotas) throws MasterDataServiceException;

	/**
	 * Declares no checked exception, unlike the two methods above.
	 */
	public List<AliquotaVO> filtrarAliquotas(List<AliquotaVO> aliquotaList, FiltroAliquotasMasterData filtroVO);
}
