/*
 * Supplies English error texts as a ListResourceBundle keyed by the strings "1" through "11";
 * getContents returns the shared static array itself.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbNewSupplyUnitBundle_en extends ListResourceBundle{
// Texto de errores particulares del us
	public Object[][] getContents(){
		return contents;
	}

	/**
	 * The keys match the Spanish bundle one for one, so a message key has a text in both
	 * languages. Lookups must use the string form of the number.
	 */
	static final Object[][] contents = {  // LOCALIZE THIS
		{"1", "Error reading the implantation parameters"},
		{"2", "Error missing mandatory field in the XML requested"},
		{"3", "Error invalid value format in the XML requested"},
		{"4", "Error inserting in the Database"},
        {"5", "Error register not found in the Database"},
		{"6", "Error register modified by other process"},
		{"7", "Error converting the string in numerical format"},
		{"8", "Error inserting the register"},
		{"9", "Error modifing the register"},
		{"10", "Error deleting the register"},
		{"11", "The list of register is empty in the requested xml"}
	};
}
