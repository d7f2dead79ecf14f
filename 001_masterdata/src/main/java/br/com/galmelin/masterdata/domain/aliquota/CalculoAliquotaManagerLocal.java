/*
 * Local EJB contract to insert a CalculoAliquota and read one back by its Long id; it has no
 * update or remove.
 */
package br.com.galmelin.masterdata.domain.aliquota;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.CalculoAliquota;

import javax.ejb.Local;

@Local
public interface CalculoAliquotaManagerLocal {

    public CalculoAliquota insert(CalculoAliquota calculoAliquota) throws ManagerException;    
    
    public CalculoAliquota find(Long idCalculo) throws ManagerException;
}
