/*
 * Stateless EJB service for Filial records that sits between callers and FilialManagerLocal. Each
 * public method logs a bundle message and delegates to the manager; where a ManagerException is
 * caught, a bundle error text is logged and the exception is rethrown wrapped in
 * MasterDataServiceException. Before insert and update, validaConstraint checks that the branch
 * code is not used by another branch of the same company. Unless the branch is ICMS-exempt, it
 * also checks the state registration and CNPJ suffix. The entity display name used in the messages
 * is loaded by init after injection and kept in a static field shared by all bean instances.
 */
package br.com.galmelin.masterdata.core.empresa;

import br.com.galmelin.masterdata.core.application.BaseBean;
import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.core.utils.ValidationUtils;
import br.com.galmelin.masterdata.domain.FilialManagerLocal;
import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.filtro.FiltroFilialMasterData;
import br.com.galmelin.masterdata.param.FilialMDVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Esta classe é responsável pelos serviços da {@link Filial}
 */
@Stateless(name = "filialBean")
@Local(value = FilialBeanLocal.class)
public class FilialBean extends BaseBean implements FilialBeanLocal {

	private static final Logger	LOGGER						= Logger.getLogger(FilialBean.class);

	private static final String	STATUS						= "Status";

	private static final String	ATIVO						= "Ativo";

	private static final String	EMPRESAMDVO					= "EmpresaMDVO";

	@EJB(mappedName = "filialManager/local")
	private FilialManagerLocal	filialManager;

	/**
	 * Static, so every instance's init writes it again, and all messages read it; it has to be set
	 * before any method logs.
	 */
	private static String		nomeEntidadeFilial;
	
	private static final String	CODIGO_EXISTENTE			= "codExistente";
	
	private static final String	IE_EXISTENTE			= "msgieExistente";


	@PostConstruct
	
	public void init() {
		
		nomeEntidadeFilial = getBundle().getMensagem("entidadeFilial");
	}

	@Override
	
	public Filial insert(Filial filial) throws MasterDataServiceException {

		ValidationUtils.isObjectValid(filial);
		LOGGER.info(getBundle().getMensagemComParametro("msgSalvandoDadosEntidade_",nomeEntidadeFilial));
		// A uniqueness failure is thrown from here, outside the try, so it reaches the caller with
		// its own bundle message and is not logged as a save error.
		validaConstraint(filial);

		try {
			
			return filialManager.insert(filial);

		} catch (ManagerException e) {

			String erro = getBundle().getMensagemComParametro("msgErroSalvarDadosEntidade_",nomeEntidadeFilial);
			
			LOGGER.error(erro, e);

			throw new MasterDataServiceException(erro, e);
		}
	}

	@Override
	
	public Filial update(Filial filial) throws MasterDataServiceException {

		ValidationUtils.isObjectValid(filial);
		
		validaConstraint(filial);
                
		LOGGER.info(getBundle().getMensagemComParametro("msgAlterandoDadosNaEntidade_",nomeEntidadeFilial));
		
		try {
			
			return filialManager.update(filial);
			
		} catch (ManagerException e) {
			
			String erro = getBundle().getMensagemComParametro("msgErroAlterarDadosEntidade_",nomeEntidadeFilial);
			
			LOGGER.error(erro, e);
			
			throw new MasterDataServiceException(erro, e);
		}
	}

	public Filial findComRelacionamento(Long id) throws MasterDataServiceException {

		LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPor_",nomeEntidadeFilial,"ID",id));
		try {
			
			return filialManager.findComRelacionamento(id);
			
		} catch (ManagerException e) {
			
			String erro = getBundle().getMensagemComParametro("msgErroBuscarPor_",nomeEntidadeFilial,"ID",id);
			
			LOGGER.error(erro, e);
			
			throw new MasterDataServiceException(erro, e);
		}
	}

	/**
	 * Verifica se o código da filial já está em uso por outra filial da mesma empresa.
	 */
	private boolean validaCodigo(Filial filial) throws MasterDataServiceException {

		// The query keys are codigoFilial and the owning company's id, so getEmpresa() must not be
		// null here.
		Map<String,Object> valores = new HashMap<String,Object>();
		
		valores.put("codigoFilial",	filial.getCodigoFilial());
		
		valores.put("empresa", filial.getEmpresa().getId());

		LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorMapa_", nomeEntidadeFilial, valores));
		
		List<Filial> retorno = filialManager.findByColumnsResultList(valores);
		
		// Only the first match is compared. A match with a different id means another branch
		// already uses the code. When the incoming id is null, equals(null) is false, so any match
		// is a conflict. Example: an existing branch with id 5 and code 01 makes a new branch with
		// code 01 return false, while updating branch 5 itself returns true.
		if (!retorno.isEmpty() && !retorno.get(0).getId().equals(filial.getId()))
			return false;
		
		return true;
	}

	public Filial findFilialPorCodigo(String codigoFilial, Long idEmpresa) throws MasterDataServiceException {

		try {
			
			LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPor_",nomeEntidadeFilial));
			
			return filialManager.findFilialPorCodigo(codigoFilial, idEmpresa);

		} catch (ManagerException e) {
		
			String erro = getBundle().getMensagemComParametro("msgErroBuscarTodosRelacionamentoPor_",nomeEntidadeFilial);
			
			LOGGER.error(erro, e);
			
			throw new MasterDataServiceException(erro, e);
		}
	}


	/**
	 * Returns false when the manager finds a branch with this state registration and CNPJ suffix
	 * in the same company under a different id. No match, or a match with the same id, returns
	 * true.
	 */
	public boolean validaIeCnpj(Filial filial) throws MasterDataServiceException {

			Filial filialAux = null;
		    try {
		    	
		    	filialAux = filialManager.verificaIeCNPJ(filial.getInscricaoEstadual(), filial.getSufixoCnpj(), 
		    			filial.getEmpresa().getId());
		    	
			} catch (ManagerException e) {
				String erro = getBundle().getMensagemComParametro("msgErroBuscarTodosRelacionamentoPor_",nomeEntidadeFilial);
				
				LOGGER.error(erro, e);
				
				throw new MasterDataServiceException(erro, e);
			}

	    if (filialAux != null && !filialAux.getId().equals(filial.getId())){
	    	return false;
	    }
		return true;
	}

	 /**
	  * Failures are rethrown with the manager exception's own message instead of a bundle text.
	  */
	 public List<Filial> filtrar(FiltroFilialMasterData filtro) throws MasterDataServiceException {
        try {
            return this.filialManager
                    .filtraFiliais(filtro);
        } catch (ManagerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new MasterDataServiceException(e.getMessage(), e);
        }
    }

	 
		/**
		 * No try block here, so anything the manager throws propagates unlogged. The success line
		 * is written only after the query returns.
		 */
		@Override
		public List<Filial> findAllAtivo()  {
			
			LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPor_",nomeEntidadeFilial,STATUS,ATIVO));
			
			List<Filial> listaFiliaisAtivas = filialManager.findAllAtivo();
			
			LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPor_",nomeEntidadeFilial,STATUS,ATIVO));
			
			return listaFiliaisAtivas;
		}

	private void validaConstraint(Filial filial) throws MasterDataServiceException{

		// Code uniqueness is checked first, so a branch that breaks both rules reports only the
		// code conflict.
		if (!validaCodigo(filial)) {

			throw new MasterDataServiceException(getBundle().getMensagemComParametro(CODIGO_EXISTENTE,filial.getCodigoFilial()));
		}
		// ICMS-exempt branches skip the registration check. When the check fails, building the
		// message needs getEndereco().getUf() to be non-null.
		if (!filial.isIsentoIcms() && !validaIeCnpj(filial)) {

			throw new MasterDataServiceException(getBundle().getMensagemComParametro(IE_EXISTENTE,filial.getInscricaoEstadual(),filial.getEndereco().getUf().getSigla()));
		}
	}

	/**
	 * The argument is logged under the EmpresaMDVO label and passed unchanged to the manager;
	 * nothing is caught or wrapped here.
	 */
	public List<Filial> findAllFilialByEmpresaVO(List<FilialMDVO> listaEmpresa) {

		LOGGER.info(getBundle().getMensagemComParametro("msgBuscandoPorMapa_", EMPRESAMDVO, listaEmpresa));

		List<Filial> result = filialManager.findAllFilialByEmpresaVO(listaEmpresa);

		LOGGER.info(getBundle().getMensagemComParametro("msgSucessoBuscarPorMapa_", EMPRESAMDVO, listaEmpresa));

		return result;
	}

	/**
	 * Lets the manager be set without container injection.
	 */
	public void setFilialManager(FilialManagerLocal filialManager) {
		this.filialManager = filialManager;
	}
}
