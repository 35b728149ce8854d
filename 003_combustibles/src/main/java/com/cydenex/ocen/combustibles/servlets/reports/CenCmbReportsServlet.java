package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.BaseServlet;

/**
 * Servlet de informes; todo su comportamiento procede de {@link BaseServlet}.
 */
public class CenCmbReportsServlet extends BaseServlet {

}
