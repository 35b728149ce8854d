/*
 * Servlet taking all its behaviour from CenManCfgHerramientaServlet's parent, CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManCfgHerramientaServlet extends CenManServlet
{
	public CenManCfgHerramientaServlet()
	{	
		super();
	}
}
