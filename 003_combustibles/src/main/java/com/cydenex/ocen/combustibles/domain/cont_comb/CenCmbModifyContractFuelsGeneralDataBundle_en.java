/*
 * English error texts for the general-data messages, looked up by numeric string key through the
 * standard resource bundle mechanism.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyContractFuelsGeneralDataBundle_en extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys "1" to "4" match the Spanish bundle.
	 */
	static final Object[][] contents = {
        { "1", "Error missing mandatory field in the XML requested" },
        { "2", "Error invalid value format in the XML requested" },
        { "3", "Any of de data to delete is not found in the Database" },
        { "4", "Error registering in Historics" }       
	};

}
