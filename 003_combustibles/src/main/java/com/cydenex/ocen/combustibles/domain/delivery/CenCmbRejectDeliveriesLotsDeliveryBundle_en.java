/*
 * Supplies the English message texts for rejecting deliveries and lots through ListResourceBundle,
 * keyed by the strings "1" to "10".
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbRejectDeliveriesLotsDeliveryBundle_en extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }


  /**
   * Keys are text, so a lookup must pass "10", not the number 10. Keys 1 to 7 cover request and
   * database errors, and 8 to 10 cover business rejections.
   */
  static final Object[][] contents = {
    { "1", "Error invalid value format in the XML requested" },
    { "2", "Error missing mandatory field in the XML requested"},
    { "3", "Any of de data to modify is not found in the Database"},
    { "4", "Any of de data to modify has been modified by an external process"},
    { "5", "Error deleting in the Database"},
    { "6", "Error inserting or modifying registeries in the Database"},
    { "7", "database Error"},
    { "8", "Rejection by number maximum of rejected deliveries"},
    { "9", "Registry of the first delivery in the first frame of the unit"},
    { "10", "Error, existence has been generated negative"}

  };
}
