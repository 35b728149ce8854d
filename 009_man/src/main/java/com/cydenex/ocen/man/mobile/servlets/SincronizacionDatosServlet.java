/*
 * Declares a servlet with no members; all its behaviour comes from CenManServlet.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class SincronizacionDatosServlet extends CenManServlet{

}
