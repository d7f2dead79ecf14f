/*
 * Local EJB view for NCM records, with insert, update, bulk removal, lookups by id, id list or
 * column map, and queries scoped by a filial id, one of them narrowed by a list of codigo strings.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.NCM;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface NCMManagerLocal {

    NCM update(NCM ncm) throws ManagerException;

    NCM insert(NCM ncmVO) throws ManagerException;

    List<NCM> findByColumnsResultList(Map<String, Object> columns);

    NCM findComAliquotas(Long id) throws ManagerException;

    List<NCM> findAllComAliquotas(Long id) throws ManagerException;

    List<NCM> findAllByIdIn(List<Long> ids) throws ManagerException;

    void removeCollection(Collection<NCM> ncms);

    /**
     * situacao is a boxed Integer; the list lookups scoped by filial declare no checked exception.
     */
    List<NCM> findAllComFilialSelecionada(Long idFilialUsuario, Integer situacao);

    List<NCM> findAllAtivoComFilial(Long idFilialUsuario);

	List<NCM> findNCMPorCodigo(Long idFilialCorrente, List<String> listCodigo);
}
