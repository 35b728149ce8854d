/*
 * Declares a servlet that takes all its behaviour from BaseServlet.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.BaseServlet;

public class CenBdiEFComunServlet extends BaseServlet
{
}
