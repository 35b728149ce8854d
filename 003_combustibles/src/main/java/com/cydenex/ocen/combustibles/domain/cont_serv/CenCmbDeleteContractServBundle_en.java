/*
 * English message table: ListResourceBundle reads the key-text pairs that getContents returns and
 * serves them for the en locale.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

public class CenCmbDeleteContractServBundle_en extends ListResourceBundle
{
    public Object[][] getContents()
    {
    	return contents;
    }

     /**
      * Each row pairs a string key, "1" to "5", with its message.
      */
     private static final Object[][] contents = {
		 	{"1","Error missing mandatory field in the XML requested"},
	 		{"2","Error invalid value format in the XML requested"},
			{"3","Any of de data to delete is not found in the Database"},
			{"4","Any of de data to delete has been modified by an external process"},
		 	{"5","Error deleting in the Database"}
	  };    
}
