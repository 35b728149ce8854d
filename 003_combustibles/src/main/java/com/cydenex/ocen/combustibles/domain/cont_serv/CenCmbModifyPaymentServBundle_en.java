/*
 * English error messages for modifying payment data, keyed "1" to "6". Beyond the general-data set
 * it adds key "6" for a failed deletion.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

public class CenCmbModifyPaymentServBundle_en extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * Keys must match the Spanish variant, so a lookup by key succeeds under either locale.
     */
    static final Object[][] contents =
    {
    	{ "1", "Error missing mandatory field in the XML requested" },
    	{ "2", "Error invalid value format in the XML requested" },
    	{ "3", "Any of de data to modify is not found in the Database" },
    	{ "4", "Any of de data to modify has been modified by an external process" },
    	{ "5", "Error modifing in the Database" },
    	{ "6", "Error deleting in the Database" }
    };
}
