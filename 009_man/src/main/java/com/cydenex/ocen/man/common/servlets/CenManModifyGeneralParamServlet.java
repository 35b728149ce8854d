package com.cydenex.ocen.man.common.servlets;

/**
 * Servlet que hereda todo su comportamiento de CenManServlet.
 */
public class CenManModifyGeneralParamServlet extends CenManServlet
{
}
