package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.BaseServlet;

/**
 * Auxiliary class extending the main servlet class for the bean.
 */
public class CenCmbRequestsFuelsServlet extends BaseServlet {
}
