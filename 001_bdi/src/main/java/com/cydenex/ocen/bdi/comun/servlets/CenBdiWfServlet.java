/*
 * Declares a BaseServlet subclass whose only member is a static flag.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.BaseServlet;

public class CenBdiWfServlet extends BaseServlet {
   
   private static boolean _instanciated = false;
     
}
