/*
 * Adds nothing of its own; all behaviour comes from CenManServlet.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManPrdServlet extends CenManServlet {

}
