package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Consulta de proveedores (SGA).
 */
public class CenManEmISgaSuppliersQueryServlet extends CenManServlet {
}
