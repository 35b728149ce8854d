package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * <p>
 * The servlet for general operations in the presentation layer.
 * </p>
 */
public class CenManWebSharedServlet extends CenManServlet {
}
