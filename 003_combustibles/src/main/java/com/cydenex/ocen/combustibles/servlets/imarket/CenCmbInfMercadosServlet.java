package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.BaseServlet;

/**
 *	Servlet que implementa el caso de uso de consulta de Inf precios del HOST desde iMarket.
 *
 */
public class CenCmbInfMercadosServlet extends BaseServlet
{
}
