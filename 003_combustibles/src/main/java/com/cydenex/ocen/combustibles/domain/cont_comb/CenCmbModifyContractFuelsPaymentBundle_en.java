/*
 * English error texts for payment messages, served by ListResourceBundle from the table below
 * under numeric string keys.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyContractFuelsPaymentBundle_en extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys run from "2" to "5", with no "1", and match the Spanish bundle.
	 */
	static final Object[][] contents = {
        { "2", "Error missing mandatory field in the XML requested" },
        { "3", "Error invalid value format in the XML requested" },
        { "4", "Any of de data to delete is not found in the Database" },
        { "5", "Any of de data to delete has been modified by an external process" }        
	};

}
