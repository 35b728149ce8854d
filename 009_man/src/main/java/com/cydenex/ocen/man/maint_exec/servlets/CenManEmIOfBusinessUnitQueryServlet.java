package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Gestion de comprobacion de validacion de unidades de negocio.
 */
public class CenManEmIOfBusinessUnitQueryServlet extends CenManServlet {
}
