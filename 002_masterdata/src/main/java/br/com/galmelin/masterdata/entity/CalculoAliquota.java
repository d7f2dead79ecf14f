/*
 * JPA entity that groups tax rate rows of six kinds (ICMS, IPI, PIS, COFINS, import and ISS) under
 * one generated id. Each child row owns the foreign key through its own calculoAliquota field, so
 * the sets here only mirror that link. Persisting or removing this entity cascades to every child
 * in the sets, and a child dropped from a managed set is deleted at flush. equals and hashCode
 * depend on the id alone, so they become meaningful only after the entity has been persisted.
 */
package br.com.galmelin.masterdata.entity;

import br.com.galmelin.masterdata.param.AbstractEntityBasic;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Hibernate-specific: inserts list only non-null columns and updates list only changed columns.
 */
@Table(name = "MASTERDATA_CALCULO_ALIQUOTA")
@Entity
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class CalculoAliquota extends AbstractEntityBasic<Long> {

    private static final long serialVersionUID = 8672935944845709485L;

    /**
     * Each insert takes one value from SEQ_MD_CALCULO_ALIQUOTA because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "GEN_MD_CALCULO_ALIQUOTA")
    @SequenceGenerator(name = "GEN_MD_CALCULO_ALIQUOTA", sequenceName = "SEQ_MD_CALCULO_ALIQUOTA", allocationSize = 1)
    @Column(name = "ID")
    private Long id;

    /**
     * mappedBy makes the child the owner, so adding a child here alone writes no foreign key; the
     * child's calculoAliquota must be set too (AliquotaPis does this in setCalculoAliquota). Only
     * PERSIST and REMOVE cascade, so merging this entity does not merge its children.
     */
    @OneToMany(mappedBy = "calculoAliquota", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<AliquotaIcms> listaIcms;

    @OneToMany(mappedBy = "calculoAliquota", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<AliquotaIpi> listaIpi;

    @OneToMany(mappedBy = "calculoAliquota", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<AliquotaPis> listaPis;

    @OneToMany(mappedBy = "calculoAliquota", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<AliquotaCofins> listaCofins;

    @OneToMany(mappedBy = "calculoAliquota", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<AliquotaImportacao> listaImportacao;

    @OneToMany(mappedBy = "calculoAliquota", cascade = { CascadeType.PERSIST, CascadeType.REMOVE }, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<AliquotaIss> listaIss;

    /**
     * Método getter de id.
     *
     * @return id
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Método setter de id.
     *
     * @param id
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Método getter de listaIcms.
     *
     * @return listaIcms
     */
    public Set<AliquotaIcms> getListaIcms() {
        return listaIcms;
    }

    /**
     * Método setter de listaIcms.
     *
     * @param listaIcms
     */
    public void setListaIcms(Set<AliquotaIcms> listaIcms) {
        // On a managed entity, replacing the set object instead of changing its contents can make
        // Hibernate reject the flush, because an orphan-removal collection must stay the same
        // instance.
        this.listaIcms = listaIcms;
    }

    /**
     * Método getter de listaIpi.
     *
     * @return listaIpi
     */
    public Set<AliquotaIpi> getListaIpi() {
        return listaIpi;
    }

    /**
     * Método setter de listaIpi.
     *
     * @param listaIpi
     */
    public void setListaIpi(Set<AliquotaIpi> listaIpi) {
        this.listaIpi = listaIpi;
    }

    /**
     * Método getter de listaPis.
     *
     * @return listaPis
     */
    public Set<AliquotaPis> getListaPis() {
        return listaPis;
    }

    /**
     * Método setter de listaPis.
     *
     * @param listaPis
     */
    public void setListaPis(Set<AliquotaPis> listaPis) {
        this.listaPis = listaPis;
    }

    /**
     * Método getter de listaCofins.
     *
     * @return listaCofins
     */
    public Set<AliquotaCofins> getListaCofins() {
        return listaCofins;
    }

    /**
     * Método setter de listaCofins.
     *
     * @param listaCofins
     */
    public void setListaCofins(Set<AliquotaCofins> listaCofins) {
        this.listaCofins = listaCofins;
    }

    /**
     * Método getter de listaImportacao.
     *
     * @return listaImportacao
     */
    public Set<AliquotaImportacao> getListaImportacao() {
        return listaImportacao;
    }

    /**
     * Método setter de listaImportacao.
     *
     * @param listaImportacao
     */
    public void setListaImportacao(Set<AliquotaImportacao> listaImportacao) {
        this.listaImportacao = listaImportacao;
    }

    /**
     * Método getter de listaIss.
     *
     * @return listaIss
     */
    public Set<AliquotaIss> getListaIss() {
        return listaIss;
    }

    /**
     * Método setter de listaIss.
     *
     * @param listaIss
     */
    public void setListaIss(Set<AliquotaIss> listaIss) {
        this.listaIss = listaIss;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only the id, so every unsaved instance hashes to 31 * 1 + 0 = 31 and the hash
        // changes once the id is assigned.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CalculoAliquota other = (CalculoAliquota) obj;
        // Two unsaved instances both have a null id and compare equal, so a Set keeps only one of
        // them.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Appending each set calls its toString, which reads its elements; the import and ISS sets
        // are not printed.
        final StringBuilder sb = new StringBuilder("CalculoAliquota [id=");
        sb.append(id);
        sb.append(", listaICMS=");
        sb.append(listaIcms);
        sb.append(", listaIPI=");
        sb.append(listaIpi);
        sb.append(", listaCofins=");
        sb.append(listaCofins);
        sb.append(", listaPIS=");
        sb.append(listaPis);
        return sb.toString();

    }

}
