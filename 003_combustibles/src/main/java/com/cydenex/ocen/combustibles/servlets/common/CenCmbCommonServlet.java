package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.BaseServlet;

/**
 * <p>Title: Monitor OCEN (Servidor - BDI)</p>
 * <p>Description: Centrales Generación. Combustibles</p>
 */
public class CenCmbCommonServlet extends BaseServlet
{ }
