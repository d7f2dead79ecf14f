/*
 * JPA static metamodel of AbstractCalculoIpi, adding typed attributes for Criteria queries to
 * those inherited from AbstractImposto_.
 */
package br.com.galmelin.masterdata.entity.imposto.ipi;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AbstractCalculoIpi.class)
public class AbstractCalculoIpi_ extends AbstractImposto_ {

    /**
     * Set by the provider at startup; null before that.
     */
    public static volatile SingularAttribute<AbstractCalculoIpi, Long> id;
    public static volatile SingularAttribute<AbstractCalculoIpi, Long> codigoEnquadramento;

}
