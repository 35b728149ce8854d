/*
 * English texts for message keys "1" to "5", served through ListResourceBundle for the en locale;
 * the Spanish bundle uses the same keys.
 */
package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

public class CenCmbNewLoadFormatBundle_en extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents =
    {
    	 { "1" , "Error reading the implantation parameters"},
         { "2" , "Error missing mandatory field in the XML requested"},
         { "3" , "Error invalid value format in the XML requested"},
         { "4" , "Error inserting in the Database"},
         { "5" , "The list of register is empty in the requested xml"}
    };
}
