/*
 * Extends the rate contract so a record can also take a CalculoAliquotaNCM.
 */
package br.com.galmelin.masterdata.param;

import br.com.galmelin.masterdata.entity.CalculoAliquotaNCM;

public interface AliquotaNcm extends Aliquota {

	void setCalculoAliquotaNCM(CalculoAliquotaNCM calculoAliquotaNCM);

}
