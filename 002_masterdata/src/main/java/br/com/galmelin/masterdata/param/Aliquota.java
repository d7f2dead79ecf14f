/*
 * Contract for rate records: read the rate, id and validity start, and attach a CalculoAliquota.
 */
package br.com.galmelin.masterdata.param;

import br.com.galmelin.masterdata.entity.CalculoAliquota;

import java.math.BigDecimal;
import java.util.Date;

public interface Aliquota {
	BigDecimal getAliquota();

	Long getId();

	Date getVigenciaInicial();

	void setCalculoAliquota(CalculoAliquota calculoAliquota);
}
