/*
 * Declares a servlet that adds nothing to BaseServlet, so all of its behaviour comes from that
 * base class.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.BaseServlet;

public class CenCmbDeliveryServlet extends BaseServlet {
}
