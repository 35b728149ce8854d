package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Gestion de vales de trabajo planificados segun las Plantillas (LMS) - Actualizacion de precios y stocks de un solo suministro.
 */
public class CenManEmILmsSupplyPricesAndStocksUpdateServlet extends CenManServlet {
}
