/*
 * Stateless EJB that binds the inherited generic AbstractEntityManager operations to
 * NaturezaJuridica with Long ids, adding nothing of its own.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.entity.NaturezaJuridica;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless(name = "naturezaJuridicaManager")
@Local({ NaturezaJuridicaManagerLocal.class })
public class NaturezaJuridicaManager extends AbstractEntityManager<NaturezaJuridica, Long>
		implements NaturezaJuridicaManagerLocal {

	public NaturezaJuridicaManager() {
		super(NaturezaJuridica.class);
	}
}
