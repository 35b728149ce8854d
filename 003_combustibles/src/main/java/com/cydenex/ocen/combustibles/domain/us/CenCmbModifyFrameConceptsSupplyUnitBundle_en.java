/*
 * Supplies English message texts keyed "1" to "6": invalid XML value format, missing mandatory
 * field, data not found, data changed by another process, delete failure, insert or modify
 * failure.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbModifyFrameConceptsSupplyUnitBundle_en extends ListResourceBundle{
    
    /**
     * ListResourceBundle looks keys up in the shared static table returned here.
     */
    public Object[][] getContents() {
        return contents;
    }
  
    static final Object[][] contents = { 
        
        // LOCALIZED
        {"1","Error invalid value format in the XML requested"},
        {"2","Error missing mandatory field in the XML requested"},
        {"3","Any of de data to modify is not found in the Database"},
        {"4","Any of de data to modify has been modified by an external process"},
        {"5","Error deleting in the Database"},
        {"6","Error inserting or modifing in the Database"},
    };

}
