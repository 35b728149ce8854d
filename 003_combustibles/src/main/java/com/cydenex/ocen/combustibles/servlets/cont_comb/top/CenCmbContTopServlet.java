package com.cydenex.ocen.combustibles.servlets.cont_comb.top;

import isf.servlets.BaseServlet;

/**
 * Adds no members, so every behaviour comes from BaseServlet.
 */
public class CenCmbContTopServlet extends BaseServlet {

}
