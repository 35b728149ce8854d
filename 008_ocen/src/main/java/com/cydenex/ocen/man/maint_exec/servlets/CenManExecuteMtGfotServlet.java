/*
 * All request handling is inherited from CenManServlet; this class adds no behaviour.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManExecuteMtGfotServlet extends CenManServlet {
}
