/*
 * Maps each ICMS situation code to one concrete tax entity class and builds fresh, prefilled
 * instances of those classes. Each constant pairs a class with a code string, and a static block
 * indexes the constants by both, so callers can resolve a constant from a code or from the runtime
 * class of an existing object. novoImposto finds the constant for an existing tax object and calls
 * its novaInstancia, which first builds an empty default through populaDadosDefaultIcms and then
 * copies identity, timestamps, sequence, situation and selected calculation parameters from the
 * old object. Constants whose default carries an ST parameter object also copy the ST parameters,
 * and a few constants copy extra fields of their own.
 */
package br.com.galmelin.masterdata.enums.imposto.icms;

import br.com.galmelin.masterdata.entity.imposto.AbstractImposto;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms00;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms10;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms101;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms102;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms103;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms10Partilha;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms20;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms201;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms202;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms203;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms30;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms300;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms40;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms400;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms41;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms41OIE;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms50;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms500;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms51;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms60;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms70;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms90;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms900;
import br.com.galmelin.masterdata.entity.imposto.icms.Icms90Partilha;
import br.com.galmelin.masterdata.entity.imposto.icms.ParametroCalculoIcms;
import br.com.galmelin.masterdata.entity.imposto.icms.ParametroCalculoIcmsST;

import java.util.HashMap;
import java.util.Map;

/**
 * Every constant overrides both abstract methods, and the class passed to its constructor must be
 * the same class its overrides cast to and instantiate; otherwise novoImposto would resolve a
 * constant whose cast fails.
 */
public enum TipoIcmsEnum {

    /**
     * Carries only the plain ICMS parameter object, so only populaParametroCalculoIcms is used
     * when copying.
     */
    ICMS_00(Icms00.class, "00") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            // The parameter object is created here, empty, so that novaInstancia can write into
            // the getter's result without a null check.
            Icms00 icms00 = new Icms00();
            icms00.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms00;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            // Throws ClassCastException if the argument is not exactly this type; novoImposto
            // avoids that by choosing the constant from the argument's runtime class.
            Icms00 icmsAntigo = (Icms00) imposto;

            // Building through populaDadosDefaultIcms rather than a bare constructor guarantees
            // the parameter object exists before the copy below writes into it.
            Icms00 icmsNovo = (Icms00) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            // Only the three fields handled by populaParametroCalculoIcms are carried over; any
            // other field of the parameter object keeps the value a new instance starts with.
            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Has both a plain and an ST parameter object, so the default creates both and the copy fills
     * both.
     */
    ICMS_10(Icms10.class, "10") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms10 icms10 = new Icms10();
            icms10.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms10.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms10;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms10 icmsAntigo = (Icms10) imposto;

            Icms10 icmsNovo = (Icms10) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            // The ST copy needs the ST object made in populaDadosDefaultIcms; if the old object
            // has no ST parameter object, its getter calls inside populaParametroCalculoIcmsST
            // throw NullPointerException.
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * The code "10Part" is not purely numeric; lookupCst matches keys exactly and
     * case-sensitively, so "10part" or "10" would not resolve to this constant.
     */
    ICMS_10_PART(Icms10Partilha.class, "10Part") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms10Partilha icms10Partilha = new Icms10Partilha();
            icms10Partilha.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms10Partilha.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms10Partilha;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms10Partilha icmsAntigo = (Icms10Partilha) imposto;

            Icms10Partilha icmsNovo = (Icms10Partilha) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * Same shape as ICMS_00: one parameter object, no ST and no extra fields.
     */
    ICMS_20(Icms20.class, "20") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms20 icms20 = new Icms20();
            icms20.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms20;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms20 icmsAntigo = (Icms20) imposto;

            Icms20 icmsNovo = (Icms20) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Like ICMS_10, builds and copies both the plain and the ST parameter objects.
     */
    ICMS_30(Icms30.class, "30") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms30 icms30 = new Icms30();
            icms30.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms30.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms30;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms30 icmsAntigo = (Icms30) imposto;

            Icms30 icmsNovo = (Icms30) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * Besides the plain parameters, this constant also carries the exemption reason from the old
     * object.
     */
    ICMS_40(Icms40.class, "40") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms40 icms40 = new Icms40();
            icms40.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms40;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms40 icmsAntigo = (Icms40) imposto;

            Icms40 icmsNovo = (Icms40) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            // The exemption reason is passed from getter to setter without conversion, so the new
            // object receives whatever value the old one held, null included.
            icmsNovo.setMotivoDesoneracaoIcms(icmsAntigo.getMotivoDesoneracaoIcms());

            return icmsNovo;
        }
    },
    /**
     * Same copy set as ICMS_40: plain parameters plus the exemption reason.
     */
    ICMS_41(Icms41.class, "41") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms41 icms41 = new Icms41();
            icms41.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms41;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms41 icmsAntigo = (Icms41) imposto;

            Icms41 icmsNovo = (Icms41) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            icmsNovo.setMotivoDesoneracaoIcms(icmsAntigo.getMotivoDesoneracaoIcms());

            return icmsNovo;
        }
    },
    /**
     * Has no ST parameter object, yet copies two retained-ST base values stored directly on the
     * entity.
     */
    ICMS_41_OIE(Icms41OIE.class, "41OIE") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms41OIE icms41OIE = new Icms41OIE();
            icms41OIE.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms41OIE;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms41OIE icmsAntigo = (Icms41OIE) imposto;

            Icms41OIE icmsNovo = (Icms41OIE) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            // Both retained bases, destination and sender, are copied one by one; a field added to
            // this entity later must be added here or it is lost on copy.
            icmsNovo.setBcIcmsSTRetidoUfDestino(icmsAntigo.getBcIcmsSTRetidoUfDestino());
            icmsNovo.setBcIcmsSTRetidoUfRemetente(icmsAntigo.getBcIcmsSTRetidoUfRemetente());

            return icmsNovo;
        }
    },
    /**
     * Same copy set as ICMS_40 and ICMS_41: plain parameters plus the exemption reason.
     */
    ICMS_50(Icms50.class, "50") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms50 icms50 = new Icms50();
            icms50.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms50;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms50 icmsAntigo = (Icms50) imposto;

            Icms50 icmsNovo = (Icms50) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            icmsNovo.setMotivoDesoneracaoIcms(icmsAntigo.getMotivoDesoneracaoIcms());

            return icmsNovo;
        }
    },
    /**
     * Copies only the plain parameters; no exemption reason is carried over, unlike ICMS_40,
     * ICMS_41 and ICMS_50.
     */
    ICMS_51(Icms51.class, "51") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms51 icms51 = new Icms51();
            icms51.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms51;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms51 icmsAntigo = (Icms51) imposto;

            Icms51 icmsNovo = (Icms51) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Copies only basic data and the plain parameters.
     */
    ICMS_60(Icms60.class, "60") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms60 icms60 = new Icms60();
            icms60.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms60;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms60 icmsAntigo = (Icms60) imposto;

            Icms60 icmsNovo = (Icms60) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Builds and copies both plain and ST parameter objects.
     */
    ICMS_70(Icms70.class, "70") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms70 icms70 = new Icms70();
            icms70.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms70.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms70;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms70 icmsAntigo = (Icms70) imposto;

            Icms70 icmsNovo = (Icms70) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * Builds and copies both plain and ST parameter objects.
     */
    ICMS_90(Icms90.class, "90") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms90 icms90 = new Icms90();
            icms90.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms90.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms90;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms90 icmsAntigo = (Icms90) imposto;

            Icms90 icmsNovo = (Icms90) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * The code "90Part" must be passed exactly as written to lookupCst; the copy covers both plain
     * and ST parameters.
     */
    ICMS_90_PART(Icms90Partilha.class, "90Part") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms90Partilha icms90Partilha = new Icms90Partilha();
            icms90Partilha.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms90Partilha.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms90Partilha;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms90Partilha icmsAntigo = (Icms90Partilha) imposto;

            Icms90Partilha icmsNovo = (Icms90Partilha) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * The SN constants use three-digit codes; this one copies only basic data and the plain
     * parameters.
     */
    ICMS_SN_101(Icms101.class, "101") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms101 icms101 = new Icms101();
            icms101.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms101;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms101 icmsAntigo = (Icms101) imposto;

            Icms101 icmsNovo = (Icms101) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Same shape as ICMS_SN_101: plain parameters only.
     */
    ICMS_SN_102(Icms102.class, "102") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms102 icms102 = new Icms102();
            icms102.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms102;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms102 icmsAntigo = (Icms102) imposto;

            Icms102 icmsNovo = (Icms102) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Same shape as ICMS_SN_101: plain parameters only.
     */
    ICMS_SN_103(Icms103.class, "103") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms103 icms103 = new Icms103();
            icms103.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms103;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms103 icmsAntigo = (Icms103) imposto;

            Icms103 icmsNovo = (Icms103) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Builds and copies both plain and ST parameter objects.
     */
    ICMS_SN_201(Icms201.class, "201") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms201 icms201 = new Icms201();
            icms201.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms201.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms201;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms201 icmsAntigo = (Icms201) imposto;

            Icms201 icmsNovo = (Icms201) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * Builds and copies both plain and ST parameter objects.
     */
    ICMS_SN_202(Icms202.class, "202") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms202 icms202 = new Icms202();
            icms202.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms202.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms202;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms202 icmsAntigo = (Icms202) imposto;

            Icms202 icmsNovo = (Icms202) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * Builds and copies both plain and ST parameter objects.
     */
    ICMS_SN_203(Icms203.class, "203") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms203 icms203 = new Icms203();
            icms203.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms203.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms203;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms203 icmsAntigo = (Icms203) imposto;

            Icms203 icmsNovo = (Icms203) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },
    /**
     * Plain parameters only, no ST object.
     */
    ICMS_SN_300(Icms300.class, "300") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms300 icms300 = new Icms300();
            icms300.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms300;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms300 icmsAntigo = (Icms300) imposto;

            Icms300 icmsNovo = (Icms300) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Plain parameters only, no ST object.
     */
    ICMS_SN_400(Icms400.class, "400") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms400 icms400 = new Icms400();
            icms400.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms400;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms400 icmsAntigo = (Icms400) imposto;

            Icms400 icmsNovo = (Icms400) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Plain parameters only, no ST object.
     */
    ICMS_SN_500(Icms500.class, "500") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms500 icms500 = new Icms500();
            icms500.setParametroCalculoIcms(new ParametroCalculoIcms());

            return icms500;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms500 icmsAntigo = (Icms500) imposto;

            Icms500 icmsNovo = (Icms500) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());

            return icmsNovo;
        }
    },
    /**
     * Last constant; builds and copies both plain and ST parameter objects.
     */
    ICMS_SN_900(Icms900.class, "900") {
        @Override
        public AbstractImposto populaDadosDefaultIcms() {
            Icms900 icms900 = new Icms900();
            icms900.setParametroCalculoIcms(new ParametroCalculoIcms());
            icms900.setParametroCalculoIcmsST(new ParametroCalculoIcmsST());

            return icms900;
        }

        @Override
        public AbstractImposto novaInstancia(AbstractImposto imposto) {
            Icms900 icmsAntigo = (Icms900) imposto;

            Icms900 icmsNovo = (Icms900) populaDadosDefaultIcms();
            populaDadosBasicos(icmsNovo, icmsAntigo);

            populaParametroCalculoIcms(icmsNovo.getParametroCalculoIcms(), icmsAntigo.getParametroCalculoIcms());
            populaParametroCalculoIcmsST(icmsNovo.getParametroCalculoIcmsST(), icmsAntigo.getParametroCalculoIcmsST());

            return icmsNovo;
        }
    },;

    /**
     * Filled once in the static block, keyed by code; since every code listed is distinct, each
     * constant has one entry, and a repeated code would leave only the later constant reachable.
     */
    private static Map<String, TipoIcmsEnum> mapaCodigo;
    /**
     * Keyed by exact Class object, so a subclass of a listed entity class, or any unlisted class,
     * gets no entry and lookups for it return null.
     */
    private static Map<Class, TipoIcmsEnum> mapaClasse;

    /**
     * The concrete entity class this constant instantiates and casts to; it is also the key in
     * mapaClasse.
     */
    private Class klassIcms;
    /**
     * The code string for this constant, used as the key in mapaCodigo and returned by getCst.
     */
    private String cst;

    static {
        // Runs after all constants are constructed, so values() returns the full set here; an enum
        // constructor cannot add to static maps because they are not yet initialized when
        // constants are built.
        mapaCodigo = new HashMap<>();
        for (TipoIcmsEnum tipo : TipoIcmsEnum.values()) {
            mapaCodigo.put(tipo.cst, tipo);
        }

        mapaClasse = new HashMap<>();
        // A second pass over the same constants builds the class index; lookup by class is what
        // novoImposto relies on.
        for (TipoIcmsEnum tipo : TipoIcmsEnum.values()) {
            mapaClasse.put(tipo.klassIcms, tipo);
        }
    }

    /**
     * Only stores the pair; the maps are filled later by the static block, never from here.
     */
    TipoIcmsEnum(Class klassIcms, String cst) {
        this.klassIcms = klassIcms;
        this.cst = cst;
    }

    /**
     * Must return a new object whose parameter objects are already set, since each novaInstancia
     * writes into them right after calling this.
     */
    public abstract AbstractImposto populaDadosDefaultIcms();

    /**
     * Precondition: the argument's runtime class is this constant's class. The result is a
     * different object sharing the old one's id and selected field values.
     */
    public abstract AbstractImposto novaInstancia(AbstractImposto imposto);

    /**
     * Copies the fields common to every tax entity; copying the id means the new object stands for
     * the same record, and the creation and modification timestamps are preserved as they were.
     */
    private static void populaDadosBasicos(AbstractImposto impostoNovo, AbstractImposto impostoAntigo) {
        impostoNovo.setDataCriacao(impostoAntigo.getDataCriacao());
        impostoNovo.setDataModificacao(impostoAntigo.getDataModificacao());

        // Without this line the new object would carry no id and would no longer match the old
        // record.
        impostoNovo.setId(impostoAntigo.getId());

        // Sequence and situation are copied as-is, so the new object keeps the same position in
        // calculation order as the old one.
        impostoNovo.setSequenciaCalculo(impostoAntigo.getSequenciaCalculo());
        impostoNovo.setSituacaoTributaria(impostoAntigo.getSituacaoTributaria());
    }

    /**
     * Copies three ST fields from the old parameter object into the new one; both arguments must
     * be non-null, or a NullPointerException is thrown at the first getter or setter.
     */
    private static void populaParametroCalculoIcmsST(ParametroCalculoIcmsST parametroNovo, ParametroCalculoIcmsST parametroAntigo) {
        parametroNovo.setEsquemaCalculoIcmsST(parametroAntigo.getEsquemaCalculoIcmsST());
        parametroNovo.setFormaCalculoAliquotaImpostoST(parametroAntigo.getFormaCalculoAliquotaImpostoST());
        parametroNovo.setModalidadeBCIcmsST(parametroAntigo.getModalidadeBCIcmsST());
    }

    /**
     * Same as the ST version for the plain parameter object: scheme, rate form and base modality
     * are copied, nothing else.
     */
    private static void populaParametroCalculoIcms(ParametroCalculoIcms parametroNovo, ParametroCalculoIcms parametroAntigo) {
        parametroNovo.setEsquemaCalculoIcms(parametroAntigo.getEsquemaCalculoIcms());
        parametroNovo.setFormaCalculoAliquotaImposto(parametroAntigo.getFormaCalculoAliquotaImposto());
        parametroNovo.setModalidadeBCIcms(parametroAntigo.getModalidadeBCIcms());
    }

    /**
     * For an Icms70 argument, lookupClass(Icms70.class) yields ICMS_70, whose novaInstancia
     * returns a new Icms70 with copied fields. A null argument throws NullPointerException at
     * getClass, and an unlisted class makes lookupClass return null, so the call on it throws
     * NullPointerException.
     */
    public static AbstractImposto novoImposto(AbstractImposto imposto) {
        return TipoIcmsEnum.lookupClass(imposto.getClass()).novaInstancia(imposto);
    }

    /**
     * Returns null for an unknown code; for example "10" yields ICMS_10 while "010" or "10part"
     * yield null.
     */
    public static TipoIcmsEnum lookupCst(String cst) {
        return mapaCodigo.get(cst);
    }

    /**
     * Matches only the exact class registered by a constant; for example Icms41OIE.class returns
     * ICMS_41_OIE, never ICMS_41.
     */
    public static TipoIcmsEnum lookupClass(Class klass) {
        return mapaClasse.get(klass);
    }

    /**
     * Returns the code this constant was registered under in mapaCodigo.
     */
    public String getCst() {
        return cst;
    }

    /**
     * Returns the class this constant builds; lookupClass on it returns this same constant.
     */
    public Class getKlassIcms() {
        return klassIcms;
    }
}
