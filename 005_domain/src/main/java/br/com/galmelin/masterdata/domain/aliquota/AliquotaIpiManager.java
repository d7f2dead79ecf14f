/*
 * Stateless session bean, exposed through its local interface as aliquotaIpiManager, that ties the
 * shared base manager to the AliquotaIpi entity with Long identifiers by passing its class token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.AliquotaIpi;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - AliquotaIpiManager.</p>
 * 
 */
@Stateless(name = "aliquotaIpiManager")
@Local(AliquotaIpiManagerLocal.class)
public class AliquotaIpiManager extends AbstractEntityManager<AliquotaIpi, Long>
		implements AliquotaIpiManagerLocal {

	public AliquotaIpiManager() {
		super(AliquotaIpi.class);
	}

}
