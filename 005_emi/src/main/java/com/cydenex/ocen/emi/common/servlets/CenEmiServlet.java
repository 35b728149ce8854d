/*
 * Base servlet for measure emission. The first construction loads the ocen.bundle.properties
 * bundle and initializes Log. A static flag then skips that step for every later instance.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.BaseServlet;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.util.Properties;

/** Emision de medidas */
public class CenEmiServlet extends BaseServlet
{

	private static boolean _instanciated = false;

	public CenEmiServlet()
	{
		if (!_instanciated)
		{
			Properties ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");
            ocen_pty.getProperty("locales");
			Log.getInstance();
			_instanciated = true;
		}
	}
}
