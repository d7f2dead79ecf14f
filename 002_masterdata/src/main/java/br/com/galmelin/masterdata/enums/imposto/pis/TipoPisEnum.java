/*
 * Maps each PIS tax subclass to a two-character code and builds a fresh object of the same
 * subclass from an existing one. The entry point novoImposto finds the enum constant for the
 * object's exact runtime class through mapaClasse, then calls that constant's novaInstancia. That
 * method first gets a blank object from populaDadosDefaultPis, then copies the shared fields with
 * populaDadosBasicos. For subclasses that hold a ParametroCalculoPisAliquota, it also copies two
 * fields of that parameter with populaParametroCalculoPisAliquota. The two static maps are filled
 * once when the enum class is initialized and afterwards serve only lookups, by code and by class.
 */
package br.com.galmelin.masterdata.enums.imposto.pis;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;
import br.com.galmelin.masterdata.entity.imposto.pis.ParametroCalculoPisAliquota;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis01;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis02;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis03;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis04;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis06;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis07;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis08;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis09;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis49;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis50;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis51;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis52;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis53;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis54;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis55;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis56;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis60;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis61;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis62;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis63;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis64;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis65;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis66;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis67;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis70;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis71;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis72;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis73;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis74;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis75;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis98;
import br.com.galmelin.masterdata.entity.imposto.pis.Pis99;

import java.util.HashMap;
import java.util.Map;

/**
 * One constant per supported subclass, 32 in all, each bound to a class and a distinct code. Every
 * constant overrides both abstract factory methods. PIS_03, PIS_04, PIS_06, PIS_07, PIS_08 and
 * PIS_09 are the only ones whose objects carry no aliquota parameter, so their copies receive just
 * the basic fields.
 */
public enum TipoPisEnum {

    /**
     * The pattern of this constant repeats in every constant that has an aliquota parameter: cast
     * the source, build a default target, copy the basic fields, then copy the parameter fields.
     */
    PIS_01(Pis01.class, "01") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            // The cast throws ClassCastException if the argument is not a Pis01. When the call
            // comes through novoImposto this cannot happen, because the constant was chosen from
            // the argument's own class.
            Pis01 pisAntigo = (Pis01) imposto;
            // Building the target through populaDadosDefaultPis guarantees it already holds a
            // non-null ParametroCalculoPisAliquota. The parameter copy below writes into that
            // object, and would throw NullPointerException on a plain new Pis01().
            Pis01 pisNovo = (Pis01) this.populaDadosDefaultPis();

            // Basic fields go first; the order relative to the parameter copy does not matter,
            // since the two steps touch different objects.
            populaDadosBasicos(pisNovo, pisAntigo);
            // If the source object's parameter is null, the copy helper dereferences it and throws
            // NullPointerException. A source of this kind must therefore have its parameter set.
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());

            return pisNovo;
        }

        // Returns a new Pis01 with an empty parameter attached. This lets novaInstancia, and any
        // other caller, fill the parameter's fields without creating it first.
        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis01 pis01 = new Pis01();

            pis01.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis01;
        }

    },
    /**
     * Same steps as PIS_01, applied to Pis02.
     */
    PIS_02(Pis02.class, "02") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            // Through novoImposto the cast always matches; a direct call with another subclass
            // throws ClassCastException.
            Pis02 pisAntigo = (Pis02) imposto;
            Pis02 pisNovo = (Pis02) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            // A null parameter on the source leads to NullPointerException inside the copy helper.
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());

            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis02 pis02 = new Pis02();

            pis02.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis02;
        }
    },
    /**
     * Objects of this kind carry no aliquota parameter, so novaInstancia stops after the basic
     * fields.
     */
    PIS_03(Pis03.class, "03") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis03 pisAntigo = (Pis03) imposto;
            Pis03 pisNovo = (Pis03) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            // The result carries the id, dates, calculation sequence and tax situation of the
            // source, and nothing more.
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            // No parameter is attached here, unlike the default objects of the constants that use
            // one.
            Pis03 pis03 = new Pis03();
            return pis03;
        }
    },
    /**
     * Same steps as PIS_03, with only the basic fields copied.
     */
    PIS_04(Pis04.class, "04") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis04 pisAntigo = (Pis04) imposto;
            Pis04 pisNovo = (Pis04) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis04 pis04 = new Pis04();
            return pis04;
        }
    },
    /**
     * Same steps as PIS_03, with only the basic fields copied.
     */
    PIS_06(Pis06.class, "06") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis06 pisAntigo = (Pis06) imposto;
            Pis06 pisNovo = (Pis06) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis06 pis06 = new Pis06();
            return pis06;
        }
    },
    /**
     * Same steps as PIS_03, with only the basic fields copied.
     */
    PIS_07(Pis07.class, "07") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis07 pisAntigo = (Pis07) imposto;
            Pis07 pisNovo = (Pis07) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis07 pis07 = new Pis07();
            return pis07;
        }
    },
    /**
     * Same steps as PIS_03, with only the basic fields copied.
     */
    PIS_08(Pis08.class, "08") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis08 pisAntigo = (Pis08) imposto;
            Pis08 pisNovo = (Pis08) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis08 pis08 = new Pis08();
            return pis08;
        }
    },
    /**
     * Same steps as PIS_03, with only the basic fields copied.
     */
    PIS_09(Pis09.class, "09") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis09 pisAntigo = (Pis09) imposto;
            Pis09 pisNovo = (Pis09) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis09 pis09 = new Pis09();
            return pis09;
        }
    },
    /**
     * From this constant onward, every constant follows the PIS_01 steps and copies the aliquota
     * parameter too.
     */
    PIS_49(Pis49.class, "49") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis49 pisAntigo = (Pis49) imposto;
            Pis49 pisNovo = (Pis49) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            // Only the calculation scheme and the rate calculation form are carried over from the
            // source parameter; any other state of the new parameter stays as its constructor left
            // it.
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis49 pis49 = new Pis49();

            // The empty parameter is required, since the copy in novaInstancia writes into it
            // rather than replacing it.
            pis49.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis49;
        }
    },
    /**
     * Same steps as PIS_49, applied to Pis50.
     */
    PIS_50(Pis50.class, "50") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis50 pisAntigo = (Pis50) imposto;
            Pis50 pisNovo = (Pis50) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            // Example: for a Pis50 whose parameter holds scheme S and form F, the result is a new
            // Pis50 whose new parameter holds the same S and F.
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis50 pis50 = new Pis50();

            pis50.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis50;
        }
    },
    PIS_51(Pis51.class, "51") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis51 pisAntigo = (Pis51) imposto;
            Pis51 pisNovo = (Pis51) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis51 pis51 = new Pis51();

            pis51.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis51;
        }
    },
    PIS_52(Pis52.class, "52") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis52 pisAntigo = (Pis52) imposto;
            Pis52 pisNovo = (Pis52) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis52 pis52 = new Pis52();

            pis52.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis52;
        }
    },
    PIS_53(Pis53.class, "53") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis53 pisAntigo = (Pis53) imposto;
            Pis53 pisNovo = (Pis53) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis53 pis53 = new Pis53();

            pis53.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis53;
        }
    },
    PIS_54(Pis54.class, "54") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis54 pisAntigo = (Pis54) imposto;
            Pis54 pisNovo = (Pis54) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis54 pis54 = new Pis54();

            pis54.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis54;
        }
    },
    PIS_55(Pis55.class, "55") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis55 pisAntigo = (Pis55) imposto;
            Pis55 pisNovo = (Pis55) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis55 pis55 = new Pis55();

            pis55.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis55;
        }
    },
    PIS_56(Pis56.class, "56") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis56 pisAntigo = (Pis56) imposto;
            Pis56 pisNovo = (Pis56) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis56 pis56 = new Pis56();

            pis56.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis56;
        }
    },
    /**
     * Same steps as PIS_49, applied to Pis60.
     */
    PIS_60(Pis60.class, "60") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis60 pisAntigo = (Pis60) imposto;
            Pis60 pisNovo = (Pis60) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis60 pis60 = new Pis60();

            pis60.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis60;
        }
    },
    PIS_61(Pis61.class, "61") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis61 pisAntigo = (Pis61) imposto;
            Pis61 pisNovo = (Pis61) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis61 pis61 = new Pis61();

            pis61.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis61;
        }
    },
    PIS_62(Pis62.class, "62") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis62 pisAntigo = (Pis62) imposto;
            Pis62 pisNovo = (Pis62) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis62 pis62 = new Pis62();

            pis62.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis62;
        }
    },
    PIS_63(Pis63.class, "63") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis63 pisAntigo = (Pis63) imposto;
            Pis63 pisNovo = (Pis63) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis63 pis63 = new Pis63();

            pis63.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis63;
        }
    },
    PIS_64(Pis64.class, "64") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis64 pisAntigo = (Pis64) imposto;
            Pis64 pisNovo = (Pis64) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis64 pis64 = new Pis64();

            pis64.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis64;
        }
    },
    PIS_65(Pis65.class, "65") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis65 pisAntigo = (Pis65) imposto;
            Pis65 pisNovo = (Pis65) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis65 pis65 = new Pis65();

            pis65.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis65;
        }
    },
    PIS_66(Pis66.class, "66") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis66 pisAntigo = (Pis66) imposto;
            Pis66 pisNovo = (Pis66) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis66 pis66 = new Pis66();

            pis66.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis66;
        }
    },
    PIS_67(Pis67.class, "67") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis67 pisAntigo = (Pis67) imposto;
            Pis67 pisNovo = (Pis67) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis67 pis67 = new Pis67();

            pis67.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis67;
        }
    },
    /**
     * Same steps as PIS_49, applied to Pis70.
     */
    PIS_70(Pis70.class, "70") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis70 pisAntigo = (Pis70) imposto;
            Pis70 pisNovo = (Pis70) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis70 pis70 = new Pis70();

            pis70.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis70;
        }
    },
    PIS_71(Pis71.class, "71") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis71 pisAntigo = (Pis71) imposto;
            Pis71 pisNovo = (Pis71) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis71 pis71 = new Pis71();

            pis71.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis71;
        }
    },
    PIS_72(Pis72.class, "72") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis72 pisAntigo = (Pis72) imposto;
            Pis72 pisNovo = (Pis72) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis72 pis72 = new Pis72();

            pis72.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis72;
        }
    },
    PIS_73(Pis73.class, "73") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis73 pisAntigo = (Pis73) imposto;
            Pis73 pisNovo = (Pis73) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis73 pis73 = new Pis73();

            pis73.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis73;
        }
    },
    PIS_74(Pis74.class, "74") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis74 pisAntigo = (Pis74) imposto;
            Pis74 pisNovo = (Pis74) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis74 pis74 = new Pis74();

            pis74.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis74;
        }
    },
    PIS_75(Pis75.class, "75") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis75 pisAntigo = (Pis75) imposto;
            Pis75 pisNovo = (Pis75) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis75 pis75 = new Pis75();

            pis75.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis75;
        }
    },
    /**
     * Same steps as PIS_49, applied to Pis98.
     */
    PIS_98(Pis98.class, "98") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis98 pisAntigo = (Pis98) imposto;
            Pis98 pisNovo = (Pis98) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis98 pis98 = new Pis98();

            pis98.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis98;
        }
    },
    /**
     * Last constant, with the same steps as PIS_49. The semicolon after its body ends the constant
     * list, so adding a constant means adding it before this point.
     */
    PIS_99(Pis99.class, "99") {
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Pis99 pisAntigo = (Pis99) imposto;
            Pis99 pisNovo = (Pis99) this.populaDadosDefaultPis();

            populaDadosBasicos(pisNovo, pisAntigo);
            populaParametroCalculoPisAliquota(pisNovo.getParametroCalculoPisAliquota(),
                    pisAntigo.getParametroCalculoPisAliquota());
            return pisNovo;
        }

        @Override
        public AbstractImposto populaDadosDefaultPis() {
            Pis99 pis99 = new Pis99();

            pis99.setParametroCalculoPisAliquota(new ParametroCalculoPisAliquota());

            return pis99;
        }
    };

    /**
     * Keyed by the exact code string. If two constants shared a code, the later one in declaration
     * order would replace the earlier one. The 32 codes here are distinct, so every constant can
     * be found by its code.
     */
    private static Map<String, TipoPisEnum> mapaCodigo;
    /**
     * Keyed by the exact Class object, so a subclass of one of these classes finds no entry. Every
     * constant names a different class, so each constant is reachable from its class.
     */
    private static Map<Class, TipoPisEnum> mapaClasse;

    static {
        // The maps are filled here rather than in the constructor, because an enum constructor
        // runs before the enum's static fields are assigned. By the time this block runs, every
        // constant already has its cst and klassPis set.
        mapaCodigo = new HashMap<>();
        // values() yields the constants in declaration order. That order only matters if codes
        // ever repeat, since the last put for a key wins.
        for (TipoPisEnum tipo : TipoPisEnum.values()) {
            mapaCodigo.put(tipo.cst, tipo);
        }

        mapaClasse = new HashMap<>();
        // Each constant's class is registered so that novoImposto can dispatch on an object's
        // runtime class without a chain of instanceof checks.
        for (TipoPisEnum tipo : TipoPisEnum.values()) {
            mapaClasse.put(tipo.klassPis, tipo);
        }
    }

    /**
     * The concrete class whose objects this constant creates and accepts; it is the key used in
     * mapaClasse.
     */
    private Class klassPis;
    /**
     * Two-character code such as "01" or "75", used as the key in mapaCodigo and returned by
     * getCst.
     */
    private String cst;

    /**
     * Called once per constant while the enum class loads. It only stores the pair; registering
     * the pair in the maps happens later, in the static block.
     */
    TipoPisEnum(Class klassPis, String cst) {
        this.klassPis = klassPis;
        this.cst = cst;
    }

    /**
     * Each constant returns a new, otherwise empty object of its own class, with a fresh
     * ParametroCalculoPisAliquota attached where the class uses one.
     */
    public abstract AbstractImposto populaDadosDefaultPis();

    /**
     * Example: passing a Pis50 gives lookupClass(Pis50.class), which returns PIS_50, whose
     * novaInstancia returns a new Pis50 holding the source's basic fields and parameter fields. A
     * null argument fails at getClass with NullPointerException. An object whose class is not
     * registered makes lookupClass return null, and calling novaInstancia on that null throws
     * NullPointerException.
     */
    public static AbstractImposto novoImposto(AbstractImposto imposto) {
        return TipoPisEnum.lookupClass(imposto.getClass()).novaInstancia(imposto);
    }

    /**
     * Expects an object of this constant's class; any other class fails the cast at the start of
     * each override. Returns a separate object, and the source is only read, never written.
     */
    public abstract AbstractImposto novaInstancia(AbstractImposto imposto);

    /**
     * Passes five values from the source to the target through getters and setters, including the
     * id, so the new object carries the source's identity. Nothing else on AbstractImposto is
     * transferred here.
     */
    private static void populaDadosBasicos(AbstractImposto impostoNovo, AbstractImposto impostoAntigo) {
        impostoNovo.setDataCriacao(impostoAntigo.getDataCriacao());
        impostoNovo.setDataModificacao(impostoAntigo.getDataModificacao());
        impostoNovo.setId(impostoAntigo.getId());
        impostoNovo.setSequenciaCalculo(impostoAntigo.getSequenciaCalculo());
        impostoNovo.setSituacaoTributaria(impostoAntigo.getSituacaoTributaria());
    }

    /**
     * Both arguments must be non-null. The target is normally the parameter created in
     * populaDadosDefaultPis, and the source is the parameter of the object being copied.
     */
    private static void populaParametroCalculoPisAliquota(ParametroCalculoPisAliquota parametroNovo, ParametroCalculoPisAliquota parametroAntigo) {
        parametroNovo.setEsquemaCalculoPis(parametroAntigo.getEsquemaCalculoPis());
        parametroNovo.setFormaCalculoAliquotaImposto(parametroAntigo.getFormaCalculoAliquotaImposto());
    }

    /**
     * Matches the code string exactly and returns null when there is no match. Example: "50" gives
     * PIS_50, while "5", "50 " and "05" all give null, because no constant has those codes.
     */
    public static TipoPisEnum lookupCst(String cst) {
        return mapaCodigo.get(cst);
    }

    /**
     * Returns null for any class not bound to a constant, including null itself, since HashMap
     * accepts a null key and no constant maps to it.
     */
    public static TipoPisEnum lookupClass(Class klass) {
        return mapaClasse.get(klass);
    }

    /**
     * Same value used as the key in mapaCodigo, so lookupCst(t.getCst()) returns t for every
     * constant t.
     */
    public String getCst() {
        return cst;
    }

    /**
     * Same value used as the key in mapaClasse, so lookupClass(t.getKlassPis()) returns t for
     * every constant t.
     */
    public Class getKlassPis() {
        return klassPis;
    }
}
