/*
 * Ties each IPI tax entity class to its CST code and rebuilds any such entity as a new object of
 * the same class. novoImposto finds the constant from the argument's runtime class through
 * mapaClasse and hands off to that constant's novaInstancia. That method starts from
 * populaDadosDefaultIpi, copies the IPI-specific fields, then copies the shared fields through
 * populaDadosBasicos. The constants for CST 00, 49, 50 and 99 also create a
 * ParametroCalculoIpiTributado by default and copy its three settings; the other ten do neither.
 * lookupCst and lookupClass read two static maps that are filled once when the enum class
 * initializes.
 */
package br.com.galmelin.masterdata.enums.imposto.ipi;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi00;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi01;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi02;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi03;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi04;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi05;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi49;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi50;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi51;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi52;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi53;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi54;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi55;
import br.com.galmelin.masterdata.entity.imposto.ipi.Ipi99;
import br.com.galmelin.masterdata.entity.imposto.ipi.ParametroCalculoIpiTributado;

import java.util.HashMap;
import java.util.Map;

public enum TipoIpiEnum {

    /**
     * CST 00 is one of the four constants whose entity carries a ParametroCalculoIpiTributado, so
     * both its default instance and its copy include one.
     */
    IPI_00(Ipi00.class, "00") {

        // Attaching an empty parameter object here lets novaInstancia write into the parameters of
        // a fresh Ipi00 without creating them itself.
        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi00 ipi00 = new Ipi00();
            ipi00.setParametroCalculoIpiTributado(new ParametroCalculoIpiTributado());
            return ipi00;
        }

        // Builds a separate Ipi00 that holds the argument's values. Through novoImposto the cast
        // always succeeds, because the constant is chosen from the argument's exact class.
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi00 ipiAntigo = (Ipi00) imposto;
            // The default instance must come first, because it supplies the parameter object that
            // populaParametroCalculoIpiTributado fills below. Starting from a bare new Ipi00()
            // would leave that object null, and the later call would throw NullPointerException.
            Ipi00 ipiNovo = (Ipi00) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            // Gives the result the same id, creation and modification dates, calculation sequence
            // and tax situation as the source.
            populaDadosBasicos(ipiNovo,ipiAntigo);
            // Copies the three settings into the new instance's own parameter object instead of
            // sharing the source's object. If the source's parameter object is null, this throws
            // NullPointerException.
            populaParametroCalculoIpiTributado(ipiNovo.getParametroCalculoIpiTributado(), ipiAntigo.getParametroCalculoIpiTributado());

            return ipiNovo;
        }
    },

    /**
     * CST 01 has no calculation parameters: the default is a bare Ipi01, and the copy stops after
     * the IPI fields and the basic data. The same pattern holds for 02 to 05 and for 51 to 55.
     */
    IPI_01(Ipi01.class, "01") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi01 ipi = new Ipi01();
            return ipi;
        }

        // Only the five IPI fields and the basic data reach the new Ipi01; every other field keeps
        // the value a new Ipi01 starts with.
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi01 ipiAntigo = (Ipi01) imposto;
            Ipi01 ipiNovo = (Ipi01) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    IPI_02(Ipi02.class, "02") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi02 ipi = new Ipi02();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            // When this method is called directly rather than through novoImposto, it accepts only
            // an Ipi02; any other IPI class throws ClassCastException here.
            Ipi02 ipiAntigo = (Ipi02) imposto;
            Ipi02 ipiNovo = (Ipi02) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    IPI_03(Ipi03.class, "03") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi03 ipi = new Ipi03();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi03 ipiAntigo = (Ipi03) imposto;
            // populaDadosDefaultIpi is called on this same constant, so the object it returns is
            // always an Ipi03 and this cast cannot fail.
            Ipi03 ipiNovo = (Ipi03) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    IPI_04(Ipi04.class, "04") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi04 ipi = new Ipi04();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi04 ipiAntigo = (Ipi04) imposto;
            Ipi04 ipiNovo = (Ipi04) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    /**
     * Last of the low CST group. The next constant jumps to 49, so lookupCst returns null for
     * codes such as "06" or "48".
     */
    IPI_05(Ipi05.class, "05") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi05 ipi = new Ipi05();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi05 ipiAntigo = (Ipi05) imposto;
            Ipi05 ipiNovo = (Ipi05) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    /**
     * CST 49 returns to the parameterised pattern of IPI_00, creating and copying a
     * ParametroCalculoIpiTributado.
     */
    IPI_49(Ipi49.class, "49") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi49 ipi = new Ipi49();
            ipi.setParametroCalculoIpiTributado(new ParametroCalculoIpiTributado());
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi49 ipiAntigo = (Ipi49) imposto;
            Ipi49 ipiNovo = (Ipi49) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);
            populaParametroCalculoIpiTributado(ipiNovo.getParametroCalculoIpiTributado(), ipiAntigo.getParametroCalculoIpiTributado());

            return ipiNovo;
        }
    },

    /**
     * Parameterised as well, like IPI_00 and IPI_49.
     */
    IPI_50(Ipi50.class, "50") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi50 ipi = new Ipi50();
            ipi.setParametroCalculoIpiTributado(new ParametroCalculoIpiTributado());
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi50 ipiAntigo = (Ipi50) imposto;
            Ipi50 ipiNovo = (Ipi50) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);
            // If the source Ipi50 has no parameter object, this call throws NullPointerException
            // after the other fields have already been set on ipiNovo, and that partly filled
            // object never reaches the caller.
            populaParametroCalculoIpiTributado(ipiNovo.getParametroCalculoIpiTributado(), ipiAntigo.getParametroCalculoIpiTributado());

            return ipiNovo;
        }
    },

    /**
     * From 51 to 55 the entities are bare again, as in IPI_01.
     */
    IPI_51(Ipi51.class, "51") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi51 ipi = new Ipi51();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi51 ipiAntigo = (Ipi51) imposto;
            Ipi51 ipiNovo = (Ipi51) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    IPI_52(Ipi52.class, "52") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi52 ipi = new Ipi52();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi52 ipiAntigo = (Ipi52) imposto;
            Ipi52 ipiNovo = (Ipi52) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    IPI_53(Ipi53.class, "53") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi53 ipi = new Ipi53();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi53 ipiAntigo = (Ipi53) imposto;
            Ipi53 ipiNovo = (Ipi53) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    IPI_54(Ipi54.class, "54") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi54 ipi = new Ipi54();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi54 ipiAntigo = (Ipi54) imposto;
            Ipi54 ipiNovo = (Ipi54) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    IPI_55(Ipi55.class, "55") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi55 ipi = new Ipi55();
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi55 ipiAntigo = (Ipi55) imposto;
            Ipi55 ipiNovo = (Ipi55) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);

            return ipiNovo;
        }
    },

    /**
     * CST 99 closes the list and is the fourth parameterised constant, so novoImposto on an Ipi99
     * returns an Ipi99 with its own parameter object.
     */
    IPI_99(Ipi99.class, "99") {

        @Override
        public AbstractImposto populaDadosDefaultIpi() {
            Ipi99 ipi = new Ipi99();
            ipi.setParametroCalculoIpiTributado(new ParametroCalculoIpiTributado());
            return ipi;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {

            Ipi99 ipiAntigo = (Ipi99) imposto;
            Ipi99 ipiNovo = (Ipi99) populaDadosDefaultIpi();

            // dados Imposto IPI
            ipiNovo.setClasseEnquadramento(ipiAntigo.getClasseEnquadramento());
            ipiNovo.setCnpjProdutor(ipiAntigo.getCnpjProdutor());
            ipiNovo.setCodigoSeloControle(ipiAntigo.getCodigoSeloControle());
            ipiNovo.setQuantidadeSeloControle(ipiAntigo.getQuantidadeSeloControle());
            ipiNovo.setCodigoEnquadramento(ipiAntigo.getCodigoEnquadramento());

            populaDadosBasicos(ipiNovo,ipiAntigo);
            populaParametroCalculoIpiTributado(ipiNovo.getParametroCalculoIpiTributado(), ipiAntigo.getParametroCalculoIpiTributado());

            return ipiNovo;
        }
    },



    ;

    /**
     * Because the lookup uses getClass(), the argument must be exactly one of the fourteen mapped
     * classes. For any other class, including a subclass, lookupClass returns null and the call
     * throws NullPointerException; a null argument throws as well. Example: an Ipi50 resolves to
     * IPI_50 and comes back as a new Ipi50 with copied parameters.
     */
    public static AbstractImposto novoImposto(AbstractImposto imposto) {
        return lookupClass(imposto.getClass()).novaInstancia(imposto);
    }

    /**
     * Each constant casts the argument to its own class and returns a new object of that class
     * filled from it.
     */
    public abstract AbstractImposto novaInstancia(AbstractImposto imposto);

    /**
     * Copies the fields held on AbstractImposto itself and is shared by every constant's
     * novaInstancia. Each value is assigned exactly as its getter returns it, with no conversion.
     */
    private static void populaDadosBasicos(AbstractImposto impostoNovo, AbstractImposto impostoAntigo) {
        impostoNovo.setDataCriacao(impostoAntigo.getDataCriacao());
        impostoNovo.setDataModificacao(impostoAntigo.getDataModificacao());
        impostoNovo.setId(impostoAntigo.getId());
        impostoNovo.setSequenciaCalculo(impostoAntigo.getSequenciaCalculo());
        impostoNovo.setSituacaoTributaria(impostoAntigo.getSituacaoTributaria());
    }

    /**
     * Copies only esquemaCalculoIpi, formaCalculoAliquotaImposto and tipoCalculo; both arguments
     * must be non-null.
     */
    private static void populaParametroCalculoIpiTributado(ParametroCalculoIpiTributado parametroNovo, ParametroCalculoIpiTributado parametroAntigo) {
        parametroNovo.setEsquemaCalculoIpi(parametroAntigo.getEsquemaCalculoIpi());
        parametroNovo.setFormaCalculoAliquotaImposto(parametroAntigo.getFormaCalculoAliquotaImposto());
        parametroNovo.setTipoCalculo(parametroAntigo.getTipoCalculo());
    }

    /**
     * Returns a new entity of the constant's class with no copied data. For IPI_00, IPI_49, IPI_50
     * and IPI_99 it already holds a fresh ParametroCalculoIpiTributado.
     */
    public abstract AbstractImposto populaDadosDefaultIpi();

    /**
     * Enum constants are built before any other static initializer runs. These two map
     * initializers then run before the static block below, so the block finds both maps ready to
     * fill.
     */
    private static Map<String, TipoIpiEnum> mapaCodigo = new HashMap<String, TipoIpiEnum>();
    private static Map<Class, TipoIpiEnum> mapaClasse = new HashMap<Class, TipoIpiEnum>();

    static {
        // Runs once, at class initialization. Every CST and every entity class among the fourteen
        // constants is distinct, so each constant gets its own entry and none overwrites another.
        for (TipoIpiEnum tipo : TipoIpiEnum.values()) {
            mapaCodigo.put(tipo.getCst(), tipo);
        }
        for (TipoIpiEnum tipo : TipoIpiEnum.values()) {
            // This class-keyed map is the one novoImposto relies on through lookupClass.
            mapaClasse.put(tipo.getKlassIpi(), tipo);
        }
    }

    /**
     * Stores the entity class that lookupClass matches and the CST string that lookupCst matches.
     */
    TipoIpiEnum(Class klassIpi,String cst) {
        this.klassIpi = klassIpi;
        this.cst = cst;
    }

    private Class klassIpi;
    private String cst;

    /**
     * Matches the string exactly: "00" finds IPI_00, while "0" or " 00" returns null.
     */
    public static TipoIpiEnum lookupCst(String cst) {
        return mapaCodigo.get(cst);
    }

    /**
     * Matches the exact class object and returns null for any class outside the fourteen;
     * novoImposto does not check for that null.
     */
    public static TipoIpiEnum lookupClass(Class klass) {
        return mapaClasse.get(klass);
    }

    public String getCst() {
        return cst;
    }

    public Class getKlassIpi() {
        return klassIpi;
    }

}
