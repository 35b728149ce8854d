/*
 * Servlet whose behaviour comes entirely from BaseServlet; it adds nothing.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.BaseServlet;

/**
 * Servlet implementation class CenCmbSieServlet
 */
public class CenCmbSieServlet extends BaseServlet {

	public CenCmbSieServlet() {
		super();
	}
}
