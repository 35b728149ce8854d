/*
 * Servlet built on BaseServlet that adds nothing except a toString that delegates to
 * ObjectAnalyzer.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BaseServlet;

/**
 * The servlet containing the service CenBdiFormuladorAux
 */
public final class CenBdiFormuladorAuxServlet extends BaseServlet {

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
}
