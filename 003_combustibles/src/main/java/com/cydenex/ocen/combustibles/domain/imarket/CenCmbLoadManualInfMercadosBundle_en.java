/*
 * Supplies English texts for errors of the manual market-information load, keyed by the strings
 * "1" to "7". They cover missing or malformed request fields, values already stored or changed by
 * another process, insert failures and an empty list.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbLoadManualInfMercadosBundle_en extends ListResourceBundle {
    public CenCmbLoadManualInfMercadosBundle_en() {
    }

    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * ListResourceBundle builds its key lookup from this table, so each key must be unique.
     */
    static final Object[][] contents = {
        {"1", "Error missing mandatory field in the XML requested"},
        {"2", "Error invalid value format in the XML requested"},
        {"3", "For this concept and this date is found a valor in the Database"},
	{"4", "Any of de data to load has been modified by an external process"},
	{"5", "Error inserting in the Database"},
	{"6", "The list of register is empty in the requested xml"},
	{"7", "Any of de data to insert is found in the Database"}
    };
  }
