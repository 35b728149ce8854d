package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/** Servlet for the <code>CenmanEmAcMtoPlanificationResourceUpdate</code> operation;
 * all behaviour is inherited from <code>CenManServlet</code>. */
public class CenmanEmAcMtoPlanificationResourceUpdateServlet extends CenManServlet {
}
