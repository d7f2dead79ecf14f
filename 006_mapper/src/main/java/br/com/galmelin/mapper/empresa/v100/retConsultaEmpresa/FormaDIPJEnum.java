// JAXB binding of the consulta-empresa XML (enumeration FormaDIPJEnum), written in the style of xjc output.

package br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Constant names equal those of br.com.galmelin.masterdata.enums.FormaDIPJEnum; the mappers convert by name.
 */
@XmlType(name = "FormaDIPJEnum")
@XmlEnum
public enum FormaDIPJEnum {

	ANUAL,
	TRIMESTRAL;

}
