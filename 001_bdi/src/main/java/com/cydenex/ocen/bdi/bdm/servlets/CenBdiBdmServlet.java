package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.BaseServlet;

/**
 * Servlet for the application.
 * It is an implementation of the BaseServlet.
 * @see isf.servlets.BaseServlet
 */
public class CenBdiBdmServlet extends BaseServlet {
}
