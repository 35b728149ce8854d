/*
 * English message table with keys "1" to "9", covering detail-modification errors and request
 * event descriptions. The Spanish variant uses the same keys, so a lookup resolves by locale.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyDetailRequestFuelBundle_en extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	static final Object[][] contents = {
			{"1","Error invalid value format in the XML requested"},
			{"2","Error invalid value format for inserting in the XML responsed"},
			{"3","Error register not found in database"},
			{"4","Error modifying request data"},
			{"5","Error saving request data"},
			{"6","Error saving request state"},
			{"7","Request state is changed"},
			{"8","New fuel contract request"},
			{"9","Ajuste de peticion de contrato de combustibles"}
	};
}
