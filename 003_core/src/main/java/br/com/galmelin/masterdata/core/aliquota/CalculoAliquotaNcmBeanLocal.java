package br.com.galmelin.masterdata.core.aliquota;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.filtro.FiltroAliquotasMasterData;
import br.com.galmelin.masterdata.param.Aliquota;
import br.com.galmelin.masterdata.param.AliquotaNcm;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import java.util.List;

import javax.ejb.Local;

/**
 * Bean responsável por carregar os dados de Aliquotas de NCM
 * 
 * 
 */
@Local
public interface CalculoAliquotaNcmBeanLocal {

	/**
	 * Inclui ou altera uma Aliquota
	 * 
	 * @param aliquota
	 * @return
	 */
	public <E extends AliquotaNcm> E insertOrUpdateAliquota(E aliquota)
			throws MasterDataServiceException;

	/**
	 * Remove lista de Aliquotas
	 * 
	 * @param aliquotas
	 * @throws MasterDataServiceException
	 */
	public void removeListaAliquota(List<Aliquota> aliquotas)
			throws MasterDataServiceException;

	/**
	 * Filtra AliquotaVO
	 * 
	 * @param aliquotaList
	 * @param filtroVO
	 * @return
	 */
	public List<AliquotaVO> filtrarAliquotas(List<AliquotaVO> aliquotaList,
			FiltroAliquotasMasterData filtroVO);
}
