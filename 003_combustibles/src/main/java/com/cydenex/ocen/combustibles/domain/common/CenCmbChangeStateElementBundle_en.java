/*
 * English error messages keyed "1" to "5" for modify requests: missing or malformed request
 * fields, data not found, data changed by another process, and database failure.
 */
package com.cydenex.ocen.combustibles.domain.common;

import java.util.ListResourceBundle;

public class CenCmbChangeStateElementBundle_en extends ListResourceBundle {
	
	public Object[][] getContents() {
		return contents;
	}
	
	static final Object[][] contents = {

			/*0*/	 { "1", "Error missing mandatory field in the XML requested" },
			/*1*/	 { "2", "Error invalid value format in the XML requested" },
			/*2*/	 { "3", "Any of de data to modify is not found in the Database" },
			/*3*/    { "4", "Any of de data to modify has been modified by an external process" },
			/*4*/    { "5", "Error modifing in the Database" }

			};
}
