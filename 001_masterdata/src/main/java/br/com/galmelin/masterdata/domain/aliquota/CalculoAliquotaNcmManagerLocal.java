/*
 * Local EJB contract to insert a CalculoAliquotaNCM and read one back by its Long id, both calls
 * declaring ManagerException; no update or remove.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;

import javax.ejb.Local;

@Local
public interface CalculoAliquotaNcmManagerLocal {

    public CalculoAliquotaNCM insert(CalculoAliquotaNCM calculoAliquotaNcm) throws ManagerException;    
    
    public CalculoAliquotaNCM find(Long idCalculoNcm) throws ManagerException;

}
