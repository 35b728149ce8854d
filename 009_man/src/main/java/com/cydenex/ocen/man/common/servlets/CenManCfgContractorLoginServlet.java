/*
 * Servlet whose behaviour all comes from CenManServlet; the constructor only delegates.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManCfgContractorLoginServlet extends CenManServlet
{
	public CenManCfgContractorLoginServlet()
	{	
		super();
	}
}
