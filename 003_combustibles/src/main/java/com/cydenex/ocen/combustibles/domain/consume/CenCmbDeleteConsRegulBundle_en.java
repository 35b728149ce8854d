/*
 * English messages for deleting and regularizing consumes, resolved for English locales through
 * the ListResourceBundle lookup.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

public class CenCmbDeleteConsRegulBundle_en extends ListResourceBundle   
{
	public Object[][] getContents() {
		return contents;
	}
	
    /**
     * Keys are error codes "1" to "8" as strings; asking for any other key raises
     * MissingResourceException.
     */
    static final Object[][] contents =  {
        {"1", "Error missing mandatory field in the XML requested"},
        {"2", "Error invalid value format in the XML requested"},
        {"3", "Mandatory register not found in Database"},
        {"4", "Can't delete hystorics"},
        {"5", "Error updating existences"},
        {"6", "Only last version of a consume can be regularized"},
        {"7", "Not enough existences"},
        {"8", "It can't be deleted because is in a close month"}
    };
}
