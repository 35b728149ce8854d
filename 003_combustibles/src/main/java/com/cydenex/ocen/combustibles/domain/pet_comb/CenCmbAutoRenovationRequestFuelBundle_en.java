/*
 * Holds the English messages for keys 1 to 8, which ListResourceBundle serves when the locale
 * language is English.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import java.util.ListResourceBundle;

public class CenCmbAutoRenovationRequestFuelBundle_en extends ListResourceBundle {

    static final Object[][] contents = {
	{"1", "Error reading the implantation parameters"},
	{"2", "Error missing mandatory field in the XML requested"},
	{"3", "Error invalid value format in the XML requested"},
	{"4", "Any of de data to delete is not found in the Database"},
	{"5", "Any of de data to delete has been modified by an external process"},
	{"6", "You can't delete consolidates data"},
	{"7", "Error deleting in the Database"},
	{"8", "The list of register is empty in the requested xml"},
    };

    /**
     * Returns the static table itself, so every caller shares one array.
     */
    public Object[][] getContents() { return contents; }
}
