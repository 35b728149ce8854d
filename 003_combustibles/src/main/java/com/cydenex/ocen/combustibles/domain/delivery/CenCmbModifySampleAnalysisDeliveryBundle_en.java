/*
 * English messages for modifying a sample analysis delivery, keyed "1" to "5": missing mandatory
 * field, invalid value format, data not found, data changed by another process, database failure.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbModifySampleAnalysisDeliveryBundle_en extends ListResourceBundle {
    public Object[][] getContents() { return contents; }

    static final Object[][] contents = {
      {"1","Error missing mandatory field in the XML requested"},
      {"2","Error invalid value format in the XML requested"},
      {"3","Any of de data to modify is not found in the Database"},
      {"4","Any of de data to modify has been modified by an external process"},
      {"5","Error modifing in the Database"}
    };
}
