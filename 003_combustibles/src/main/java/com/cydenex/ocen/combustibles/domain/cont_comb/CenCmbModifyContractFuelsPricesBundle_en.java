/*
 * English texts for price-modification messages, served by ListResourceBundle under numeric string
 * keys. They cover request and response format errors, missing or concurrently changed records,
 * and failures when updating, deleting or inserting contracts and price details.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyContractFuelsPricesBundle_en extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys "1" to "13" are error texts; keys "1000" to "1002" are log texts naming actions M, D
	 * and N, and "1003" is an error for a NULL field.
	 */
	static final Object[][] contents = {
			
		{ "1", "Error invalid value format in the XML requested" },
		{ "2", "Error invalid value format for inserting in the XML responsed" },
		{ "3", "Error register not found in database" },
		{ "4", "The current record has been modified by other process" },
		{ "5", "Error modifying data" },
		{ "6", "The list of contracts is empty in the requested XML" },
		{ "7", "The list of prices is empty in the requested XML" },
		{ "8", "Error updating fuel contract" },
		{ "9", "Error deleting fuel contract" },
		{ "10", "Error deleting all price detail" },
		{ "11", "Error inserting fuel contract" },
		{ "12", "Error inserting price detail" },
		{ "13", "Error updating price complete" },
		{ "1000", "LOG: Action=M" },
		{ "1001", "LOG: Action=D" },
		{ "1002", "LOG: Action=N" },
		{ "1003", "Error inserting a NULL field" }
	};
}
