/*
 * Declares a servlet class adding nothing beyond what CenManServlet provides.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManWaitingRoundUpdateServlet extends CenManServlet {}
