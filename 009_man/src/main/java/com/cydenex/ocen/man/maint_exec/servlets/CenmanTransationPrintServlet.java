package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * @see com/cydenex/ocen/man/common/servlets/CenManServlet
 */
public class CenmanTransationPrintServlet extends CenManServlet { }
