/*
 * Stateless session bean, exposed through its local interface as aliquotaIssManager, that ties the
 * shared base manager to the AliquotaIss entity with Long identifiers by passing its class token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.AliquotaIss;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - 
 * AliquotaIssManager.</p>
 * 
 */
@Stateless(name = "aliquotaIssManager")
@Local(AliquotaIssManagerLocal.class)
public class AliquotaIssManager extends AbstractEntityManager<AliquotaIss, Long>
		implements AliquotaIssManagerLocal {

	public AliquotaIssManager() {
		super(AliquotaIss.class);		
	}
}
