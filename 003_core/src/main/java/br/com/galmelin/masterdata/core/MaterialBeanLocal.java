/*
 * Local EJB contract for Material records: queries by filial and situation, a load by id and
 * filial, insert, update, batch insert, removal, a lookup by column map, and filtering through
 * FiltroMasterData.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.filtro.FiltroMasterData;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface MaterialBeanLocal {

	public List<Material> findAllComNCMeUnidadeMedida(Long filial, Integer situacaoMaterial)
			throws MasterDataServiceException;

	public Material findComRelacionamentos(Long id, Long idFilial) throws MasterDataServiceException;

	public Material insert(Material material) throws MasterDataServiceException;

	public Material update(Material material) throws MasterDataServiceException;

	public void removeCollection(Collection<Material> materiais) throws MasterDataServiceException;

	/**
	 * The map pairs String keys with Object values; this method and findAllPorFilial declare no
	 * MasterDataServiceException.
	 */
	public Material findColunas(Map<String, Object> colunas);

	public List<Material> filtraMateriais(FiltroMasterData filtro) throws MasterDataServiceException;

	public List<Material> findAllPorFilial(Long idFilialSelecionada);

	public void batchInsert(List<Material> materiais) throws MasterDataServiceException;
}
