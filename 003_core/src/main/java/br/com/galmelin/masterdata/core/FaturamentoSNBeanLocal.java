package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.FaixaFaturamentoSN;
import br.com.galmelin.masterdata.entity.FaturamentoSN;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface FaturamentoSNBeanLocal {

    public FaturamentoSN insert(FaturamentoSN faturamento) throws MasterDataServiceException;

    public FaturamentoSN update(FaturamentoSN faturamento) throws MasterDataServiceException;

    /**
     * Returns a list rather than void, unlike the Cliente removal.
     */
    public List<FaturamentoSN> removeCollection(Collection<FaturamentoSN> formasPagto) throws MasterDataServiceException;

    public FaturamentoSN findComFaixaDeFaturamento(Long id) throws MasterDataServiceException;

    /**
     * Declares no checked exception, unlike the other lookups in this interface.
     */
    public List<FaturamentoSN> findAllComFilial(Long idFilial, Integer situacao);

    /**
     * Takes column names mapped to values and returns one record, not a list.
     */
    public FaturamentoSN findColunas(Map<String, Object> colunas);

    /**
     * Exige que as faixas, ordenadas, comecem em 0,00 e que cada uma comece 0,01 acima do fim da
     * anterior e termine acima do próprio início. Consome a lista.
     */
    public void validaFaixaDeFaturamento(List<FaixaFaturamentoSN> lista) throws MasterDataServiceException;

    public void ordenaListaFaixaFaturamentoSN(List<FaixaFaturamentoSN> listaDeFaixaFaturamento);
}
