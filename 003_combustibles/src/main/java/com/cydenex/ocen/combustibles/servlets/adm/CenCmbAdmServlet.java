/*
 * Declares an empty servlet subclass that adds nothing to BaseServlet.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.BaseServlet;

public class CenCmbAdmServlet extends BaseServlet {

	public CenCmbAdmServlet() {
		super();
	}

}
