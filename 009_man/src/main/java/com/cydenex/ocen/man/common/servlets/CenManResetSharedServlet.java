/*
 * Servlet for the reset-shared call, inheriting all setup from CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManResetSharedServlet extends CenManServlet
{
		
}
