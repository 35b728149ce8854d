/*
 * Declares the shipment servlet, adding nothing beyond what BaseServlet provides.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.BaseServlet;

public class CenCmbShipmentServlet extends BaseServlet {

}
