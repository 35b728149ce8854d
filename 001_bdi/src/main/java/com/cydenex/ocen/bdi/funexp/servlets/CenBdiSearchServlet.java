/*
 * Declares a servlet that inherits all its behaviour from BaseServlet unchanged.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.BaseServlet;

public class CenBdiSearchServlet extends BaseServlet {

}
