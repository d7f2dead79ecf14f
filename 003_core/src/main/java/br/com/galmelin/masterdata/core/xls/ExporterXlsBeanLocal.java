/*
 * Generic contract that turns a list of entities into XLS file bytes, either plainly or with an
 * error message attached to each XlsRowWrapper row through the map.
 */
package br.com.galmelin.masterdata.core.xls;

import br.com.galmelin.masterdata.core.xls.exception.ExporterXlsException;
import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ExporterXlsBeanLocal<T extends AbstractEntityBasic> {

	public byte[] exportar(List<T> list) throws ExporterXlsException, IOException;

	public byte[] exportarErro(List<T> list, Map<XlsRowWrapper, String> erros) throws ExporterXlsException, IOException;

}
