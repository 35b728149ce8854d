/*
 * Declares a servlet class with no members of its own, so all of its behaviour comes from
 * BaseServlet.
 */
package com.cydenex.ocen.combustibles.servlets.bill;

import isf.servlets.BaseServlet;

public class CenCmbBillServlet extends BaseServlet
{
}
