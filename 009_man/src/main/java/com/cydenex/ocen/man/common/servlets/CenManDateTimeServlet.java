/*
 * Servlet that adds no behaviour of its own to BaseServlet.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.BaseServlet;

public class CenManDateTimeServlet extends BaseServlet {

	public CenManDateTimeServlet() {
	}

}
