/*
 * Local EJB business view for Empresa records, used in-process by callers in the same application.
 * Lookups take an id, a column map, a column with a value list, cnpj and codFilial strings, a
 * FiltroEmpresaMasterData or a set of raizesCnpj, and ten of the fourteen methods report failures
 * through ManagerException.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.empresa.ConsultaFilialVO;
import br.com.galmelin.masterdata.domain.empresa.RespostaConsultaFilialVO;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.filtro.FiltroEmpresaMasterData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Local;

@Local
public interface EmpresaManagerLocal {
    Empresa find(Long id) throws ManagerException;

    List<Empresa> findAll() throws ManagerException;

    Empresa insert(Empresa emp) throws ManagerException;

    List<Empresa> findAllAscOrderBy(String... orders);

    Empresa findByColumnsSingleResult(Map<String, Object> columns)
            throws ManagerException;

    Empresa findEmpresaComFiliaiseUf(Long id) throws ManagerException;

    List<Empresa> findAllByColumnsIn(String column, List<String> values);

    List<Empresa> findByColumnsResultList(Map<String, Object> columns);

    Empresa findEmpSimplificadaPorCNPJCodFilial(String cnpj, String codFilial)
            throws ManagerException;

    List<Empresa> findEmpresaSimplificadaPorCNPJ(String cnpj, String codFilial)
            throws ManagerException;

    List<Empresa> filtraEmpresa(FiltroEmpresaMasterData filtro) throws ManagerException;

    /**
     * Returns a boxed Boolean, so unboxing the result directly throws NullPointerException if an
     * implementation returns null.
     */
    Boolean findEmpresaAtivoInativo(String cnpj, String codFilial)
            throws ManagerException;

    List<RespostaConsultaFilialVO> findFiliaisAtivoInativo(List<ConsultaFilialVO> listCnpj);

	/**
	 * A Set parameter means duplicate raizesCnpj values collapse before the call; field is one
	 * name, not varargs as in findAllAscOrderBy.
	 */
	List<Empresa> findAllByRaizCnpjAscOrderBy(Set<String> raizesCnpj, String field) throws ManagerException;
}
