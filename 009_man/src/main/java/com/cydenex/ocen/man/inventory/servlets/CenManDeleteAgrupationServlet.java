/*
 * Declares an empty subclass that takes all of its behaviour from CenManServlet.
 */
package com.cydenex.ocen.man.inventory.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManDeleteAgrupationServlet extends CenManServlet {

}
