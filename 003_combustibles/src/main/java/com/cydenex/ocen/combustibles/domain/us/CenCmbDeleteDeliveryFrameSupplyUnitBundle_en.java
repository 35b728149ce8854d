/*
 * English messages for deleting a delivery frame, served as a ListResourceBundle whose getContents
 * returns the static table.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbDeleteDeliveryFrameSupplyUnitBundle_en extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Keys are the strings "1" to "9"; "9" is the extra message for a frame that is not at the last
   * level.
   */
  static final Object[][] contents =
  {
      {"1","Error reading the implantation parameters"}
     ,{"2","Error missing mandatory field in the XML requested"}
     ,{"3","Error invalid value format in the XML requested"}
     ,{"4","Any of de data to delete is not found in the Database"}
     ,{"5","Any of de data to delete has been modified by an external process"}
     ,{"6","You can't delete consolidates data"}
     ,{"7","Error deleting in the Database"}
     ,{"8","The list of register is empty in the requested xml"}
	 ,{"9","The register is not the last level"}

   };
}
