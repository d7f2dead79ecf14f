/*
 * Pairs an origin UF and a destination UF, both UFEnum values, with value equality over the two
 * fields. Equal pairs therefore match in hash-based sets and maps and in List.contains lookups.
 */
package br.com.galmelin.masterdata.filtro;

import br.com.galmelin.masterdata.enums.UFEnum;

public class UFOrigemDestivoVO {
	
	// - Contrutores --------------------------------------------------------------------------------------------------
	
	public UFOrigemDestivoVO() {
		
	}
	
	public UFOrigemDestivoVO(UFEnum ufOrigem, UFEnum ufDestino) {
		this.ufOrigem = ufOrigem;
		this.ufDestino = ufDestino;
	}
	
	// - Atributos ----------------------------------------------------------------------------------------------------
	
	private UFEnum ufOrigem;
	private UFEnum ufDestino;
	
	// - Métodos públicos ---------------------------------------------------------------------------------------------
	public UFEnum getUfOrigem() {
		return ufOrigem;
	}
	public void setUfOrigem(UFEnum ufOrigem) {
		this.ufOrigem = ufOrigem;
	}
	public UFEnum getUfDestino() {
		return ufDestino;
	}
	public void setUfDestino(UFEnum ufDestino) {
		this.ufDestino = ufDestino;
	}
	
	
	// - Sobrescrita de métodos ---------------------------------------------------------------------------------------
	
	@Override
	public int hashCode() {
		// Combines both fields with the 31 multiplier and uses 0 for a null field, so two pairs
		// holding the same UFs hash alike, as equals requires.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ufDestino == null) ? 0 : ufDestino.hashCode());
		result = prime * result + ((ufOrigem == null) ? 0 : ufOrigem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means an instance of a subclass never equals a
		// UFOrigemDestivoVO, even when both hold the same UFs.
		if (getClass() != obj.getClass()) {
			return false;
		}
		UFOrigemDestivoVO other = (UFOrigemDestivoVO) obj;
		// Fields are compared by reference with !=, so two null fields count as equal. This acts
		// as value equality only while each UF value is a single shared instance, as enum
		// constants are.
		if (ufDestino != other.ufDestino) {
			return false;
		}
		if (ufOrigem != other.ufOrigem) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		string.append("ufOrigem [").append(ufOrigem).append("], ufDestino [").append(ufDestino).append("]");
		return string.toString();
	}
	
}
