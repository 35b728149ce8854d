/*
 * Servlet base whose constructor, on first instantiation only, loads the bundle properties and
 * obtains the Log instance, guarded by a static flag.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.BaseServlet;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.util.Properties;

public class CenBdiServlet extends BaseServlet {

	private static boolean _instanciated = false; 

	public CenBdiServlet() {
		if (!_instanciated) {
			// Inicializa las librerias de OCEN
			Properties ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");
			ocen_pty.getProperty("locales");
			
			Log.getInstance();
			
			_instanciated = true;
		}
	}

}
