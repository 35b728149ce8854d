/*
 * Base class for the CenMan servlets. Only the first construction loads ocen.bundle.properties,
 * reads its locales entry and obtains the Log instance.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.BaseServlet;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.util.Properties;

public class CenManServlet extends BaseServlet{
    private static boolean _instanciated = false;
    public CenManServlet(){
        super();
        // The flag is static and is set only after loading finishes. Later constructions skip this
        // block, and a load that throws leaves the flag false, so the next construction tries
        // again.
        if(!_instanciated){
// Load locales for different languages
            PropertiesLoader loader = PropertiesLoader.getInstance();
            Properties ocen_pty = loader.getProperties("ocen.bundle.properties");
            String bundle_locales = ocen_pty.getProperty("locales");
            Log log = Log.getInstance();
            _instanciated = true;
        }
    }
}
