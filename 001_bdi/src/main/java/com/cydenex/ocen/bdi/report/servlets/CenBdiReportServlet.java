/*
 * Declares a report-package servlet that adds nothing to its inherited CenBdiServlet behaviour.
 */
package com.cydenex.ocen.bdi.report.servlets;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

public class CenBdiReportServlet extends CenBdiServlet {
}
