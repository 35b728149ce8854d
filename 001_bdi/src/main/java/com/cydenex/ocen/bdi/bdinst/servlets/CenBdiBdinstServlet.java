/*
 * Declares a servlet with no members, so isf.servlets.BaseServlet supplies all its behaviour.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class CenBdiBdinstServlet extends isf.servlets.BaseServlet 
{
 
    
}
