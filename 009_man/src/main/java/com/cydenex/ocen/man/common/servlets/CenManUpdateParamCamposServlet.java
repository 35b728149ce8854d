/*
 * Servlet for the update-param-campos call, inheriting all setup from CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManUpdateParamCamposServlet extends CenManServlet
{
		
}
