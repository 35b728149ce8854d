/*
 * Declares a servlet that adds nothing to BaseServlet, which supplies all its behaviour.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.BaseServlet;

public class CenCmbContractServServlet extends BaseServlet {

}
