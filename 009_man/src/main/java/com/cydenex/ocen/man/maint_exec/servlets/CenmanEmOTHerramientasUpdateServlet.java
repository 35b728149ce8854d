package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Se extiende de CenManServlet
 * 
 */
public class CenmanEmOTHerramientasUpdateServlet extends CenManServlet {
}
