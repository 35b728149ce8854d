/*
 * Declares an empty subclass of BaseServlet that adds nothing to the inherited behaviour.
 */
package com.cydenex.ocen.cencor.servlets.common;

public class CenCorCommonServlet
	extends isf.servlets.BaseServlet {
}
