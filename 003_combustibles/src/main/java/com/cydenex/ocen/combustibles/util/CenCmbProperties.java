/*
 * Reads a named property from the properties set strPath, loaded through PropertiesManager. A
 * missing property raises an Exception naming path and property.
 */
package com.cydenex.ocen.combustibles.util;

import isf.util.PropertiesManager;

import java.util.Properties;

public class CenCmbProperties {
  public String getProperty(String strPath, String strProperty) throws Exception {
    Properties objProperties = PropertiesManager.getInstance().getProperties(strPath);
    String strValue = objProperties.getProperty(strProperty);

    if (strValue == null) {
      String strError = "Property " + strPath + "." + strProperty + " not found"; 
      throw new Exception(strError);
    }

    return strValue;
  }

  /**
   * A missing property passes on the "not found" error; text like "abc" gives "must be a number".
   */
  public long getPropertyLong(String strPath, String strProperty) throws Exception {
    try {
      long lonValue = Long.parseLong(this.getProperty(strPath, strProperty));
      return lonValue;
    } catch (NumberFormatException e) {
      String strError = "Property " + strPath + "." + strProperty + " must be a number";   
      throw new Exception(strError);
    }
  }
  
}
