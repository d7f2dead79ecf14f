/*
 * Mutable value holder for a branch's CNPJ root, branch code and state registration;
 * ControladorEmpresas reads only the CNPJ root.
 */
package br.com.galmelin.masterdata.param;

public class FilialMDVO {
	private String raizCnpj;
	private String codigoFilial;
	private String inscricaoEstadual;

	public FilialMDVO(String raizCnpj, String codigoFilial, String inscricaoEstadual) {
		super();
		this.raizCnpj = raizCnpj;
		this.codigoFilial = codigoFilial;
		this.inscricaoEstadual = inscricaoEstadual;

	}

	public String getCodigoFilial() {
		return codigoFilial;
	}

	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}

	public void setRaizCnpj(String raizCnpj) {
		this.raizCnpj = raizCnpj;
	}

	public String getRaizCnpj() {
		return raizCnpj;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	/**
	 * Produces text such as "EmpresaMDVO [RaizCnpj=12345678, CódigoFilial=0001, Inscrição
	 * Estadual=X]". StringBuilder.append prints null fields as "null", and the label reads
	 * EmpresaMDVO, not the class name.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EmpresaMDVO [RaizCnpj=");
		sb.append(raizCnpj).append(", CódigoFilial=");
		sb.append(codigoFilial);
		sb.append(", Inscrição Estadual=");
		sb.append(inscricaoEstadual).append("]");
		return sb.toString();
	}
}
