/*
 * Supplies the English messages, keyed "1" to "9", for deleting a transfer of existences. It is a
 * ListResourceBundle, so getContents returns a static table that the standard ResourceBundle
 * lookup finds through the "_en" suffix.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

public class CenCmbdeleteTrasvasesExistencesBundle_en extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;	
	}

	/**
	 * Each row pairs a string key with its text, and keys 6 and 8 carry the same message.
	 */
	static final Object[][] contents =
	{

		{"1", "Error invalid value format in the XML requested"},
		{"2", "Error missing mandatory field in the XML requested"},
		{"3", "Any of de data to modify is not found in the Database"},
		{"4", "Any of de data to modify has been modified by an external process"},
		{"5", "Error deleting in the Database"},
		{"6", "Error deleting registeries in the Database"},
		{"7", "database Error"},
		{"8", "Error deleting registeries in the Database"},
		{"9", "Error, existence has been generated negative"}


	};
}
