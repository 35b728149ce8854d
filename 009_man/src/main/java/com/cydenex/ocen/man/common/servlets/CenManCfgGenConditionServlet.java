/*
 * Servlet with no code of its own; everything is inherited from CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManCfgGenConditionServlet extends CenManServlet
{
	public CenManCfgGenConditionServlet() 
	{
		super();
	}
}
