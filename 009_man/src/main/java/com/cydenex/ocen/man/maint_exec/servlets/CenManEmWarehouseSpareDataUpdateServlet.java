/*
 * Declares a servlet with no members of its own, so all of its behaviour comes from CenManServlet.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManEmWarehouseSpareDataUpdateServlet extends CenManServlet{
	
}
