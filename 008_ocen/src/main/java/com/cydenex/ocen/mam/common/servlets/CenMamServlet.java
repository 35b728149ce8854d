/*
 * Servlet whose first constructed instance loads ocen.bundle.properties and obtains the log
 * singleton. The static flag keeps later instances from repeating this setup.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.BaseServlet;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.util.Properties;

public class CenMamServlet extends BaseServlet
{
	private static boolean _instanciated = false;
	/**
	 * Creates a new instance of the servlet
	 */
	public CenMamServlet()
	{
		super();
		
		if (!_instanciated)
		{
        	
			Properties ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");	
			ocen_pty.getProperty("locales");
			
			Log.getInstance();
			_instanciated = true;
		}
	}
}
