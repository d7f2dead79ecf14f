/*
 * Lists ten business segments, each with one description, and recovers a constant from its
 * description through a map filled while the class initializes.
 */
package br.com.galmelin.masterdata.enums;

import br.com.galmelin.masterdata.annotation.GenericConverterLookup;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** Enum de segmentos empresariais. */
public enum SegmentoEmpresarialEnum implements EnumBasic {
  AGROINDUSTRIA("Agro Industria"),
  COMERCIO("Comercio"),
  COMERCIO_SERVICOS("Comercio e Serviços"),
  INDUSTRIA("Industria"),
  POSTO_LOJA("Posto/Loja"),
  INDUSTRIA_METALURGICA("Industria Metalurgica"),
  SUCROALCOLEIRO("Sucroalcoleiro"),
  DISTRIBUIDOR_DE_MEDICAMENTO("Distribuidor de medicamento"),
  SEM_FINS_LUCRATIVOS("Sem Fins Lucrativos"),
  SERVICOS("Servicos");

  private static final Map<String, SegmentoEmpresarialEnum> ENUM_TABLE_NOME = new HashMap<>();

  /**
   * Matching is exact: "Comercio e Serviços" gives COMERCIO_SERVICOS, whereas "Comercio e
   * Servicos" gives null.
   */
  @GenericConverterLookup
  public static SegmentoEmpresarialEnum lookupPorNome(String nomeTipo) {
    return ENUM_TABLE_NOME.get(nomeTipo);
  }

  static {
    // The descriptions are the keys, and all are distinct here; the map field must remain declared
    // before this block.
    for (SegmentoEmpresarialEnum utilizacao : EnumSet.allOf(SegmentoEmpresarialEnum.class)) {
      ENUM_TABLE_NOME.put(utilizacao.descSegmentoEmpre, utilizacao);
    }
  }

  private String descSegmentoEmpre;

  SegmentoEmpresarialEnum(String descr) {
    this.descSegmentoEmpre = descr;
  }

  /**
   * Returns the same text the map uses as its key, so passing it to lookupPorNome gives this
   * constant back.
   */
  public String getDescSegmentoEmpre() {
    return descSegmentoEmpre;
  }
}
