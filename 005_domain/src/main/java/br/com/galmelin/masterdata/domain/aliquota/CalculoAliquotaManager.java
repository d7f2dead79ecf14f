/*
 * Stateless session bean, exposed through its local interface as calculoAliquotaManager, that ties
 * the shared base manager to the CalculoAliquota entity with Long identifiers by passing its class
 * token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.CalculoAliquota;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - CalculoAliquotaManager.</p>
 * 
 */
@Stateless(name="calculoAliquotaManager")
@Local(CalculoAliquotaManagerLocal.class)
public class CalculoAliquotaManager extends AbstractEntityManager<CalculoAliquota, Long>
		implements CalculoAliquotaManagerLocal {

	public CalculoAliquotaManager() {
		super(CalculoAliquota.class);		
	}

}
