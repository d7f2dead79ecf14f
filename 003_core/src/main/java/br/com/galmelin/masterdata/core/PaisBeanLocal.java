/*
 * Contract for Pais lookups: findAll returns a list, and findUFMunicipioBrasil returns a single
 * Pais.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.Pais;

import java.util.List;

public interface PaisBeanLocal {

    public List<Pais> findAll() throws MasterDataServiceException;

    Pais findUFMunicipioBrasil() throws MasterDataServiceException;

}
