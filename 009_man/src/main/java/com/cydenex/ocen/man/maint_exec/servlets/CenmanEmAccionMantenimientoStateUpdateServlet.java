package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/** Servlet for the <code>CenmanEmAccionMantenimientoStateUpdate</code> operation;
 * all behaviour is inherited from <code>CenManServlet</code>. */
public class CenmanEmAccionMantenimientoStateUpdateServlet extends CenManServlet {
}
