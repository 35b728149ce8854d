package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Servlet for the interface function:
 * <br/>CenManWebContractQuery
 * <br/>Process type: WEB
 *
 */
public class CenManWebContractQueryServlet extends CenManServlet
{}
