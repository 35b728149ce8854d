/*
 * Declares a servlet that inherits everything from BaseServlet and adds no members.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.BaseServlet;

public class CenBdiEFBdmServlet extends BaseServlet {
}
