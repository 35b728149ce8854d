package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.BaseServlet;

/**
 * CenCmbConsumeServlet servlet implementation
 */
public class CenCmbConsumeServlet extends BaseServlet {
}
