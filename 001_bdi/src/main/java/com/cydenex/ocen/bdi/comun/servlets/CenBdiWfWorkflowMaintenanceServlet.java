/*
 * Servlet built on BaseServlet that adds only one static, class-wide boolean flag, initially
 * false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.BaseServlet;

public class CenBdiWfWorkflowMaintenanceServlet extends BaseServlet {
    
    private static boolean _instanciated = false;
}
