/*
 * Servlet extending BaseServlet whose only added behaviour is logging an error-level message
 * whenever an instance is constructed.
 */
package com.cydenex.ocen.bdi;

import isf.servlets.BaseServlet;
import isf.util.log.Log;

/**
 * The generic BDI servlet.
 * 
 */
public class CenBdiServlet extends BaseServlet
{
  public CenBdiServlet()
  {
    Log log = Log.getInstance();
    log.error("Estamos pasando por el inicializador");
  }
}
