package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Obtener listado de categorias de transporte.
 */
public class CenManEmITmsTransportCategoryQueryServlet extends CenManServlet {
}
