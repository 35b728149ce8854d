/*
 * Adds nothing; all request handling is inherited from CenLabServlet.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import com.cydenex.ocen.lab.common.servlets.CenLabServlet;

public class CenLabAnalysisServlet
	extends CenLabServlet {	

}
