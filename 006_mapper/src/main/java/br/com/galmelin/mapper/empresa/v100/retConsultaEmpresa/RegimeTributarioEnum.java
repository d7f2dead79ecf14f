// JAXB binding of the consulta-empresa XML (enumeration RegimeTributarioEnum), written in the style of xjc output.

package br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Constant names equal those of br.com.galmelin.masterdata.enums.RegimeTributarioEnum; the mappers convert by name.
 */
@XmlType(name = "RegimeTributarioEnum")
@XmlEnum
public enum RegimeTributarioEnum {

	SIMPLES_NACIONAL,
	SIMPLES_NACIONAL_EXCESSO,
	REGIME_NORMAL;

}
