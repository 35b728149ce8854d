/*
 * English messages for the regularization delete, keyed by the strings "1" to "7". Java's
 * ListResourceBundle returns them when the English variant of this bundle is looked up.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 *
 * Supplies several Strings with the properly language
 */
public class CenCmbDeleteRegularizationExistencesBundle_en
    extends ListResourceBundle {
  public CenCmbDeleteRegularizationExistencesBundle_en() {
  }

  /**
   * getContents
   *
   * @return Object[][]
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each pair maps a numeric string key to its text; the Spanish variant uses the same seven keys.
   */
  static final Object[][] contents = {
      {
      "1", "Error invalid value format in the XML requested"}
      , {
      "2", "Error missing mandatory field in the XML requested"}
      , {
      "3",
      "Any of de data to modify is not found in the Database"}
      , {
      "4",
      "Any of de data to modify has been modified by an external process"}
      , {
      "5", "Error deleting in the Database"}
      , {
      "6", "Error inserting or modifing in the Database"}
      , {
      "7", "Existences negatives"
  }

  };
}
