/*
 * Provides English message texts, keyed "1" to "7", for errors of a market-information modify
 * operation.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbModifyInfMercadosBundle_en extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * ListResourceBundle reads this table through getContents; getString("7") returns the
	 * consolidated-data text, and a key outside "1" to "7" raises MissingResourceException.
	 */
	static final Object[][] contents = {
        {"1",  "Error missing mandatory field in the XML requested"},
        {"2",  "Error invalid value format in the XML requested"},
        {"3",  "Any of de data to modify is not found in the Database"},
        {"4",  "Any of de data to modify has been modified by an external process"},
        {"5",  "Error modifing in the Database"},
        {"6",  "The list of register is empty in the requested xml"},
		{"7",  "You can't modify consolidates data"}
	};
}
