package br.com.galmelin.masterdata.start;

import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;

import org.apache.openejb.BeanContext;
import org.apache.openejb.BeanType;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;

/**
 * Início do MasterData: sobe o container EJB embutido (OpenEJB) com todos os módulos do classpath,
 * a unidade de persistência sobre um HSQLDB em memória, e lista os beans publicados. Fecha o
 * container quando a entrada padrão termina (Enter).
 */
public final class IniciaMasterData {

	private IniciaMasterData() {
	}

	/**
	 * Cria o container. Os nomes de implantação {ejbName}/local resolvem os
	 * {@code @EJB(mappedName = "x/local")} do código.
	 */
	public static EJBContainer criaContainer() {
		final Properties propriedades = new Properties();
		propriedades.put("openejb.deploymentId.format", "{ejbName}/local");
		propriedades.put("masterdataDS", "new://Resource?type=DataSource");
		propriedades.put("masterdataDS.JdbcDriver", "org.hsqldb.jdbcDriver");
		propriedades.put("masterdataDS.JdbcUrl", "jdbc:hsqldb:mem:masterdata");
		return EJBContainer.createEJBContainer(propriedades);
	}

	public static void main(String[] args) throws Exception {
		final EJBContainer container = criaContainer();
		for (BeanContext bean : SystemInstance.get().getComponent(ContainerSystem.class).deployments()) {
			if (bean.getComponentType() != BeanType.MANAGED) {
				System.out.println("java:global/" + bean.getModuleName() + "/" + bean.getEjbName());
			}
		}
		System.out.println("MasterData iniciado. Enter encerra.");
		System.in.read();
		container.close();
	}
}
