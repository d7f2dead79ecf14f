/*
 * Groups one calculation per tax kind (ICMS, COFINS, IPI and PIS) for a branch. Each part is a
 * one-to-one relation typed by an abstract class, so the stored instance decides the concrete
 * calculation. The aggregate owns its parts: cascade ALL persists, merges and deletes each one
 * with it, and orphan removal deletes a part's row when it is replaced or set to null. Equality
 * rests on the id alone.
 */
package br.com.galmelin.masterdata.entity.imposto;

import br.com.galmelin.masterdata.entity.Filial;
import br.com.galmelin.masterdata.entity.imposto.cofins.AbstractCalculoCofins;
import br.com.galmelin.masterdata.entity.imposto.icms.AbstractCalculoIcms;
import br.com.galmelin.masterdata.entity.imposto.ipi.AbstractCalculoIpi;
import br.com.galmelin.masterdata.entity.imposto.pis.AbstractCalculoPis;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "MASTERDATA_CALCULO_IMPOSTO")
public class CalculoImposto extends AbstractEntityBasic<Long> {

	private static final long serialVersionUID = 6279335399107435288L;

	/**
	 * The generator name ties this id to the declared sequence; allocationSize 1 draws one value
	 * per insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_CACULO_IMPOSTO")
	@SequenceGenerator(name = "GEN_MD_CACULO_IMPOSTO", sequenceName = "SEQ_MD_CACULO_IMPOSTO", allocationSize = 1)
	@Column(name = "ID")
	private Long id;

	@Valid
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_ICMS")
	private AbstractCalculoIcms calculoIcms;

	@Valid
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_COFINS")
	private AbstractCalculoCofins calculoCofins;

	@Valid
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_IPI")
	private AbstractCalculoIpi calculoIpi;

	@Valid
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "ID_CALCULO_PIS")
	private AbstractCalculoPis calculoPis;

	/**
	 * The only required relation. It is not cascaded, so the branch must already be persisted
	 * before this entity is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@NotNull(message = "A Filial deve ser preenchida")
	@JoinColumn(name = "ID_FILIAL", nullable = false)
	private Filial filial;

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}

	public AbstractCalculoIcms getCalculoIcms() {
		return calculoIcms;
	}

	public void setCalculoIcms(AbstractCalculoIcms calculoIcms) {
		this.calculoIcms = calculoIcms;
	}

	public AbstractCalculoCofins getCalculoCofins() {
		return calculoCofins;
	}

	public void setCalculoCofins(AbstractCalculoCofins calculoCofins) {
		this.calculoCofins = calculoCofins;
	}

	public AbstractCalculoPis getCalculoPis() {
		return calculoPis;
	}

	public void setCalculoPis(AbstractCalculoPis calculoPis) {
		this.calculoPis = calculoPis;
	}

	public AbstractCalculoIpi getCalculoIpi() {
		return calculoIpi;
	}

	public void setCalculoIpi(AbstractCalculoIpi calculoIpi) {
		this.calculoIpi = calculoIpi;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	/**
	 * Uses the id alone. An unsaved instance hashes to 31, and the hash changes once persist
	 * assigns an id, so an instance added to a hash set before persist is no longer found under
	 * its new hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Compares ids null-safely, so two unsaved instances, both with null ids, compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CalculoImposto other = (CalculoImposto) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CalculoImposto [id=");
		builder.append(id);
		builder.append(", calculoIPI=");
		builder.append(calculoIpi);
		builder.append(", calculoPIS=");
		builder.append(calculoPis);
		builder.append(", calculoCofins=");
		builder.append(calculoCofins);
		builder.append(", calculoICMS=");
		builder.append(calculoIcms);
		builder.append("]");
		return builder.toString();
	}

}
