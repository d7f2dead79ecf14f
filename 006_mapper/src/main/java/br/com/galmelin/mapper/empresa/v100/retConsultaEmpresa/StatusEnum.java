// JAXB binding of the consulta-empresa XML (enumeration StatusEnum), written in the style of xjc output.

package br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Constant names equal those of br.com.galmelin.masterdata.enums.StatusEnum; the mappers convert by name.
 */
@XmlType(name = "StatusEnum")
@XmlEnum
public enum StatusEnum {

	ATIVO,
	INATIVO;

}
