// JAXB binding of the consulta-empresa XML (enumeration CentralizacaoEscrituracaoEnum), written in the style of xjc output.

package br.com.galmelin.mapper.empresa.v100.retConsultaEmpresa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Constant names equal those of br.com.galmelin.masterdata.enums.CentralizacaoEscrituracaoEnum; the mappers convert by name.
 */
@XmlType(name = "CentralizacaoEscrituracaoEnum")
@XmlEnum
public enum CentralizacaoEscrituracaoEnum {

	SEM_CENTRALIZACAO,
	CENTRALIZADOR_ESCRITURACAO,
	ESCRITURACAO_CENTRALIZADA;

}
