/*
 * Stateless session bean, exposed through its local interface as aliquotaCofinsManager, that ties
 * the shared base manager to the AliquotaCofins entity with Long identifiers by passing its class
 * token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.AliquotaCofins;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - AliquotaCofinsManager.</p>
 * 
 */
@Stateless(name = "aliquotaCofinsManager")
@Local(AliquotaCofinsManagerLocal.class)
public class AliquotaCofinsManager extends AbstractEntityManager<AliquotaCofins, Long>
		implements AliquotaCofinsManagerLocal {

	public AliquotaCofinsManager() {
		super(AliquotaCofins.class);		
	}	
}
