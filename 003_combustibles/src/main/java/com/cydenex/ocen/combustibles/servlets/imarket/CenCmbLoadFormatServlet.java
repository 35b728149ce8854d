package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.BaseServlet;

/**
 *	Servlet que implementa el caso de uso de cargar un formato.
 *
 */
public class CenCmbLoadFormatServlet extends BaseServlet
{
}
