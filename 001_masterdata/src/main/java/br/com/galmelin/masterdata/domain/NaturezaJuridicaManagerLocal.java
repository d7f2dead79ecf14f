/*
 * Local EJB view with a single listing of NaturezaJuridica records that takes varargs order
 * strings and declares no checked exception.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.entity.NaturezaJuridica;

import java.util.List;

import javax.ejb.Local;

@Local
public interface NaturezaJuridicaManagerLocal {

    List<NaturezaJuridica> findAllAscOrderBy(String... order);

}
