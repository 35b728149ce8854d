/*
 * English messages for delivery sample management, looked up by the string keys "1" to "5", which
 * match the Spanish variant's keys.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbManagementSampleDeliveryBundle_en extends ListResourceBundle
{

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Key "5" is the message for a record changed by another process.
	 */
	static final Object[][] contents = {
				{"1",	"Error missing mandatory field in the XML requested"},
				{"2",	"Error invalid value format in the XML requested"},
				{"3",	"Error register not found in database"},
				{"4",	"Error modifying  delivery samples data"},
				{"5",	"The data to actualize has been modified by an external process"},
				};
}
