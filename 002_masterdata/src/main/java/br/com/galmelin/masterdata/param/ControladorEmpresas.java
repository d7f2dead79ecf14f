/*
 * Decides which branches (Filial) a user may see and keeps the branch and CNPJ-root collections
 * built from loaded data. An admin sees every branch. Otherwise a branch is visible only if its id
 * is in the set filled by populaListaFilial, so that method must run before isVisible for
 * non-admin instances. populaListaEmpresaVO only adds CNPJ roots and never clears them, so
 * repeated calls accumulate.
 */
package br.com.galmelin.masterdata.param;

import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.enums.StatusEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ControladorEmpresas {
	private boolean admin;
	private Set<Long> listaIdFilial;
	/**
	 * This and listaFiliaisCampleta stay null until populaListaFilial runs.
	 */
	private List<Filial> listaFiliaisAtivas;
	private List<Filial> listaFiliaisCampleta;
	private Set<String> listaCNPJRaiz;
	
	public ControladorEmpresas(boolean admin) {
		this.listaIdFilial = new HashSet<Long>();
		this.listaCNPJRaiz = new HashSet<String>();
		this.admin = admin;
	}

	public boolean isVisible(Filial filial){
		if(admin){
			return true;
		}else{
			return listaIdFilial.contains(filial.getId());
		}
	}

	public void populaListaEmpresaVO(List<FilialMDVO> listaEmpresaVO) {
		for (FilialMDVO empresaMDVO : listaEmpresaVO) {
			listaCNPJRaiz.add(empresaMDVO.getRaizCnpj());
		}
	}
	
	public void populaListaFilial(List<Filial> listaFiliais) {
		// Clearing first makes each call replace the visible ids instead of adding to the previous
		// ones.
		listaIdFilial.clear();
		listaFiliaisCampleta = new ArrayList<Filial>(listaFiliais);
		listaFiliaisAtivas = new ArrayList<Filial>();
		for (Filial filial : listaFiliais) {
			listaIdFilial.add(filial.getId());
			if(filial.getStatus() == StatusEnum.ATIVO){
				listaFiliaisAtivas.add(filial);
			}
		}
	}
	
	public Set<String> getListaCNPJRaiz() {
		return listaCNPJRaiz;
	}
	
	public List<Filial> getListaFiliaisAtivas() {
		return listaFiliaisAtivas;
	}
	
	public List<Filial> getListaFiliaisCampleta() {
		return listaFiliaisCampleta;
	}
	
}
