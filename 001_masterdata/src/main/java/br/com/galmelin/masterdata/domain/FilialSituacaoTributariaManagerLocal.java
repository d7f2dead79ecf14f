/*
 * Local EJB view for FilialSituacaoTributaria records, whose ids are of type
 * GenericRelationshipEntity.Id rather than Long; callers insert and remove them as whole lists or
 * collections and query them by idFilial.
 */
package br.com.galmelin.masterdata.domain;

import br.com.galmelin.masterdata.domain.exceptions.ManagerException;
import br.com.galmelin.masterdata.entity.FilialSituacaoTributaria;
import br.com.galmelin.masterdata.entity.GenericRelationshipEntity;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface FilialSituacaoTributariaManagerLocal {
	void inserirListaFilialSituacaoTributaria(List<FilialSituacaoTributaria> filiaisSituacaoTributarias) throws ManagerException;

	/**
	 * Unlike the removeCollection methods on the FaturamentoSN, Material and NCM views, this one
	 * declares ManagerException.
	 */
	void removeCollection(Collection<FilialSituacaoTributaria> filiaisSituacaoTributarias) throws ManagerException;

	List<FilialSituacaoTributaria> findAll();

	List<FilialSituacaoTributaria> findAllComFilial(Long idFilial);

	List<FilialSituacaoTributaria> findAllByIdIn(List<GenericRelationshipEntity.Id> ids) throws ManagerException;

	/**
	 * Both inputs and the result are lists scoped to a single idFilial.
	 */
	List<FilialSituacaoTributaria> findSituacaoTributariaNaoUtilizadosPorFilial(List<Long> idSituacaoTributaria,	Long idFilial) throws ManagerException;
}
