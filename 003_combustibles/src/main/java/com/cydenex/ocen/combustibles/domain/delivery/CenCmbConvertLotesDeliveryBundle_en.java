/*
 * English messages for converting delivery lots, under keys "1" to "6": bad XML format, missing
 * field, record not found, record changed elsewhere, delete error, and insert or modify error.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbConvertLotesDeliveryBundle_en extends ListResourceBundle {

    /**
     * Returns the static table, which ListResourceBundle uses to build its key lookup.
     */
    public Object[][] getContents(){
		return contents;
    }

    static final Object[][] contents = {
    		{"1","Error invalid value format in the XML requested"},
    		{"2", "Error missing mandatory field in the XML requested"},
    		{"3", "Any of de data to modify is not found in the Database"},
    		{"4", "Any of de data to modify has been modified by an external process"},
    		{"5", "Error deleting in the Database"},
    		{"6", "Error inserting or modifing in the Database"}
     };
}
