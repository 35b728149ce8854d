/*
 * Inherits all of its behavior from CenManServlet, adding no members.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManEmReOpenReservOTServlets extends CenManServlet{

}
