package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Declares nothing, so all behaviour is inherited from CenManServlet unchanged.
 */
public class CenmanEmGenOtPlantUpdateServlet extends CenManServlet {
}
