/*
 * Generic base for the partner manager interfaces: E must extend AbstractEntityBasic and ID must
 * be Serializable, and filtraParceiro takes a FiltroParceiroMasterData and returns a List<E>.
 */
package br.com.galmelin.masterdata.domain.parceiro;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.filtro.FiltroParceiroMasterData;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.io.Serializable;
import java.util.List;

public interface ParceiroManagerLocal<E extends AbstractEntityBasic, ID extends Serializable> {

    public List<E> filtraParceiro(final FiltroParceiroMasterData param) throws ManagerException;

}
