/*
 * English messages for the market-information query, under keys "1" to "5": value-format and
 * mandatory-field errors for the request and response XML, plus an empty concept list.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbConsultaInfMercadosBundle_en extends ListResourceBundle 
{
  public Object[][] getContents() 
  {
    return contents;
  }

  /**
   * getContents returns this shared static array directly. Keys are strings, not integers.
   */
  static final Object[][] contents = 
  {
    {"1", "Error invalid value format in the XML requested"},   
    {"2", "Error invalid value format for inserting in the XML responsed"},   
    {"3", "Error missing mandatory field in the XML requested"},   
    {"4", "Error missing mandatory field in the XML responsed"},
    {"5", "The list of concepts is empty in the requested XML"}
  };
}
