package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Declares nothing of its own; all behaviour is inherited from CenManServlet.
 */
public class CenManEmWorkOrderPartDeleteServlet extends CenManServlet {}
