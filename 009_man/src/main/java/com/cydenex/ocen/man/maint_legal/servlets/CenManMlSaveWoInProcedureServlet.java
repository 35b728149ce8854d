/*
 * Declares a servlet that adds nothing of its own, inheriting everything from CenManServlet.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManMlSaveWoInProcedureServlet extends CenManServlet
{

	/**
	* No-arguments constructor.
	*/
	public CenManMlSaveWoInProcedureServlet()
	{
	}
}
