package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.SegmentoEmpresarial;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

/**
 * Insert, update and remove throw MasterDataServiceException, which rolls back the caller's
 * transaction.
 */
@Local
public interface SegmentoEmpresarialBeanLocal {
	/**
	 * Sorted by id ascending.
	 */
	public List<SegmentoEmpresarial> findAllAscOrderById() throws MasterDataServiceException;

	/**
	 * Insere segmento empresarial
	 * 
	 * @param entity
	 * @return
	 * @throws MasterDataServiceException
	 */
	public SegmentoEmpresarial insert(SegmentoEmpresarial entity)
			throws MasterDataServiceException;

	/**
	 * Altera segmento empresarial
	 * 
	 * @param entity
	 * @return
	 * @throws MasterDataServiceException
	 */
	public SegmentoEmpresarial update(SegmentoEmpresarial entity)
			throws MasterDataServiceException;

	/**
	 * Efetua a remocao dos segmentos informados
	 * 
	 * @param collectSegemntoEmAtraso
	 * @return
	 * @throws MasterDataServiceException 
	 */
	public List<SegmentoEmpresarial> removeCollection(
			Collection<SegmentoEmpresarial> collectSegemntoEmAtraso) throws MasterDataServiceException;

}
