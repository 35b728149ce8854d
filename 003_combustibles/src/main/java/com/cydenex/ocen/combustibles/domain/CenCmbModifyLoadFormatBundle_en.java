/*
 * English error texts keyed "1" to "8". Unlike the market-value bundles, key "1" is a
 * parameter-reading error, so the missing-field and bad-format messages sit at "2" and "3".
 */
package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

public class CenCmbModifyLoadFormatBundle_en extends ListResourceBundle
{

	public Object[][] getContents()
	{
		return contents;
	}

	// LOCALIZED STRINGS
	static final Object[][] contents =
	{
		{"1", "Error reading the implantation parameters"}		
		,{"2", "Error missing mandatory field in the XML requested"}
		,{"3", "Error invalid value format in the XML requested"}
		,{"4", "Any of de data to delete is not found in the Database"}
		,{"5", "Any of de data to delete has been modified by an external process"}
		,{"6", "You can't delete consolidates data"}
		,{"7", "Error inserting in the Database"}
		,{"8", "The list of register is empty in the requested xml"}
	};
}
