/*
 * English message texts for keys 1 to 5, covering malformed or missing fields in the request and
 * response XML and an empty concept list. ResourceBundle picks this class for English locales by
 * its _en suffix.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbLoadContractFuelsDataListBundle_en extends ListResourceBundle{
	
	public Object[][] getContents() {
		return contents;
	}
   
	static final Object[][] contents = {
		{"1", "Error invalid value format in the XML requested"},
    	{"2", "Error invalid value format for inserting in the XML responsed"},
    	{"3", "Error missing mandatory field in the XML requested"},
    	{"4", "Error missing mandatory field in the XML responsed"},
    	{"5", "The list of concepts is empty in the requested XML"}
	};
}
