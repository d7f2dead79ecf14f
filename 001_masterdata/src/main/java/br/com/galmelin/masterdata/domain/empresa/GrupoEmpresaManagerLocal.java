/*
 * Declares the local EJB contract for GrupoEmpresa records: lookups of all rows, active rows only,
 * rows ordered by codigo, one row by id, rows by an id list or by a map of attribute values, plus
 * insert, update and bulk removal.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.GrupoEmpresa;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface GrupoEmpresaManagerLocal {

    public List<GrupoEmpresa> findAll() throws ManagerException;

    public GrupoEmpresa insert(GrupoEmpresa element) throws ManagerException;

    public GrupoEmpresa update(GrupoEmpresa element) throws ManagerException;

    public GrupoEmpresa find(Long id) throws ManagerException;
    
    /**
     * Keys are String and values are Object; unlike most methods here, this one declares no
     * ManagerException, and neither do listaGruposUtilizados or removeCollection.
     */
    public List<GrupoEmpresa> findByColumnsResultList(Map<String, Object> attributes);

    public List<GrupoEmpresa> findAllOrderByCodigo() throws ManagerException;

    /**
     * Returns bare Long ids rather than GrupoEmpresa entities, and takes no argument.
     */
    public List<Long> listaGruposUtilizados();

	public List<GrupoEmpresa> findAllAtivo() throws ManagerException;

	public List<GrupoEmpresa> findAllByIdIn(List<Long> ids) throws ManagerException;

	public void removeCollection(Collection<GrupoEmpresa> gruposAExcluir);
}
