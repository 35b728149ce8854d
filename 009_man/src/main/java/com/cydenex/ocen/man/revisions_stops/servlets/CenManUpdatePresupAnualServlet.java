/*
 * Declares no members, so all of its behaviour comes from CenManServlet.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManUpdatePresupAnualServlet extends CenManServlet {
}
