/*
 * Servlet with an empty body, so all its behaviour comes from the inherited CenManServlet.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenmanEmPlantillasUpdateServlet extends CenManServlet
{
}
