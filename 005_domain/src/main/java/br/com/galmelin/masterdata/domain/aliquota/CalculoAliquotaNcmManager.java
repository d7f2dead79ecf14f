/*
 * Stateless session bean, registered under the name calculoAliquotaNcmManager behind its local
 * interface, that ties the shared base manager to the CalculoAliquotaNCM entity with Long
 * identifiers through its class token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - CalculoAliquotaNcmManager.</p>
 *
 */
@Stateless(name="calculoAliquotaNcmManager")
@Local(CalculoAliquotaNcmManagerLocal.class)
public class CalculoAliquotaNcmManager extends AbstractEntityManager<CalculoAliquotaNCM, Long>
		implements CalculoAliquotaNcmManagerLocal {

	public CalculoAliquotaNcmManager() {
		super(CalculoAliquotaNCM.class);		
	}
}
