package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

/**
* Class in charge of contain the constant message error codes for the CenCmbModifySupplyUnit 
* in english.
*/
public class CenCmbModifySupplyUnitBundle_en extends ListResourceBundle{

  /**
   * The keys are the strings "1" to "11". The Spanish bundle uses the same keys, so a lookup finds
   * a message in either language. The static array itself is returned, not a copy.
   */
  public Object[][] getContents() {
    return contents;
  }

  // Static variable that contains the constant data of the errors
  static final Object[][] contents = {
    {"1", "Error reading the implantation parameters"},
    {"2", "Error missing mandatory field in the XML requested"},
    {"3", "Error invalid value format in the XML requested"},
    {"4", "Error inserting in the Database"},
    {"5", "Error register not found in the Database"},
    {"6", "Error register modified by other process"},
    {"7", "Error converting the string in numerical format"},
    {"8", "Error inserting the register"},
    {"9", "Error modifing the register"},
    {"10", "Error deleting the register"},
    {"11", "The list of register is empty in the requested xml"}    
  };

}
