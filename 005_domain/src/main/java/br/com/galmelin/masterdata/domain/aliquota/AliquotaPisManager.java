/*
 * Stateless session bean, exposed through its local interface as aliquotaPisManager, that ties the
 * shared base manager to the AliquotaPis entity with Long identifiers by passing its class token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.AliquotaPis;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - AliquotaPisManager.</p>
 * 
 */
@Stateless(name = "aliquotaPisManager")
@Local(AliquotaPisManagerLocal.class)
public class AliquotaPisManager extends AbstractEntityManager<AliquotaPis, Long>
		implements AliquotaPisManagerLocal {	

	public AliquotaPisManager() {
		super(AliquotaPis.class);		
	}
	
}
