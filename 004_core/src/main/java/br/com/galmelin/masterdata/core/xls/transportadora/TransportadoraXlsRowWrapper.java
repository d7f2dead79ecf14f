/*
 * A carrier row type that reuses the basic-data row layout unchanged.
 */
package br.com.galmelin.masterdata.core.xls.transportadora;

import br.com.galmelin.masterdata.core.xls.dadosbasicos.DadosBasicosXlsRowWrapper;

public class TransportadoraXlsRowWrapper extends DadosBasicosXlsRowWrapper {

}
