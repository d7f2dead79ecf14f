/*
 * Stateless local EJB for ParametroFilial that adds no queries of its own; it only binds that
 * entity class to the generic operations of the base manager.
 */
package br.com.galmelin.masterdata.domain.empresa;

import br.com.galmelin.masterdata.domain.AbstractEntityManager;
import br.com.galmelin.masterdata.entity.ParametroFilial;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Classe responsável pela manipulação dos parâmetros de filial.
 */
@Stateless(name = "parametroFilialManager")
@Local(ParametroFilialManagerLocal.class)
public class ParametroFilialManager extends AbstractEntityManager<ParametroFilial, Long> implements
        ParametroFilialManagerLocal {
    
    public ParametroFilialManager() {
        super(ParametroFilial.class);
    }
    
}
