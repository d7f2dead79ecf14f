package br.com.galmelin.masterdata.core;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;
import br.com.galmelin.masterdata.entity.NaturezaOperacao;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface NaturezaOperacaoBeanLocal {

    public NaturezaOperacao insert(NaturezaOperacao natureza) throws MasterDataServiceException;

    /**
     * Takes both a situacao code and a separate ativo flag, so callers supply each filter.
     */
    public List<NaturezaOperacao> findAllFilialSelecionada(Long idFilial, Integer situacao, boolean ativo) throws MasterDataServiceException;

    /**
     * The only removal in these interfaces that also needs the filial id; it returns a list.
     */
    public List<NaturezaOperacao> removeCollection(Collection<NaturezaOperacao> naturezas, Long idFilial) throws MasterDataServiceException;

    public NaturezaOperacao update(NaturezaOperacao natureza) throws MasterDataServiceException;

    /**
     * Loads every relationship, so it is heavier than a plain lookup.
     */
    public NaturezaOperacao findComTodosRelacionamentos(Long id) throws MasterDataServiceException;

    /**
     * Verifica se o CFOP em questão já está cadastrado para operações em um
     * mesmo estado
     */
    public boolean isCfopMesmoEstadoCadastrado(NaturezaOperacao naturezaOperacao, Long idFilial);

    /**
     * Verifica se o CFOP em questão já está cadastrado para operações em um
     * estado diferente
     */
    public boolean isCfopEstadoDiferenteCadastrado(NaturezaOperacao naturezaOperacao, Long idFilial);

    /**
     * Verifica se o CFOP em questão já está cadastrado para operações com o
     * Exterior
     */
    public boolean isCfopExteriorCadastrado(NaturezaOperacao naturezaOperacao, Long idFilial);

}
