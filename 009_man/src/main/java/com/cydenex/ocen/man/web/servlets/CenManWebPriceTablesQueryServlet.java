package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * The servlet for find operations in the price tables.
 *
 */
public class CenManWebPriceTablesQueryServlet extends CenManServlet {

}
