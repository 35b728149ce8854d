/*
 * Declares a servlet that adds nothing to CenManServlet, its base class.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class GuardarPositionTabletServlet
  extends CenManServlet {
}
