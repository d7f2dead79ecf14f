/*
 * Maps each COFINS entity class, Cofins01 through Cofins99, to a two-character cst code, and each
 * constant knows how to build a blank instance of its class and how to rebuild one from an
 * existing instance. Each constant overrides populaDadosDefaultCofins, which makes the empty
 * entity and, for most constants, attaches a fresh ParametroCalculoCofinsAliquota. It also
 * overrides novaInstancia, which starts from that default and copies the old object's values into
 * it. Two static maps, filled once when the enum class initializes, let callers find a constant by
 * cst through lookupCst or by entity class through lookupClass. novoImposto ties these together:
 * it picks the constant from the runtime class of the object passed in and delegates to that
 * constant's novaInstancia, so a successful call returns an object of the same concrete class as
 * its input.
 */
package br.com.galmelin.masterdata.enums.imposto.cofins;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins01;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins02;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins03;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins04;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins06;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins07;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins08;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins09;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins49;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins50;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins51;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins52;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins53;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins54;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins55;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins56;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins60;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins61;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins62;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins63;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins64;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins65;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins66;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins67;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins70;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins71;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins72;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins73;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins74;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins75;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins98;
import br.com.galmelin.masterdata.entity.imposto.cofins.Cofins99;
import br.com.galmelin.masterdata.entity.imposto.cofins.ParametroCalculoCofinsAliquota;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants come in two shapes. COFINS_03, 04, 06, 07, 08 and 09 build their entity with no
 * ParametroCalculoCofinsAliquota and copy only the basic data. Every other constant attaches a
 * parameter object and also copies its two calculation settings. A new constant needs a distinct
 * entity class and a distinct cst, since both become map keys in the static block and a repeated
 * key would replace the earlier constant in that map.
 */
public enum TipoCofinsEnum {

    /**
     * The constructor takes the entity class used as the key in mapaClasse and the cst used as the
     * key in mapaCodigo. The code is a zero-padded two-digit string, so lookupCst finds this
     * constant with "01" but not with "1".
     */
    COFINS_01(Cofins01.class, "01") {
        // Builds an empty Cofins01 and gives it a new ParametroCalculoCofinsAliquota, so
        // novaInstancia can write calculation settings into getParametroCalculoCofinsAliquota() of
        // the new object.
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins01 cofins01 = new Cofins01();
            // This line is the only difference from the defaults of the parameterless constants.
            // Without it, the parameter copy in novaInstancia would have no object to write into.
            cofins01.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins01;
        }

        // Rebuilds a Cofins01 by taking a fresh default object and copying values onto it, rather
        // than changing the old object. Only getters are called on the argument; all setters go to
        // the new instance.
        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            // The cast throws ClassCastException unless the argument is a Cofins01. novoImposto
            // picks the constant from the argument's own class, so its inputs match, but a direct
            // call on the wrong constant fails here.
            Cofins01 cofinsAntigo = (Cofins01) imposto;
            // Starting from the default means the new object already holds its own
            // ParametroCalculoCofinsAliquota before the next steps write into it. The old object's
            // parameter instance is never set on the new one.
            Cofins01 cofinsNovo = (Cofins01) populaDadosDefaultCofins();

            // Basic data goes first and is common to both constant shapes. It includes the id, so
            // the result carries the same identifier as the old object.
            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            // Only the calculation scheme and the rate calculation form are carried over. The old
            // object must hold a non-null parameter, otherwise the getter calls inside
            // populaParametroCalculoCofinsAliquota throw NullPointerException.
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            // The returned object is typed as AbstractImposto but is always a Cofins01 here.
            return cofinsNovo;
        }
    },
    /**
     * Same shape as COFINS_01: the default gets a fresh parameter object, and the rebuild copies
     * basic data and then the two parameter settings.
     */
    COFINS_02(Cofins02.class, "02") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins02 cofins02 = new Cofins02();
            cofins02.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins02;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins02 cofinsAntigo = (Cofins02) imposto;
            Cofins02 cofinsNovo = (Cofins02) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    /**
     * First of the constants without a ParametroCalculoCofinsAliquota. The default is just a new
     * Cofins03, and the rebuild has no parameter step because this default attaches no parameter
     * object to write into.
     */
    COFINS_03(Cofins03.class, "03") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins03 cofins03 = new Cofins03();
            return cofins03;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            // As in every constant, the cast limits this method to Cofins03 inputs.
            Cofins03 cofinsAntigo = (Cofins03) imposto;
            Cofins03 cofinsNovo = (Cofins03) populaDadosDefaultCofins();

            // Basic data is the whole copy for this shape; any other state on the old Cofins03 is
            // not carried over by this method.
            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            return cofinsNovo;
        }
    },
    /**
     * Same parameterless shape as COFINS_03: a bare new Cofins04 as the default, and only basic
     * data copied when rebuilding.
     */
    COFINS_04(Cofins04.class, "04") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins04 cofins04 = new Cofins04();
            return cofins04;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins04 cofinsAntigo = (Cofins04) imposto;
            Cofins04 cofinsNovo = (Cofins04) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            return cofinsNovo;
        }
    },
    /**
     * Parameterless shape. No constant has cst "05", so lookupCst("05") returns null rather than a
     * constant.
     */
    COFINS_06(Cofins06.class, "06") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins06 cofins06 = new Cofins06();
            return cofins06;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins06 cofinsAntigo = (Cofins06) imposto;
            Cofins06 cofinsNovo = (Cofins06) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            return cofinsNovo;
        }
    },
    /**
     * Parameterless shape, with a bare Cofins07 default.
     */
    COFINS_07(Cofins07.class, "07") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins07 cofins07 = new Cofins07();
            return cofins07;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins07 cofinsAntigo = (Cofins07) imposto;
            Cofins07 cofinsNovo = (Cofins07) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            return cofinsNovo;
        }
    },
    /**
     * Parameterless shape, with a bare Cofins08 default.
     */
    COFINS_08(Cofins08.class, "08") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins08 cofins08 = new Cofins08();
            return cofins08;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins08 cofinsAntigo = (Cofins08) imposto;
            Cofins08 cofinsNovo = (Cofins08) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            return cofinsNovo;
        }
    },
    /**
     * Last of the parameterless constants. The codes jump from "09" to "49", and every constant
     * after this one attaches and copies a ParametroCalculoCofinsAliquota.
     */
    COFINS_09(Cofins09.class, "09") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins09 cofins09 = new Cofins09();
            return cofins09;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins09 cofinsAntigo = (Cofins09) imposto;
            Cofins09 cofinsNovo = (Cofins09) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            return cofinsNovo;
        }
    },
    /**
     * Uses the parameter shape, like COFINS_01.
     */
    COFINS_49(Cofins49.class, "49") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins49 cofins49 = new Cofins49();
            cofins49.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins49;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins49 cofinsAntigo = (Cofins49) imposto;
            Cofins49 cofinsNovo = (Cofins49) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    /**
     * From "50" to "56" the codes are consecutive and each constant uses the parameter shape; only
     * the entity class and cst differ between them.
     */
    COFINS_50(Cofins50.class, "50") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins50 cofins50 = new Cofins50();
            cofins50.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins50;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins50 cofinsAntigo = (Cofins50) imposto;
            Cofins50 cofinsNovo = (Cofins50) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_51(Cofins51.class, "51") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins51 cofins51 = new Cofins51();
            cofins51.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins51;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins51 cofinsAntigo = (Cofins51) imposto;
            Cofins51 cofinsNovo = (Cofins51) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_52(Cofins52.class, "52") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins52 cofins52 = new Cofins52();
            cofins52.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins52;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins52 cofinsAntigo = (Cofins52) imposto;
            Cofins52 cofinsNovo = (Cofins52) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_53(Cofins53.class, "53") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins53 cofins53 = new Cofins53();
            cofins53.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins53;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins53 cofinsAntigo = (Cofins53) imposto;
            Cofins53 cofinsNovo = (Cofins53) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_54(Cofins54.class, "54") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins54 cofins54 = new Cofins54();
            cofins54.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins54;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins54 cofinsAntigo = (Cofins54) imposto;
            Cofins54 cofinsNovo = (Cofins54) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_55(Cofins55.class, "55") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins55 cofins55 = new Cofins55();
            cofins55.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins55;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins55 cofinsAntigo = (Cofins55) imposto;
            Cofins55 cofinsNovo = (Cofins55) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_56(Cofins56.class, "56") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins56 cofins56 = new Cofins56();
            cofins56.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins56;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins56 cofinsAntigo = (Cofins56) imposto;
            Cofins56 cofinsNovo = (Cofins56) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    /**
     * Codes "60" to "67" follow, again all in the parameter shape.
     */
    COFINS_60(Cofins60.class, "60") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins60 cofins60 = new Cofins60();
            cofins60.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins60;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins60 cofinsAntigo = (Cofins60) imposto;
            Cofins60 cofinsNovo = (Cofins60) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_61(Cofins61.class, "61") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins61 cofins61 = new Cofins61();
            cofins61.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins61;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins61 cofinsAntigo = (Cofins61) imposto;
            Cofins61 cofinsNovo = (Cofins61) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_62(Cofins62.class, "62") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins62 cofins62 = new Cofins62();
            cofins62.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins62;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins62 cofinsAntigo = (Cofins62) imposto;
            Cofins62 cofinsNovo = (Cofins62) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_63(Cofins63.class, "63") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins63 cofins63 = new Cofins63();
            cofins63.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins63;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins63 cofinsAntigo = (Cofins63) imposto;
            Cofins63 cofinsNovo = (Cofins63) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_64(Cofins64.class, "64") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins64 cofins64 = new Cofins64();
            cofins64.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins64;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins64 cofinsAntigo = (Cofins64) imposto;
            Cofins64 cofinsNovo = (Cofins64) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_65(Cofins65.class, "65") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins65 cofins65 = new Cofins65();
            cofins65.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins65;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins65 cofinsAntigo = (Cofins65) imposto;
            Cofins65 cofinsNovo = (Cofins65) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_66(Cofins66.class, "66") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins66 cofins66 = new Cofins66();
            cofins66.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins66;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins66 cofinsAntigo = (Cofins66) imposto;
            Cofins66 cofinsNovo = (Cofins66) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_67(Cofins67.class, "67") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins67 cofins67 = new Cofins67();
            cofins67.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins67;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins67 cofinsAntigo = (Cofins67) imposto;
            Cofins67 cofinsNovo = (Cofins67) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    /**
     * Codes "70" to "75" follow, in the parameter shape.
     */
    COFINS_70(Cofins70.class, "70") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins70 cofins70 = new Cofins70();
            cofins70.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins70;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins70 cofinsAntigo = (Cofins70) imposto;
            Cofins70 cofinsNovo = (Cofins70) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_71(Cofins71.class, "71") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins71 cofins71 = new Cofins71();
            cofins71.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins71;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins71 cofinsAntigo = (Cofins71) imposto;
            Cofins71 cofinsNovo = (Cofins71) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_72(Cofins72.class, "72") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins72 cofins72 = new Cofins72();
            cofins72.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins72;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins72 cofinsAntigo = (Cofins72) imposto;
            Cofins72 cofinsNovo = (Cofins72) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_73(Cofins73.class, "73") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins73 cofins73 = new Cofins73();
            cofins73.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins73;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins73 cofinsAntigo = (Cofins73) imposto;
            Cofins73 cofinsNovo = (Cofins73) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_74(Cofins74.class, "74") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins74 cofins74 = new Cofins74();
            cofins74.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins74;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins74 cofinsAntigo = (Cofins74) imposto;
            Cofins74 cofinsNovo = (Cofins74) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    COFINS_75(Cofins75.class, "75") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins75 cofins75 = new Cofins75();
            cofins75.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins75;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins75 cofinsAntigo = (Cofins75) imposto;
            Cofins75 cofinsNovo = (Cofins75) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    /**
     * Parameter shape, with cst "98".
     */
    COFINS_98(Cofins98.class, "98") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins98 cofins98 = new Cofins98();
            cofins98.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins98;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins98 cofinsAntigo = (Cofins98) imposto;
            Cofins98 cofinsNovo = (Cofins98) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    },
    /**
     * Final constant. The semicolon after its body ends the constant list, which Java requires
     * before the fields and methods below.
     */
    COFINS_99(Cofins99.class, "99") {
        @Override
        public AbstractImposto populaDadosDefaultCofins() {
            Cofins99 cofins99 = new Cofins99();
            cofins99.setParametroCalculoCofinsAliquota(new ParametroCalculoCofinsAliquota());
            return cofins99;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Cofins99 cofinsAntigo = (Cofins99) imposto;
            Cofins99 cofinsNovo = (Cofins99) populaDadosDefaultCofins();

            populaDadosBasicos(cofinsNovo, cofinsAntigo);
            populaParametroCalculoCofinsAliquota(cofinsNovo.getParametroCalculoCofinsAliquota(),
                    cofinsAntigo.getParametroCalculoCofinsAliquota());
            return cofinsNovo;
        }
    };

    /**
     * Keyed by cst and written only in the static block, so lookups made after class
     * initialization see all constants. HashMap.get with an unknown or null key returns null, and
     * lookupCst passes that null back.
     */
    private static Map<String, TipoCofinsEnum> mapaCodigo = new HashMap<>();
    /**
     * Keyed by the exact entity class, using the raw Class type. Class keys match only the same
     * class object, so a lookup with a subclass or a superclass of a registered class finds
     * nothing.
     */
    private static Map<Class, TipoCofinsEnum> mapaClasse = new HashMap<>();
    /**
     * The entity class this constant builds; the static block registers it and getKlassCofins
     * exposes it.
     */
    private Class klassCofins;
    /**
     * The two-character code that identifies this constant in mapaCodigo.
     */
    private String cst;

    /**
     * Enum constructors run while the constants are created, before the static maps above are
     * assigned. Java forbids them from referring to those non-constant static fields, which is why
     * registration happens in the static block instead.
     */
    TipoCofinsEnum(Class klassCofins, String cst) {
        this.klassCofins = klassCofins;
        this.cst = cst;
    }

    static {
        // Static initializers run in textual order, so by this point both maps exist and values()
        // returns all 32 constants.
        for (TipoCofinsEnum tipo : TipoCofinsEnum.values()) {
            // put overwrites on a repeated key, so cst values must stay unique; all shown codes
            // are distinct.
            mapaCodigo.put(tipo.cst, tipo);
        }

        // Registers each constant by its entity class. Every constant names a different Cofins
        // class, so no entry is overwritten.
        for (TipoCofinsEnum tipo : TipoCofinsEnum.values()) {
            mapaClasse.put(tipo.klassCofins, tipo);
        }
    }

    /**
     * Factory for a blank entity of the constant's own class. novaInstancia relies on it for the
     * new object and, in the parameter shape, for the attached ParametroCalculoCofinsAliquota.
     */
    public abstract AbstractImposto populaDadosDefaultCofins();

    /**
     * Rebuilds any COFINS entity without the caller knowing its class: imposto.getClass() picks
     * the constant, and that constant's novaInstancia does the cast and copy. For example, a
     * Cofins50 selects COFINS_50 and yields a new Cofins50 with basic data and both parameter
     * settings copied. A null imposto throws at getClass(), and a class not registered exactly in
     * mapaClasse gives a null lookup, so the call then throws NullPointerException.
     */
    public static AbstractImposto novoImposto(AbstractImposto imposto) {
        return lookupClass(imposto.getClass()).novaInstancia(imposto);
    }

    /**
     * Each constant implements this by casting to its own entity class, so it only accepts
     * arguments of that class.
     */
    public abstract AbstractImposto novaInstancia(AbstractImposto imposto);

    /**
     * Copies the fields common to every constant, through AbstractImposto getters and setters,
     * from the old object to the new one. Every novaInstancia calls it before any parameter copy.
     */
    private static void populaDadosBasicos(AbstractImposto impostoNovo, AbstractImposto impostoAntigo) {
        impostoNovo.setDataCriacao(impostoAntigo.getDataCriacao());
        impostoNovo.setDataModificacao(impostoAntigo.getDataModificacao());
        // Copying the id gives the new object the same identifier as the old one.
        impostoNovo.setId(impostoAntigo.getId());
        impostoNovo.setSequenciaCalculo(impostoAntigo.getSequenciaCalculo());
        // situacaoTributaria is taken from the old object, not derived from this enum's cst.
        impostoNovo.setSituacaoTributaria(impostoAntigo.getSituacaoTributaria());
    }

    /**
     * Copies the two calculation settings between parameter objects. Both arguments must be
     * non-null, since setters are called on the first and getters on the second.
     */
    private static void populaParametroCalculoCofinsAliquota(ParametroCalculoCofinsAliquota parametroNovo,
                                                             ParametroCalculoCofinsAliquota parametroAntigo) {
        parametroNovo.setEsquemaCalculoCofins(parametroAntigo.getEsquemaCalculoCofins());
        parametroNovo.setFormaCalculoAliquotaImposto(parametroAntigo.getFormaCalculoAliquotaImposto());
    }

    /**
     * Finds a constant by its cst; for example, lookupCst("54") gives COFINS_54. An unknown code,
     * a code without its leading zero such as "1", or null gives null, so callers must check the
     * result.
     */
    public static TipoCofinsEnum lookupCst(String cst) {
        return mapaCodigo.get(cst);
    }

    /**
     * Finds a constant by exact entity class; for example, Cofins03.class gives COFINS_03, and any
     * class not registered gives null.
     */
    public static TipoCofinsEnum lookupClass(Class klass) {
        return mapaClasse.get(klass);
    }

    /**
     * Returns the code registered in mapaCodigo, so lookupCst(tipo.getCst()) returns tipo for
     * every constant.
     */
    public String getCst() {
        return cst;
    }

    /**
     * Returns the entity class registered in mapaClasse, so lookupClass(tipo.getKlassCofins())
     * returns tipo for every constant, and it is the class populaDadosDefaultCofins instantiates.
     */
    public Class getKlassCofins() {
        return klassCofins;
    }
}
