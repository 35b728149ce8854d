/*
 * Adds nothing to CenBdiServlet except its own serialization id.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

public class CenBdiDashboardServlet extends com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet {

	private static final long serialVersionUID = 2542094068410234814L;
	
}
