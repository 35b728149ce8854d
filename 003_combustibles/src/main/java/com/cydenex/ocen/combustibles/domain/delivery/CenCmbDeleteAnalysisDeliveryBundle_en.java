/*
 * English messages for deleting an analysis delivery, under keys "1" to "8". Keys "1" to "6" cover
 * format, missing field, not found, changed elsewhere, delete error and insert or modify error.
 * Key "7" is a general database error and key "8" is an error erasing records.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * CenCmbDeleteAnalysisDeliveryBundle_en
 * <br>Messages for the deletion of an analysis delivery
 */
public class CenCmbDeleteAnalysisDeliveryBundle_en extends ListResourceBundle {

    /**
     * Hands the static table to ListResourceBundle, which builds its lookup from these key and
     * message pairs.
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
    		{"6", "Error inserting or modifying registeries in the Database"},
    		{"7", "database Error"},
    		{"8", "Error erasing registeries in the Database"}
     };
}
