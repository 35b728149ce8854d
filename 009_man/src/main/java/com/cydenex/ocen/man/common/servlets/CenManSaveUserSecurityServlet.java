/*
 * Servlet for the save-user-security call, with no behaviour beyond CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManSaveUserSecurityServlet extends CenManServlet
{
		
}
