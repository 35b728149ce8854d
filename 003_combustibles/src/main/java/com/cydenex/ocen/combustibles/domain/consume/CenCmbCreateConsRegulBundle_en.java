/*
 * English messages for consume regularization errors, keyed "1" to "6" through ListResourceBundle
 * for the English locale, covering missing or malformed XML fields, missing records, history,
 * stock and version errors.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

public class CenCmbCreateConsRegulBundle_en extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
      { "1", "Error missing mandatory field in the XML requested" }, { "2", "Error invalid value format in the XML requested" },
      { "3", "Mandatory register not found in Database" }, { "4", "Can't register in hystorics" }, { "5", "Error updating existences" },
      { "6", "Only last version of a consume can be regularized" }, };

}
