package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/** Servlet for the <code>CenmanEmAccionMantenimientoVersion</code> operation; all
 * behaviour is inherited from <code>CenManServlet</code>. */
public class CenmanEmAccionMantenimientoVersionServlet extends CenManServlet {
}
