/*
 * Servlet defined only by CenManServlet; the constructor just calls super.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManCfgGroupRelatServlet extends CenManServlet
{
	public CenManCfgGroupRelatServlet()
	{	
		super();
	}
}
