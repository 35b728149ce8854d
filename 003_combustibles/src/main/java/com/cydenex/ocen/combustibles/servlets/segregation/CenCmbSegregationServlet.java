/*
 * Servlet on BaseServlet whose constructor, guarded by a static flag, reads the locales property
 * from ocen.bundle.properties and obtains the Log instance.
 */
package com.cydenex.ocen.combustibles.servlets.segregation;

import isf.servlets.BaseServlet;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.util.Properties;

public class CenCmbSegregationServlet extends BaseServlet {
	
	
	/**
	 * Static and set only after the reads, so later constructions skip the block.
	 */
	private static boolean instanciated = false;
	
	public CenCmbSegregationServlet(){
		if (!instanciated) {
			Properties	ocenPty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");
			
			String strLocales= ocenPty.getProperty("locales");
			Log log= Log.getInstance();
			
			
			instanciated= true;
		}
	}
	
}
