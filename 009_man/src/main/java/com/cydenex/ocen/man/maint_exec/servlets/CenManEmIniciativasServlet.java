/*
 * Declares a servlet that inherits all its behaviour from CenManServlet.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManEmIniciativasServlet extends CenManServlet
{
}
