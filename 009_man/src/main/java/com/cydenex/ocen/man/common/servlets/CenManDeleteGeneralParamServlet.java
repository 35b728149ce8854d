package com.cydenex.ocen.man.common.servlets;

/**
 * Servlet that inherits all of its behaviour from CenManServlet.
 */
public class CenManDeleteGeneralParamServlet extends CenManServlet {

   }
