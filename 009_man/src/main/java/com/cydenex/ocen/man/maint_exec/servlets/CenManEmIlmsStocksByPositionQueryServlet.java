package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Gestion de vales de trabajo planificados segun las Plantillas (LMS) - Consulta de stock por posicion en deposito
 */
public class CenManEmIlmsStocksByPositionQueryServlet extends CenManServlet {
}
