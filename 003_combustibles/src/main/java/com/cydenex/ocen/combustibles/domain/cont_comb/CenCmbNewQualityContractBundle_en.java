/*
 * English messages for quality contract records under keys "1" to "11", covering parameter
 * reading, insert, modify and delete failures, and an empty request list.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbNewQualityContractBundle_en extends ListResourceBundle{
	
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Keys are strings, so getString needs "7", not 7. A key absent from the table makes
	 * ResourceBundle throw MissingResourceException.
	 */
	static final Object[][] contents = {
			{"1","Error reading the implantation parameters"},
			{"2","Error missing mandatory field in the XML requested"},
			{"3","Error invalid value format in the XML requested"},
			{"4","Error inserting in the Database"},
			{"5","Error register not found in the Database"},
			{"6","Error register modified by other process"},
			{"7","Error converting the string in numerical format"},
			{"8","Error inserting the register"},
			{"9","Error modifing the register"},
			{"10","Error deleting the register"},
			{"11","The list of register is empty in the requested xml"},
	};

}
