/*
 * English message table for a ListResourceBundle, mapping keys "1" to "6" to texts for bad format,
 * missing field, record not found, concurrent change, delete failure and insert/modify failure.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbModifyDeliveryFrameSupplyUnitBundle_en extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Keys are numeric strings; the Spanish table uses the same key set.
     */
    static final Object[][] contents = {
            {"1", "Error invalid value format in the XML requested"},
            {"2", "Error missing mandatory field in the XML requested"},
            {"3", "Any of de data to modify is not found in the Database"},
            {"4", "Any of de data to modify has been modified by an external process"},
            {"5", "Error deleting in the Database"},
            {"6", "Error inserting or modifing in the Database"}
    };
}
