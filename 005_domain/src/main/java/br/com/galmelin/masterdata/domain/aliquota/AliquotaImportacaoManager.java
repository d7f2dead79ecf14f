/*
 * Stateless session bean, registered under the name aliquotaImportacaoManager behind its local
 * interface, that ties the shared base manager to the AliquotaImportacao entity with Long
 * identifiers through its class token.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 * <p><b>Camada Logica de Negócio</b> - AliquotaImportacaoManager.</p>
 * 
 */
@Stateless(name = "aliquotaImportacaoManager")
@Local(AliquotaImportacaoManagerLocal.class)
public class AliquotaImportacaoManager extends AbstractEntityManager<AliquotaImportacao, Long>
		implements AliquotaImportacaoManagerLocal {

	public AliquotaImportacaoManager() {
		super(AliquotaImportacao.class);		
	}

}
