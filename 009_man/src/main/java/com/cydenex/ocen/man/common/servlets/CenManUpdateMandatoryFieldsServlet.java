/*
 * Servlet for the update-mandatory-fields call; its constructor only calls CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManUpdateMandatoryFieldsServlet extends CenManServlet{
    public CenManUpdateMandatoryFieldsServlet(){
        super();
    }
}
