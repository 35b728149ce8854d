/*
 * Servlet type declaring nothing beyond what CenManServlet provides.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManRpInsertConfigPlanningServlet extends CenManServlet {

}
