/*
 * Local EJB view offering two Pais lookups, one returning a list and one a single Pais, both
 * reporting failure through ManagerException.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Pais;

import java.util.List;

import javax.ejb.Local;

@Local
public interface PaisManagerLocal {

    List<Pais> listarPaisesUFMunicipio() throws ManagerException;

    Pais findUFMunicipioBrasil() throws ManagerException;

}
