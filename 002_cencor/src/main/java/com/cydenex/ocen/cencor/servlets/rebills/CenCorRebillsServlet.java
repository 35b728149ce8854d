/*
 * An empty servlet class whose behaviour all comes from BaseServlet.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.BaseServlet;

public class CenCorRebillsServlet extends BaseServlet
{
}
