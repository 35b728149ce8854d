/*
 * Supplies English texts for seven message keys, "1" to "7", covering an invalid or missing
 * request field, data not found or changed by another process, failed delete or insert/update, and
 * negative existences.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 * English language bundle
 */
public class CenCmbModifyRegularizationExistencesBundle_en extends ListResourceBundle {

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The keys are the strings "1" to "7" and match the Spanish bundle one for one.
	 */
	static final Object[][] contents = {
		{"1", "Error invalid value format in the XML requested"},
		{"2", "Error missing mandatory field in the XML requested"},
		{"3", "Any of de data to modify is not found in the Database"},
		{"4", "Any of de data to modify has been modified by an external process"},
		{"5", "Error deleting in the Database"},
		{"6", "Error inserting or modifing in the Database"},
		{"7", "Existences negatives"}
	};
}
