/*
 * Base for batch processes that resolves a properties path and leaves both start entry points to
 * subclasses.
 */
package com.cydenex.ocen.lab.common.domain;

/**
*
*   Base class for lab batch processes.
*
*/
public abstract class CenLabBatchProcessInterface {

  // PATH TO PROPERTIES FILE
  private static String sPathProperties = null;

    public void setPathProperties(String sPath) {
        sPathProperties = sPath;
    }
    public String getPathProperties() {
        if (sPathProperties == null) {
            String sClass = getClass().getName();
            // The path is static, so the first subclass to ask fixes it for all; class a.b.MyProc
            // gives "ocen.lab.batchProcessList.MyProc", since the suffix keeps the dot.
            sPathProperties = "ocen.lab.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
        }

        return sPathProperties;
    }

    public abstract void start(String [] args);
    public abstract void start();
}
