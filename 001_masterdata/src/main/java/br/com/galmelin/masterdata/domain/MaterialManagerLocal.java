/*
 * Local EJB view for Material records: single and batch insert, update, bulk removal, lookups by
 * id list, column map, filial id or FiltroMasterData, plus listaNCMUtilizados and
 * listaUnidadeMedidaUtilizadas, which map a list of Long ids to a list of Long ids.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Material;
import br.com.galmelin.masterdata.filtro.FiltroMasterData;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface MaterialManagerLocal {
    Material insert(Material materialTela) throws ManagerException;

    List<Material> findAllComNCMeUnidadeMedida(Long filialId, Integer integer) throws ManagerException;

    Material update(Material material) throws ManagerException;

    List<Material> findByColumnsResultList(Map<String, Object> columns);

    List<Long> listaNCMUtilizados(List<Long> ids);

    List<Long> listaUnidadeMedidaUtilizadas(List<Long> ids);

    List<Material> filtraMateriais(FiltroMasterData filtro)
            throws ManagerException;

    Material findComRelacionamentos(Long id) throws ManagerException;

    List<Material> findAllByIdIn(List<Long> ids) throws ManagerException;

    void removeCollection(Collection<Material> materiais);

    /**
     * Declares ManagerException, whereas removeCollection above declares none, so a failed batch
     * insert reaches callers as a checked exception.
     */
    void batchInsert(List<Material> lisMateriais) throws ManagerException;

	List<Material> findAllPorFilial(Long idFilialCorrente);
}
