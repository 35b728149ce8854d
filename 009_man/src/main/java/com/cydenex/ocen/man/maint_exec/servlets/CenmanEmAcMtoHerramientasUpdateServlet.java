package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/** Servlet for the <code>CenmanEmAcMtoHerramientasUpdate</code> operation; all
 * behaviour is inherited from <code>CenManServlet</code>. */
public class CenmanEmAcMtoHerramientasUpdateServlet extends CenManServlet {
}
