/*
 * Servlet type whose entire behavior is inherited from CenManServlet.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManRpCancelOfferServlet extends CenManServlet {

}
