/*
 * English messages for eight error keys, "1" to "8". They cover a failure reading implantation
 * parameters, missing or malformed XML fields, and deletion errors, including consolidated data
 * and an empty register list.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

public class CenCmbModifyPriceContractServiceBundle_en extends ListResourceBundle {

	public Object[][] getContents()
    {
        return contents;
    }
    /**
     * Numbering here starts with the parameter-reading error, so key "1" means something different
     * from key "1" in the other bundles of this package.
     */
    final static Object[][] contents =
    {
    	{ "1", "Error reading the implantation parameters" },
    	{ "2", "Error missing mandatory field in the XML requested" },
    	{ "3", "Error invalid value format in the XML requested" },
    	{ "4", "Any of de data to delete is not found in the Database" },
    	{ "5", "Any of de data to delete has been modified by an external process" },
    	{ "6", "You can't delete consolidates data" },
    	{ "7", "Error deleting in the Database" },
    	{ "8", "The list of register is empty in the requested xml" }
    };
}
