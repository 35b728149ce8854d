package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Gestion de comprobacion de estados de aislamiento.
 */
public class CenManEmIQueryIsolationServlet extends CenManServlet {
}
