/*
 * English messages for keys "1" to "5", returned by ListResourceBundle lookup, covering parameter
 * reading, missing or badly formatted request XML fields, a failed database insert and an empty
 * request list.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbNewLoadFormatBundle_en extends ListResourceBundle{
  public Object[][] getContents(){
    return contents;
  }
  static final Object[][] contents={
	{"1", "Error reading the implantation parameters"},
	{"2", "Error missing mandatory field in the XML requested"},
	{"3", "Error invalid value format in the XML requested"},
	{"4", "Error inserting in the Database"},
	{"5", "The list of register is empty in the requested xml"}
  };
}
