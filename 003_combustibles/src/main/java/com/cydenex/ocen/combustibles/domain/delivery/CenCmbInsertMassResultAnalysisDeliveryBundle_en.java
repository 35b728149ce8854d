/*
 * English messages for the mass analysis result insert, looked up by the numeric string keys "1"
 * to "6", which match the Spanish variant's keys.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbInsertMassResultAnalysisDeliveryBundle_en extends ListResourceBundle
{

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Key "6" covers another user loading analyses for the same delivery at the same time.
	 */
	static final Object[][] contents = {
				{"1",	"Error missing mandatory field in the XML requested"},
				{"2",	"Error invalid value format in the XML requested"},
				{"3",	"Any of de data to modify is not found in the Database"},
				{"4",	"Any of de data to modify has been modified by an external process"},
				{"5",	"Error modifing in the Database"},
				{"6",	"There are other user that discharges some analysis for the same delivery, please a moment."},
				};
}
