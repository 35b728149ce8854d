package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * The servlet for import find operations in the price tables.
 *
 */
public class CenManWebPriceTablesImportQueryServlet extends CenManServlet {

}
