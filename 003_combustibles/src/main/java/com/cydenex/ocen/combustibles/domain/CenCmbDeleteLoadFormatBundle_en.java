/*
 * Holds the English error messages for deleting a load format, keyed "1" to "7". Unlike the
 * market-values bundle, it has no empty-list message under "8".
 */
package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

public class CenCmbDeleteLoadFormatBundle_en extends ListResourceBundle { 

	public Object[][] getContents() { return contents; }
	
	/**
	 * ListResourceBundle builds its lookup from this static array, so each row must be a
	 * key/message pair.
	 */
	static final Object[][] contents = {
	{"1", "Error reading the implantation parameters"},
	{"2","Error missing mandatory field in the XML requested"},
	{"3","Error invalid value format in the XML requested"},
	{"4","Any of de data to delete is not found in the Database"},
	{"5","Any of de data to delete has been modified by an external process"},
	{"6","You can't delete consolidates data"},
	{"7", "Error deleting in the Database"}
	};

}
