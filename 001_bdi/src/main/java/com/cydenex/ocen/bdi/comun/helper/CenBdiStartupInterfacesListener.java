package com.cydenex.ocen.bdi.comun.helper;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Lanza las interfaces de arranque y parada al iniciar y destruir el contexto
 */
public class CenBdiStartupInterfacesListener implements ServletContextListener{
	
	/**
	 * Launcher errors are logged, not thrown, so deployment continues.
	 */
	public void contextInitialized(ServletContextEvent contextEvent) {
		CenBdiStartupInterfacesLauncher.startup();
	}

	public void contextDestroyed(ServletContextEvent contextEvent) {
		CenBdiStartupInterfacesLauncher.shutdown();
	}
}
