/*
 * Local EJB view with one lookup that loads an Endereco by its Long id and reports failure through
 * ManagerException.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.Endereco;

import javax.ejb.Local;

@Local
public interface EnderecoManagerLocal {

    Endereco findByIdComUF(Long id) throws ManagerException;
}
