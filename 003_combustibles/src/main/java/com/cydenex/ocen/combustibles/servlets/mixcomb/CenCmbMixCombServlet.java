/*
 * A servlet with no members of its own; everything it does is inherited from BaseServlet.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.BaseServlet;

public class CenCmbMixCombServlet extends BaseServlet {
}
