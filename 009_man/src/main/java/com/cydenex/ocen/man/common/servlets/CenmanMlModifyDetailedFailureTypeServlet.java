/*
 * Servlet for the detailed failure type call; its constructor only calls CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenmanMlModifyDetailedFailureTypeServlet extends CenManServlet{
    public CenmanMlModifyDetailedFailureTypeServlet(){
        super();
    }
}
