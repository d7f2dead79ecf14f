/*
 * Empty generic class marked @Local, with type parameters bounded exactly like Manager's E and ID.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.io.Serializable;

import javax.ejb.Local;

@Local
public class SimplesNacionalManagerLocal<E extends AbstractEntityBasic, ID extends Serializable> {
}
