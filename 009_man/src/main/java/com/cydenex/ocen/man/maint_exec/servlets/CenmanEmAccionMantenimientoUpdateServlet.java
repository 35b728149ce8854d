package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/** Servlet for the <code>CenmanEmAccionMantenimientoUpdate</code> operation; all
 * behaviour is inherited from <code>CenManServlet</code>. */
public class CenmanEmAccionMantenimientoUpdateServlet extends CenManServlet {
}
