/*
 * Supplies English messages for market value consolidation under the keys "1" to "6": validation
 * errors, missing or concurrently changed records, a consolidation failure and an empty list.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

/**
 * <p>Class to load an english resourse bundle</p>
 *
 */
public class CenCmbConsolidateInfMercadosBundle_en extends ListResourceBundle
{
    @Override
    public Object[][] getContents() {
        return contents;
    }
    /**
     * The Spanish bundle uses the same keys, so both must be changed together.
     */
    static final Object[][] contents = {
        {"1", "Error missing mandatory field in the XML requested"},
        {"2", "Error invalid value format in the XML requested"},
        {"3", "Any of de data to consolidate is not found in the Database"},
        {"4", "Any of de data to consolidate has been modified by an external process"},
        {"5", "Error consolidating in the Database"},
        {"6", "The list of register is empty in the requested xml"}
    };
}
