/*
 * Local EJB contract with one query, findAllAscOrderBy, which accepts any number of field names,
 * including none.
 */
package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.entity.NaturezaJuridica;

import java.util.List;

import javax.ejb.Local;

@Local
public interface NaturezaJuridicaBeanLocal {

    public List<NaturezaJuridica> findAllAscOrderBy(String... campos);

}
