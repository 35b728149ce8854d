/*
 * Declares a servlet that adds nothing of its own; all of its behavior comes from BaseServlet.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.BaseServlet;

public
class CenCmbSupplyUnitServlet
	extends BaseServlet
{
	
}
