package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.BaseServlet;

/**
 * Servlet que implementa operaciones asociadas a los ratios.
 */
public class CenCmbRatiosServlet extends BaseServlet {
}
