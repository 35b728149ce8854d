package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.BaseServlet;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.util.Properties;

/**
 * Base servlet that loads the ocen bundle properties and the log once.
 * 
 */
public class CenBdiSyPServlet extends BaseServlet {

	/**
	 * The flag is static, so the setup below runs only for the first instance created in this
	 * class loader.
	 */
	private static boolean _instanciated = false;
	public CenBdiSyPServlet() {
		if (! _instanciated) {
			/* Setup the log. */
			Properties ocen_pty;
			ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");
			ocen_pty.getProperty("locales");
			Log.getInstance();
			_instanciated = true; 
		}
	}

}
