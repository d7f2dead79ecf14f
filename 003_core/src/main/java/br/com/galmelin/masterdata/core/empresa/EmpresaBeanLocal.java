package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.domain.empresa.ConsultaFilialVO;
import br.com.galmelin.masterdata.domain.empresa.RespostaConsultaFilialVO;
import br.com.galmelin.masterdata.entity.Empresa;
import br.com.galmelin.masterdata.filtro.FiltroEmpresaMasterData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Local;

@Local
public interface EmpresaBeanLocal {

	/**
	 * Columns to sort ascending are passed as varargs, in priority order.
	 */
	public List<Empresa> findAllAscOrderBy(String... columnsOrderAsc)
			throws MasterDataServiceException;

	/**
	 * Map keys are column names and values the values to match; returns a single Empresa, while
	 * findAllByColumns returns every match.
	 */
	public Empresa findByColumns(Map<String, Object> columnsMap)
			throws MasterDataServiceException;

	public List<Empresa> findAllByColumns(Map<String, Object> columnsMap)
			throws MasterDataServiceException;

	public Empresa insert(Empresa empresa) throws MasterDataServiceException;

	/**
	 * Método que retorna a {@link Empresa} com todos os relacionamentos
	 * expecíficos.
	 * 
	 * Apenas os objetos {@link Filial} e {@link Uf}.
	 * 
	 * @param id
	 * @return
	 */
	public Empresa findEmpresaComFiliaiseUf(Long id)
			throws MasterDataServiceException;

	/**
	 * Busca todas as empresas cuja coluna informada está entre os códigos
	 * 
	 * @param coluna
	 * @param codigos
	 * @return
	 */
	public List<Empresa> findAllByColumnsIn(String coluna,
			List<String> codigos);

	/**
	 * Busca uma empresa pelo código da filial e CNPJ
	 * 
	 * @param codFilial
	 * @param cnpj
	 * @return
	 * @throws MasterDataServiceException
	 */
	public Empresa findEmpSimplificadaPorCodFilialCNPJ(String codFilial,
			String cnpj) throws MasterDataServiceException;

	/**
	 * Returns a list, while findEmpSimplificadaPorCodFilialCNPJ returns one Empresa.
	 */
	public List<Empresa> findEmpresaSimplificadaPorCNPJ(String cnpj, String cnpjFilial)
			throws MasterDataServiceException;

	/**
	 * Filtra empresa
	 * 
	 * @param filtro
	 * @return
	 * @throws MasterDataServiceException
	 */
	public List<Empresa> filtraEmpresa(FiltroEmpresaMasterData filtro)
			throws MasterDataServiceException;
	
	/**
	 * Verifica se a empresa está com cliente e cadastro ativo.
	 * 
	 * @param cnpj
	 * @param chaveCadastro
	 * @return
	 */
	public Boolean verificaEmpresaAtiva(String cnpj, String chaveCadastro)
			throws MasterDataServiceException;

	/**
	 * Retorna o status atual da filial, se estiver ativa ou não, do cliente.
	 * 
	 * @param consultas
	 * @return
	 */
	public List<RespostaConsultaFilialVO> findFiliaisAtivoInativo(
			List<ConsultaFilialVO> consultas);
	
	/**
	 * Takes a Set, so duplicate CNPJ roots collapse to one before the lookup.
	 */
	public List<Empresa> findAllByRaizCnpjAscOrderBy(Set<String> raizCnpjList,String ordenacao)throws MasterDataServiceException;
}
