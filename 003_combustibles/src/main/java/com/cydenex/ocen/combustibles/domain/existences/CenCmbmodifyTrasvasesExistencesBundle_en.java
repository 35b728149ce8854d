/*
 * Supplies English messages for the transfer existences service under the string keys "1" to "9",
 * returned unchanged by getContents for lookup by locale.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 * Class to load and english resourse bundle
 *
 */
public class CenCmbmodifyTrasvasesExistencesBundle_en extends ListResourceBundle
{
    @Override
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Each row pairs a key with its text. The Spanish bundle uses the same keys, so a row added
     * here needs a matching row there.
     */
    static final Object[][] contents = {
        {"1", "Error invalid value format in the XML requested"},
        {"2", "Error missing mandatory field in the XML requested"},
        {"3", "Any of de data to modify is not found in the Database"},
        {"4", "Any of de data to modify has been modified by an external process"},
        {"5", "Error deleting in the Database"},
        {"6", "Error inserting or modifying registeries in the Database"},
        {"7", "database Error"},
        {"8", "Error inserting or modifying registeries in the Database"},
        {"9", "Error, existence has been generated negative"}
    };
}
