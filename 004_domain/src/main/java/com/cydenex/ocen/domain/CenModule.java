/*
 * Wraps an integer module code, accepted only in the inclusive range 0 to 9, and renders it as a
 * three-letter label. The constructor and exist share one range test, so every instance holds a
 * code that the toString switch maps to a label.
 */
package com.cydenex.ocen.domain;

import java.util.NoSuchElementException;

/** 
 * Class that defines modules constants
 * <P>
 * <BR>TITLE:			CenModule
 * <BR>DESCRIPTION:		This class represents a module code.
 *						If the code is not valid, a NoSuchElementException is thrown.
 * <B>HISTORY: </B>
 */

final class CenModule implements Module {
  //############################################################################
  //# Constants 
  //############################################################################
  static final int _BDI = 0;
  static final int _CMB = 1;
  static final int _MAN = 2;
  static final int _OPE = 3;
  static final int _MAM = 4;
  static final int _SAP = 5;
  static final int _LAB = 6;
  static final int _SHP = 7;
  static final int _EMI = 8;
  static final int _COR = 9;
  
  /**
   * Valid codes are checked as a range, not a list, so they must stay contiguous, and a new code
   * after _COR needs _MAX_VALUE moved to it.
   */
  private static final int _MIN_VALUE = _BDI;
  private static final int _MAX_VALUE = _COR;

  //############################################################################
  //# Constructors 
  //############################################################################

  /**
   * Default constructor
   */
  CenModule(int moduleCode) {
    // Out-of-range codes are refused at construction, e.g. new CenModule(10) throws
    // NoSuchElementException with message "10".
    if(exist_helper(moduleCode)) {
        _module = moduleCode;    
    }
    else {
        throw new NoSuchElementException(Integer.toString(moduleCode));
    }
  }
  
  //############################################################################
  //# Methods
  //############################################################################ 
  //	METHOD DESCRIPTION:	Convert to string 
  public String toString() {  
    // Stays null only for a code outside 0 to 9, which the constructor does not let in.
    String result = null;
    switch(_module) {
        case _BDI: {
            result = "BDI";
            break;
        }
        case _CMB: {
            result = "CMB";
            break;
        }
        case _MAN: {
            result = "MAN";
            break;
        }        
        case _OPE: {
            result = "OPE";
            break;
        }
        case _MAM: {
            result = "MAM";
            break;
        }
        case _SAP: {
            result = "SAP";
            break;
        }        
        case _LAB: {
            result = "LAB";
            break;
        }        
        case _SHP: {
            result = "SHP";
            break;
        }        
        case _EMI: {
            result = "EMI";
            break;
        }        
        case _COR: {
            result = "COR";
            break;
        }        
    }
    return result;
  }
  // METHOD DESCRIPTION:	Gets the module 
  public int getModule() {
    // Returns the raw code, e.g. 4 for MAM.
    return _module;
  }
  // METHOD DESCRIPTION:	Gets the exist 
  public boolean exist(int code) {
    // Tests the argument, not this instance's code, by the same rule the constructor uses.
    return exist_helper(code);
  }
  // METHOD DESCRIPTION:	Gets the exist 
  private static boolean exist_helper(int code) {
      // Both bounds are inclusive: -1 gives false, 0 and 9 give true, 10 gives false.
      boolean exist = (code >= _MIN_VALUE && code <= _MAX_VALUE)?true:false;
    return exist;
  }

  //############################################################################
  //# Variables 
  //############################################################################
  private int _module;
  //############################################################################
}
