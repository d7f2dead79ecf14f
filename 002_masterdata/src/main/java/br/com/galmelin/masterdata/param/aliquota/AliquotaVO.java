/*
 * Carries one tax rate entry: its validity start and rate type; the base, reduction, MVA and pauta
 * percentages and values; and the NCM, service, state or municipality it applies to. It implements
 * Comparator so lists can be sorted by the rate type's name, Serializable so instances can be
 * serialized, and Selecionavel for a selection flag. Date fields are copied in both setter and
 * getter, so callers cannot change stored dates through references they hold. Other object fields
 * are stored and returned as the same references.
 */
package br.com.galmelin.masterdata.param.aliquota;

import br.com.galmelin.masterdata.entity.CalculoAliquota;
import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;
import br.com.galmelin.masterdata.entity.Municipio;
import br.com.galmelin.masterdata.entity.NCM;
import br.com.galmelin.masterdata.entity.TipoServico;
import br.com.galmelin.masterdata.entity.UF;
import br.com.galmelin.masterdata.enums.TipoAliquotaEnum;
import br.com.galmelin.masterdata.enums.UFEnum;
import br.com.galmelin.masterdata.param.Selecionavel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;

public class AliquotaVO implements Comparator<AliquotaVO>, Serializable, Selecionavel {

	/**
	 * Explicit serialization version; keep it unless a field change should reject previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 64026114445643858L;

	private Long id;
	/**
	 * The setter names for these two links match those declared in Aliquota and AliquotaNcm, but
	 * this class implements neither interface.
	 */
	private CalculoAliquota calculoAliquota;
	private CalculoAliquotaNCM calculoAliquotaNCM;

	/**
	 * Drives compare(); a null type sorts last.
	 */
	private TipoAliquotaEnum	tipoAliquota;
	private Date				vigenciaInicial;
	private BigDecimal			aliquota;
	/**
	 * Defaults to false and, since it is not transient, is serialized with the other fields.
	 */
	private boolean				selected;
	
	private BigDecimal percentualBc;
	private Date dataCriacao;
	private Date dataModificacao;
	
	private NCM ncm;
	
	private TipoServico servico;
	private UF uf;
	private Municipio municipioDeOcorrencia;
	
	/**
	 * UFEnum values for origin and destination, held apart from the UF entity in uf.
	 */
	private UFEnum ufOrigem;
	private UFEnum ufDestino;
	
	private BigDecimal aliquotaIcmsFrete;
	private BigDecimal aliquotaDiferencial;
	private BigDecimal aliquotaSt;
	private BigDecimal percentualDaReducaoDaBc;
	private BigDecimal valorPauta;

	/**
	 * Backs both getPercentualBaseDeST/setPercentualBaseDeST and
	 * getPercentualBcST/setPercentualBcST, so a write through either pair shows through the other.
	 */
	private BigDecimal percentualBcST;

	private BigDecimal percentualDaReducaoBcSt;

	private BigDecimal percentualDaMvaIcmsSt;

	
	private BigDecimal valorPautaSt;

	// Aliquotas sem tipo ficam no fim da ordenacao
	@Override
	public int compare(AliquotaVO aliquota1, AliquotaVO aliquota2) {
		if (aliquota1.tipoAliquota == null){
			if(aliquota2.tipoAliquota == null){
				// Both are untyped and count as equal, so a stable sort such as Collections.sort
				// keeps their input order.
				return 0;
			}else{
				return 1;
			}
		}else if (aliquota2.tipoAliquota == null){
			// Only the second entry lacks a type, so it sorts after the first.
			return -1;
		}else{			
			return aliquota1.tipoAliquota.getNomeTipo().compareTo(aliquota2.tipoAliquota.getNomeTipo());
		}
	}


	public TipoAliquotaEnum getTipoAliquota() {
		return tipoAliquota;
	}

	public void setTipoAliquota(TipoAliquotaEnum tipoAliquota) {
		this.tipoAliquota = tipoAliquota;
	}

	/**
	 * Returns a copy, so changing the returned Date leaves this entry unchanged; null stays null.
	 */
	public Date getVigenciaInicial() {
		return vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
    }

    /**
     * Stores a copy, so later edits to the caller's Date do not reach this entry.
     */
    public void setVigenciaInicial(Date vigenciaInicial) {
		this.vigenciaInicial = vigenciaInicial == null ? null : (Date) vigenciaInicial.clone();
    }
    
    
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


	public NCM getNcm() {
		return ncm;
	}


	public void setNcm(NCM ncm) {
		this.ncm = ncm;
	}



	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}



	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}



	public BigDecimal getAliquotaIcmsFrete() {
		return aliquotaIcmsFrete;
	}


	public void setAliquotaIcmsFrete(BigDecimal aliquotaIcmsFrete) {
		this.aliquotaIcmsFrete = aliquotaIcmsFrete;
	}


	public BigDecimal getAliquotaDiferencial() {
		return aliquotaDiferencial;
	}


	public void setAliquotaDiferencial(BigDecimal aliquotaDiferencial) {
		this.aliquotaDiferencial = aliquotaDiferencial;
	}


	public BigDecimal getAliquotaSt() {
		return aliquotaSt;
	}


	public void setAliquotaSt(BigDecimal aliquotaSt) {
		this.aliquotaSt = aliquotaSt;
	}


	public BigDecimal getPercentualBc() {
		return percentualBc;
	}


	public void setPercentualBc(BigDecimal percentualBc) {
		this.percentualBc = percentualBc;
	}


	public BigDecimal getPercentualDaReducaoDaBc() {
		return percentualDaReducaoDaBc;
	}


	public void setPercentualDaReducaoDaBc(BigDecimal percentualDaReducaoDaBc) {
		this.percentualDaReducaoDaBc = percentualDaReducaoDaBc;
	}


	public BigDecimal getValorPauta() {
		return valorPauta;
	}


	public void setValorPauta(BigDecimal valorPauta) {
		this.valorPauta = valorPauta;
	}


	/**
	 * Alias of getPercentualBcST; both read percentualBcST.
	 */
	public BigDecimal getPercentualBaseDeST() {
		return percentualBcST;
	}


	public void setPercentualBaseDeST(BigDecimal percentualBaseDeST) {
		this.percentualBcST = percentualBaseDeST;
	}


	public BigDecimal getPercentualDaReducaoBcSt() {
		return percentualDaReducaoBcSt;
	}


	public void setPercentualDaReducaoBcSt(BigDecimal percentualDaReducaoBcSt) {
		this.percentualDaReducaoBcSt = percentualDaReducaoBcSt;
	}


	public BigDecimal getPercentualDaMvaIcmsSt() {
		return percentualDaMvaIcmsSt;
	}


	public void setPercentualDaMvaIcmsSt(BigDecimal percentualDaMvaIcmsSt) {
		this.percentualDaMvaIcmsSt = percentualDaMvaIcmsSt;
	}


	public BigDecimal getValorPautaSt() {
		return valorPautaSt;
	}


	public void setValorPautaSt(BigDecimal valorPautaSt) {
		this.valorPautaSt = valorPautaSt;
	}


	public TipoServico getServico() {
		return servico;
	}


	public void setServico(TipoServico servico) {
		this.servico = servico;
	}


	public UF getUf() {
		return uf;
	}


	public void setUf(UF uf) {
		this.uf = uf;
	}


	public Municipio getMunicipioDeOcorrencia() {
		return municipioDeOcorrencia;
	}


	public void setMunicipioDeOcorrencia(Municipio municipioDeOcorrencia) {
		this.municipioDeOcorrencia = municipioDeOcorrencia;
	}


	public void setCalculoAliquota(CalculoAliquota calculoAliquota) {
		this.calculoAliquota = calculoAliquota;
	}
	
	
	
	public CalculoAliquota getCalculoAliquota() {
		return calculoAliquota;
	}


	public CalculoAliquotaNCM getCalculoAliquotaNCM() {
		return calculoAliquotaNCM;
	}


	public void setCalculoAliquotaNCM(CalculoAliquotaNCM calculoAliquotaNCM) {
		this.calculoAliquotaNCM = calculoAliquotaNCM;
	}


	/**
	 * Same copy-on-set and copy-on-get handling as vigenciaInicial, also used for dataModificacao
	 * below.
	 */
	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao == null ? null : (Date) dataCriacao.clone();
	}
	
    public Date getDataCriacao() {
		return dataCriacao == null ? null : (Date) dataCriacao.clone();
    }
	
    public void setDataModificacao(Date dataModificacao) {
		this.dataModificacao = dataModificacao == null ? null : (Date) dataModificacao.clone();
	}
	
    public Date getDataModificacao() {
		return dataModificacao == null ? null : (Date) dataModificacao.clone();
    }


	/**
	 * Second accessor pair over the field used by getPercentualBaseDeST and setPercentualBaseDeST.
	 */
	public BigDecimal getPercentualBcST() {
		return percentualBcST;
	}


	public void setPercentualBcST(BigDecimal percentualBcST) {
		this.percentualBcST = percentualBcST;
	}
	
	
	
	
}
