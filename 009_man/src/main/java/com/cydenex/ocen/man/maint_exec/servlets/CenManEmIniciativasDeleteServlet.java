package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Borrado de iniciativas.
 */
public class CenManEmIniciativasDeleteServlet extends CenManServlet {
}
