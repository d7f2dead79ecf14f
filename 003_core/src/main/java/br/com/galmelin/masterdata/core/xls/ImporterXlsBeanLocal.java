package br.com.galmelin.masterdata.core.xls;

import br.com.galmelin.masterdata.core.xls.exception.ImporterXlsException;
import br.com.galmelin.masterdata.entity.Filial;

import java.io.InputStream;

import javax.ejb.Local;

/**
 * Returns the resulting spreadsheet as bytes. Failures surface as ImporterXlsException, not
 * MasterDataServiceException.
 */
@Local
public interface ImporterXlsBeanLocal {

	/**
	 * Importa uma planilha XLS para a filial informada, retornando o arquivo
	 * resultante como array de bytes.
	 * 
	 * @param inputStream
	 * @param empresa
	 * @return
	 * @throws ImporterXlsException
	 */
	public byte[] importar(InputStream inputStream, Filial empresa)
			throws ImporterXlsException;

}
