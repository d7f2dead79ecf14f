// JAXB binding of the consulta-empresa XML (enumeration UFBrasilEnum), written in the style of xjc output.

package br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Constant names equal those of br.com.galmelin.masterdata.enums.UFBrasilEnum; the mappers convert by name.
 */
@XmlType(name = "UFBrasilEnum")
@XmlEnum
public enum UFBrasilEnum {

	AC,
	AL,
	AM,
	AP,
	BA,
	CE,
	DF,
	ES,
	GO,
	MA,
	MG,
	MS,
	MT,
	PA,
	PB,
	PE,
	PI,
	PR,
	RJ,
	RN,
	RO,
	RR,
	RS,
	SC,
	SE,
	SP,
	TO;

}
