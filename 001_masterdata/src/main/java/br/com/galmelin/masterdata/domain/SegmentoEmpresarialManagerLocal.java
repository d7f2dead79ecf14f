/*
 * Local EJB view for SegmentoEmpresarial records with insert, update, plain and ordered listing,
 * lookup by id list and bulk removal.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.SegmentoEmpresarial;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface SegmentoEmpresarialManagerLocal {

    SegmentoEmpresarial insert(SegmentoEmpresarial segmento) throws ManagerException;

    SegmentoEmpresarial update(SegmentoEmpresarial segmento) throws ManagerException;

    List<SegmentoEmpresarial> findAll() throws ManagerException;

    List<SegmentoEmpresarial> findAllAscOrderBy(String... orders) throws ManagerException;

    /**
     * Takes no arguments and returns Long ids, not entities; only removeCollection and this method
     * omit ManagerException here.
     */
    List<Long> listaSegmentoEmpresarialUtilizados();

    List<SegmentoEmpresarial> findAllByIdIn(List<Long> ids) throws ManagerException;

    void removeCollection(Collection<SegmentoEmpresarial> segmentoEmpresarials);
}
