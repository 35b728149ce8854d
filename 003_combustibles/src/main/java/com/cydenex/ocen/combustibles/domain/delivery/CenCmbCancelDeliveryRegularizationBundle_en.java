/*
 * Supplies English texts for twelve error keys, "1" through "12", through ListResourceBundle,
 * which builds its lookup table from the array that getContents returns. ResourceBundle.getBundle
 * picks this class for an English locale when it is asked for the base name without the _en
 * suffix.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbCancelDeliveryRegularizationBundle_en extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row pairs a String key with its message, so a caller must look up "5" and not the
     * number 5; keys must stay in step with the Spanish variant.
     */
    static final Object[][] contents = { { "1", "Error reading the implantation parameters" },
            { "2", "Error missing mandatory field in the XML requested" },
            { "3", "Error invalid value format in the XML requested" },
            { "4", "Error inserting in the Database" },
            { "5", "Error register not found in the Database" },
            { "6", "Error register modified by other process" },
            { "7", "Error converting the string in numerical format" },
            { "8", "Error inserting the register" },
            { "9", "Error modifing the register" },
            { "10", "Error deleting the register" },
            { "11", "The list of register is empty in the requested xml" },
            { "12", "Error calling the process" } };
}
