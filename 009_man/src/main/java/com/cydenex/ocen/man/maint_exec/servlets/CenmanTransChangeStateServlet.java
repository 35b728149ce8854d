/*
 * Adds no behaviour of its own; everything comes from CenManServlet.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenmanTransChangeStateServlet extends CenManServlet { }
