/*
 * Lists six tax rate types, each with a name and a two-digit string code, and lets each constant
 * turn an AliquotaVO into its own Aliquota entity subtype. Lookups by code or name read two maps
 * that the static block fills once during class initialization. Each constant overrides
 * converteAliquotaVOEmAliquota. When no entity is given it creates an empty one of its subtype,
 * then hands the work to the matching AliquotaConverter method. Callers pick the conversion by
 * resolving the constant first.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;
import br.com.galmelin.masterdata.annotation.GenericConverterValue;
import br.com.galmelin.masterdata.converter.aliquota.AliquotaConverter;
import br.com.galmelin.masterdata.entity.AliquotaCofins;
import br.com.galmelin.masterdata.entity.AliquotaIcms;
import br.com.galmelin.masterdata.entity.AliquotaImportacao;
import br.com.galmelin.masterdata.entity.AliquotaIpi;
import br.com.galmelin.masterdata.entity.AliquotaIss;
import br.com.galmelin.masterdata.entity.AliquotaPis;
import br.com.galmelin.masterdata.param.Aliquota;
import br.com.galmelin.masterdata.param.aliquota.AliquotaVO;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum Geral com Tipos e Códigos de Impostos de Nota Fiscal. */
public enum TipoAliquotaEnum implements EnumBasic {
  /**
   * Each constant with a body is an anonymous subclass, so getClass() on it is not
   * TipoAliquotaEnum; getDeclaringClass() returns the enum type.
   */
  ICMS("ICMS", "01") {
    @Override
    public AliquotaIcms converteAliquotaVOEmAliquota(
        AliquotaVO aliquotaVO, Aliquota aliquota) {
      // A non-null aliquota must be an AliquotaIcms, or the cast on the next line throws
      // ClassCastException; null gets a fresh entity instead.
      aliquota = (aliquota == null) ? new AliquotaIcms() : aliquota;
      return AliquotaConverter.deAliquotaVOParaIcms(aliquotaVO, (AliquotaIcms) aliquota);
    }
  },

  IPI("IPI", "02") {
    @Override
    public AliquotaIpi converteAliquotaVOEmAliquota(AliquotaVO aliquotaVO, Aliquota aliquota) {
      aliquota = (aliquota == null) ? new AliquotaIpi() : aliquota;
      return AliquotaConverter.deAliquotaVOParaIpi(aliquotaVO, (AliquotaIpi) aliquota);
    }
  },

  PIS("PIS", "03") {
    @Override
    public AliquotaPis converteAliquotaVOEmAliquota(AliquotaVO aliquotaVO, Aliquota aliquota) {
      aliquota = (aliquota == null) ? new AliquotaPis() : aliquota;
      return AliquotaConverter.deAliquotaVOParaPis(aliquotaVO, (AliquotaPis) aliquota);
    }
  },

  COFINS("COFINS", "04") {
    @Override
    public AliquotaCofins converteAliquotaVOEmAliquota(AliquotaVO aliquotaVO, Aliquota aliquota) {
      aliquota = (aliquota == null) ? new AliquotaCofins() : aliquota;
      return AliquotaConverter.deAliquotaVOParaCofins(aliquotaVO, (AliquotaCofins) aliquota);
    }
  },

  IMPORTACAO("IMPORTAÇÃO", "05") {
    @Override
    public AliquotaImportacao converteAliquotaVOEmAliquota(
        AliquotaVO aliquotaVO, Aliquota aliquota) {
      aliquota = (aliquota == null) ? new AliquotaImportacao() : aliquota;
      return AliquotaConverter.deAliquotaVOParaImportacao(aliquotaVO, (AliquotaImportacao) aliquota);
    }
  },

  ISS("ISS", "06") {
    @Override
    public AliquotaIss converteAliquotaVOEmAliquota(AliquotaVO aliquotaVO, Aliquota aliquota) {
      aliquota = (aliquota == null) ? new AliquotaIss() : aliquota;
      return AliquotaConverter.deAliquotaVOParaIss(aliquotaVO, (AliquotaIss) aliquota);
    }
  };

  private static final Map<String, TipoAliquotaEnum> ENUM_TABLE_CODIGO = new HashMap<>();
  private static final Map<String, TipoAliquotaEnum> ENUM_TABLE_NOME = new HashMap<>();

  static {
    // EnumSet.allOf includes the constants that have bodies, so all six are registered.
    for (TipoAliquotaEnum aliquota : EnumSet.allOf(TipoAliquotaEnum.class)) {
      ENUM_TABLE_CODIGO.put(aliquota.codigoTipo, aliquota);
      ENUM_TABLE_NOME.put(aliquota.nomeTipo, aliquota);
    }
  }

  private String nomeTipo;
  private String codigoTipo;

  TipoAliquotaEnum(String nomeTipo, String codigoTipo) {
    this.nomeTipo = nomeTipo;
    this.codigoTipo = codigoTipo;
  }

  /**
   * Codes are compared as strings: "05" gives IMPORTACAO and "5" gives null.
   */
  public static TipoAliquotaEnum lookupPorCodigo(String codigoTipo) {
    return ENUM_TABLE_CODIGO.get(codigoTipo);
  }

  /**
   * The key is the accented name, so "IMPORTAÇÃO" finds IMPORTACAO while "IMPORTACAO" returns
   * null.
   */
  @GenericConverterLookup
  public static TipoAliquotaEnum lookupPorNome(String nomeTipo) {
    return ENUM_TABLE_NOME.get(nomeTipo);
  }

  public String getCodigoTipo() {
    return codigoTipo;
  }

  @GenericConverterValue
  public String getNomeTipo() {
    return nomeTipo;
  }

  /**
   * Being abstract, this forces every constant to supply a body. The aliquota argument may be
   * null, and the result is whatever AliquotaConverter returns.
   */
  public abstract Aliquota converteAliquotaVOEmAliquota(AliquotaVO aliquotaVO, Aliquota aliquota);
}
