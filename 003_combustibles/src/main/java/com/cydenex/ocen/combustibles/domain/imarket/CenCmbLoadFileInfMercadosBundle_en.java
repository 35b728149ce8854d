/*
 * English messages for the CenCmbLoadFileInfMercadosBundle base name, one per numeric string key
 * from "1" to "11". Under the standard ResourceBundle naming, the _en suffix makes this the class
 * used for English locales.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbLoadFileInfMercadosBundle_en
    extends ListResourceBundle
{
  /**
   * The keys are strings, so a lookup must use getString("8") and not a number; the array is
   * static and shared by every instance.
   */
  static final Object[][] contents = new Object[][] {

      {"1", "Error reading the implantation parameters"},
      {"2", "Error missing mandatory field in the XML requested"},
      {"3", "Error invalid value format in the XML requested"},
      {"4", "Any of de data to delete is not found in the Database"},
      {"5", "Any of de data to delete has been modified by an external process"},
      {"6", "You can't delete consolidates data"},
      {"7", "Error deleting in the Database"},
      {"8", "Error format is not found in the table"},
      {"9", "Error invalid value Periodicidad in the table"},
      {"10", "Error invalid value concept date in the file"},
      {"11", "Error inserting in the Database"}
        
  };

  public CenCmbLoadFileInfMercadosBundle_en()
  {
  }

  public Object[][] getContents()
  {
    // ListResourceBundle builds its key lookup from this array.
    return contents;
  }
}
