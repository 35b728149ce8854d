/*
 * English messages for modifying contract deliveries under keys "1" to "6": input and output
 * format errors, a missing register, and failures on deliveries, their penalties and their
 * details.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyFuelContractDeliveryBundle_en extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}
	
	static final Object[][] contents = {
			{"1","Error invalid value format in the XML requested"},
			{"2","Error invalid value format for inserting in the XML responsed"},
			{"3","Error register not found in database"},
			{"4","Error modifying delivery data"},
			{"5","Error modifying delivery penalize data"},
			{"6","Error modifying delivery detail data"},
	};
}
