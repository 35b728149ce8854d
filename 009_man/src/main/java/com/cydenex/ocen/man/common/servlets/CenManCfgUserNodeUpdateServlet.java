/*
 * Adds nothing to isf.servlets.BaseServlet, which it extends directly instead of CenManServlet.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManCfgUserNodeUpdateServlet extends isf.servlets.BaseServlet {}
