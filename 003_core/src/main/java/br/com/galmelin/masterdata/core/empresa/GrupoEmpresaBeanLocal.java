/*
 * Local EJB contract for GrupoEmpresa records: it lists all of them, only the active ones or all
 * ordered by code, finds one by column values, and inserts, updates or removes a collection. Every
 * method declares MasterDataServiceException, which is marked rollback = true, so throwing it
 * rolls back the container transaction.
 */
package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.GrupoEmpresa;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface GrupoEmpresaBeanLocal {

	public List<GrupoEmpresa> findAll() throws MasterDataServiceException;

	public List<GrupoEmpresa> removeCollection(Collection<GrupoEmpresa> collectGruposEmpEx)
			throws MasterDataServiceException;

	public GrupoEmpresa insert(GrupoEmpresa grupoEmpresa)
			throws MasterDataServiceException;

	public GrupoEmpresa update(GrupoEmpresa grupoEmpresa)
			throws MasterDataServiceException;

	/**
	 * Map keys name columns and values give what to match; a single GrupoEmpresa comes back.
	 */
	public GrupoEmpresa findColunas(Map<String, Object> colunasComValores)
			throws MasterDataServiceException;

	public List<GrupoEmpresa> findAllAtivo() throws MasterDataServiceException;
	
	/**
	 * Recupera todos os registros, ordenando por código.
	 * 
	 * @return
	 * @throws MasterDataServiceException
	 */
	public List<GrupoEmpresa> findAllOrderByCodigo() throws MasterDataServiceException;
}
