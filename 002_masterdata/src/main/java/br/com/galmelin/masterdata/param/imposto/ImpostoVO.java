/*
 * Holds a tax entity with its tax group, a selection flag and an id, and also serves as a
 * comparator that orders such holders by tax group name, with missing groups placed last.
 */
package br.com.galmelin.masterdata.param.imposto;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;
import br.com.galmelin.masterdata.enums.GrupoImpostoEnum;
import br.com.galmelin.masterdata.param.Selecionavel;

import java.io.Serializable;
import java.util.Comparator;

public class ImpostoVO implements Comparator<ImpostoVO>, Serializable, Selecionavel {

	private static final long serialVersionUID = 5752892399058880089L;
	private AbstractImposto abstractImposto;
	private GrupoImpostoEnum grupoImposto;
	private boolean selected;
	private Long id;

	@Override
	public int compare(ImpostoVO imposto1, ImpostoVO imposto2) {
		if(imposto1.grupoImposto == null) {
			if(imposto2.grupoImposto == null) {
				return 0;
			} else {
				return 1;
			}
		} else if(imposto2.grupoImposto == null) {
			return -1;
		} else {
			// Both groups are set here, so the group names decide the order.
			return imposto1.grupoImposto.getNomeGrupo().compareTo(imposto2.grupoImposto.getNomeGrupo());
		}
	}

	public AbstractImposto getAbstractImposto() {
		return abstractImposto;
	}

	public void setAbstractImposto(AbstractImposto abstractImposto) {
		this.abstractImposto = abstractImposto;
	}

	public GrupoImpostoEnum getGrupoImposto() {
		return grupoImposto;
	}

	public void setGrupoImposto(GrupoImpostoEnum grupoImposto) {
		this.grupoImposto = grupoImposto;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public Long getId() {
		return id;
	}
}
