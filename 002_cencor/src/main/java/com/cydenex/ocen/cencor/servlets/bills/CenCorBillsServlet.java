/*
 * Declares no members, so all its behavior is inherited from BaseServlet.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.BaseServlet;

public class CenCorBillsServlet extends BaseServlet {
}
