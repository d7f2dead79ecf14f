/*
 * Stateless session bean, exposed through its local interface as aliquotaIcmsManager, that ties
 * the shared base manager to the AliquotaIcms entity with Long identifiers by passing its class
 * token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.AliquotaIcms;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - AliquotaIcmsManager.</p>
 * 
 */
@Stateless(name = "aliquotaIcmsManager")
@Local(AliquotaIcmsManagerLocal.class)
public class AliquotaIcmsManager extends AbstractEntityManager<AliquotaIcms, Long>
		implements AliquotaIcmsManagerLocal {

	public AliquotaIcmsManager() {
		super(AliquotaIcms.class);		
	}


}
