/*
 * English message table for the authorize-analysis consume service, read through the standard
 * ResourceBundle lookup, which calls getContents to map string keys to texts.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

public class CenCmbAuthorizeAnalysisConsumeBundle_en extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Keys are the strings "1" to "5", not numbers, so callers must look them up with
	 * getString("1") and so on.
	 */
	static final Object[][] contents =
		{{"1", "Error missing mandatory field in the XML requested"},
		 {"2", "Error invalid value format in the XML requested"},
		 {"3", "Any of de data to modify is not found in the Database"},
		 {"4", "Any of de data to modify has been modified by an external process"},
		 {"5", "Error modifing in the Database"}
		 };
}
