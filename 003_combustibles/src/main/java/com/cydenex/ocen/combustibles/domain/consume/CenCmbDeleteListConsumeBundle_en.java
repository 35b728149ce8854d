package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

/**
 * English error messages keyed by number as strings, "1" to "12". The keys must match the Spanish
 * bundle so a lookup by number works in either locale.
 */
public class CenCmbDeleteListConsumeBundle_en extends ListResourceBundle {

	/**
	 * Returns the contents of this ResourceBundle.
	 *
	 * @return a Object[][] with the bundle content.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The array of content of the bundle: error messages keyed by error number.
	 */

	static final Object[][] contents = {
		{ "1", "Error reading the implantation parameters" },
		{ "2", "Error missing mandatory field in the XML requested" },
		{ "3", "Error invalid value format in the XML requested" },
		{ "4", "Error inserting in the Database" },
		{ "5", "Error register not found in the Database" },
		{ "6", "Error register modified by other process" },
		{ "7", "Error converting the string in numerical format" },
		{ "8", "Error inserting the register" },
		{ "9", "Error modifing the register" },
		{ "10", "Error deleting the register" },
		{ "11", "The list of register is empty in the requested xml" },
		{ "12", "Error calling the process" }
		
	};

}
