/*
 * Declares an empty BaseServlet subclass that holds only a static flag.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.BaseServlet;

public class CenBdiWfCreateModifyModuleServlet extends BaseServlet {
	
	private static boolean _instanciated=false;
	
}
