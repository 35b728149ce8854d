package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Gestion de comprobacion de validacion de codigos de cuentas.
 */
public class CenManEmIOfAccountsQueryServlet extends CenManServlet {
}
