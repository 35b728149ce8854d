/*
 * Servlet type with no members; all behavior comes from CenManServlet.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManRpDeleteOfferServlet extends CenManServlet {

}
