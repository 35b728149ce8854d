/*
 * Supplies the English message texts for regularizing a delivery through Java's
 * ListResourceBundle, keyed by the strings "1" to "4", so a lookup by locale can return them.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbRegularizeDeliveryBundle_en extends ListResourceBundle
{
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so callers must not change its
    // entries.
    return contents;
  }


  static final Object[][] contents = {
    { "1", "The delivery that it's being modified doesn't exist" },
    { "2", "The information of the way of delivery wasn't found. The delivery is inconsistent"},
    { "3", "The lot of the delivery hasn't been found"},
    { "4", "It's no possible to regularize the delivery because the regularization "
        + "implicates a rejection of the delivery"}

  };
}
