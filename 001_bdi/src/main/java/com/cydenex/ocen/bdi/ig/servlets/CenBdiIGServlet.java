package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.BaseServlet;

/**
 *  The servlet request processing class.
 */
public class CenBdiIGServlet extends BaseServlet
{
	/**
	 * All processing is inherited from BaseServlet. The fixed UID keeps serialized form stable.
	 */
	private static final long serialVersionUID = 1L;
}
