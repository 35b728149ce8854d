/*
 * Supplies the English error messages as a ListResourceBundle whose keys are numeric strings, and
 * ResourceBundle.getBundle selects it for English locales through the _en suffix.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

public class CenCmbParamQualityTestConsumeBundle_en extends ListResourceBundle {

	/** Returns pairs of strings: Constant to identify the error,Text of the error. */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, and ListResourceBundle reads it to
		// build its key lookup.
		return contents;
	}

	static final Object[][] contents = {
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
		{"10", "The list of register is empty in the requested xml"},
		{"11", "Error calling the process"}
	};
}
