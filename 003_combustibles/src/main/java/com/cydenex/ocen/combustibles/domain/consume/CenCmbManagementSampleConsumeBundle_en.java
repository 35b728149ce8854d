/*
 * Provides the English messages for keys "1" to "5": missing or malformed request fields, a record
 * not found, a failed modification, and concurrent modification.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

/**
 * Contains the error messages in english for ManagementSampleConsumeBundle
 */
public class CenCmbManagementSampleConsumeBundle_en extends ListResourceBundle{

    /**
     * getContents returns the shared static table, which ListResourceBundle uses to answer key
     * lookups.
     */
    public Object[][] getContents(){return contents;}
    
    static final Object[][] contents = {
        {"1", "Error missing mandatory field in the XML requested"},
        {"2", "Error invalid value format in the XML requested"},
        {"3", "Error register not found in database"},
		{"4", "Error modifying consume samples data"},
		{"5", "The data to actualize has been modified by an external process"},
        
    };

}
