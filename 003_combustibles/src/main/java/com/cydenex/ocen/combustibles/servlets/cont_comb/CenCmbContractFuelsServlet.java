/*
 * A servlet that adds nothing to BaseServlet; all behaviour is inherited.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.BaseServlet;

public class CenCmbContractFuelsServlet extends BaseServlet {
	
}
