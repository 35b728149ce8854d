/*
 * Declares the billing-cycle servlet; all of its behavior is inherited unchanged from BaseServlet.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.BaseServlet;

public class CenCmbBillingCycleServlet extends BaseServlet {

}
