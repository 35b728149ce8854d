/*
 * Holds the English error texts for deleting a request, keyed "1" to "5": missing mandatory field,
 * invalid value format, data not found, data modified by another process, and a failed database
 * delete.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import java.util.ListResourceBundle;

public class CenCmbDeleteRequestFuelBundle_en extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = { 		 
		{ "1", "Error missing mandatory field in the XML requested"},
		{ "2", "Error invalid value format in the XML requested"},
		{ "3", "Any of de data to delete is not found in the Database"},
		{ "4", "Any of de data to delete has been modified by an external process"},
		{ "5", "Error deleting in the Database"},					
	}; 
}
