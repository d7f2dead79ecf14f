/*
 * Local EJB view for Filial records, covering insert and update, lookups by id, by codigoFilial
 * plus idEmpresa or by column map, a filter search, and a bulk lookup from a list of FilialMDVO
 * values.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.filtro.FiltroFilialMasterData;
import br.com.galmelin.masterdata.param.FilialMDVO;

import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface FilialManagerLocal {

    Filial find(Long id) throws ManagerException;

    Filial insert(Filial entity) throws ManagerException;

    Filial update(Filial filial) throws ManagerException;

    List<Filial> filtraFiliais(FiltroFilialMasterData filtro)
            throws ManagerException;

    Filial findComRelacionamento(Long id) throws ManagerException;

    List<Filial> findByColumnsResultList(Map<String, Object> columns);

    Filial findFilialPorCodigo(String codigoFilial, Long idEmpresa) throws ManagerException;

    Filial verificaIeCNPJ(String inscEstadual, String cnpj, Long id) throws ManagerException;

    /**
     * Like findByColumnsResultList, this and the two methods below declare no checked exception.
     */
    List<Filial> findAllAtivo();

	Filial findFilialComSituacaoTributaria(Long idFilialCorrente);

	List<Filial> findAllFilialByEmpresaVO(List<FilialMDVO> filiais);
}
