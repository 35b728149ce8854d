/*
 * Servlet base whose first instance loads the ocen.bundle.properties bundle and obtains the Log
 * singleton, so later instances skip that setup.
 */
package com.cydenex.ocen.lab.common.servlets;

import isf.servlets.BaseServlet;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.util.Properties;

public class CenLabServlet extends BaseServlet
  {
    /**
     * Static, so it is shared by every instance of this class and of its subclasses.
     */
    private static boolean _instanciated = false;
    public CenLabServlet()
      {
        //Inicializa las propiedades y el log una sola vez
        if(!_instanciated)
          {
            PropertiesLoader loader = PropertiesLoader.getInstance();
            Properties ocen_pty = loader.getProperties("ocen.bundle.properties");
            ocen_pty.getProperty("locales");
            Log.getInstance();
            _instanciated = true;
          }
      }
  }
