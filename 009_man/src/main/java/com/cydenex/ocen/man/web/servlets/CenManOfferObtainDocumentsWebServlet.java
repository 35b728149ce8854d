package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Servlet for the interface function:
 * <br/>CenManWebOfferObtainDocuments
 * <br/>Process type: WEB
 *
 */
public class CenManOfferObtainDocumentsWebServlet extends CenManServlet
{}
