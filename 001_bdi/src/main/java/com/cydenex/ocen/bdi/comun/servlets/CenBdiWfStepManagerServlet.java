/*
 * Declares a BaseServlet subtype that adds only a private static boolean flag.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.BaseServlet;

public class CenBdiWfStepManagerServlet extends BaseServlet
{
	private static boolean _instanciated = false;
}
