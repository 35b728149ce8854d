/*
 * English texts for delivery detail changes, under keys "1" to "5": keys "1" to "3" are error
 * messages and keys "4" and "5" are labels.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbModifyDeliveryDetailBundle_en extends ListResourceBundle
{

	public Object[][] getContents() {return contents;}

	/**
	 * Keys "4" and "5" name the creation of a delivery and of an expedition.
	 */
	static final Object[][] contents = {
				{"1",	"There's another delivery with equal reference for the same date of delivery and store."},
				{"2",	"The delivery that it's being modified doesn't exist"},{"3"	, "The information of the way of delivery wasn't found. The delivery is inconsistent"},
				{"4", "Creation of Delivery"},
				{"5", "Creation of Expedition"}
				};



}
