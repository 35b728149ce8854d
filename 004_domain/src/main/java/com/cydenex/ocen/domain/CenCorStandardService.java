package com.cydenex.ocen.domain;

import java.text.MessageFormat;

/** 
 *	Class for standard services of COR
 *	<P>
 *	<BR>TITLE:			CenCorStandardService
 *	<BR>DESCRIPTION:	This services holds in their private section that part of common 
 *						code for the services of COR. This service are not visible to clients
 *						(only one is necessary to create the object, because are not creational 
 *						classes) and must not have member variables, only methods.
 *	<B>HISTORY: </B>
 */

public abstract class CenCorStandardService extends StandardService {

  /**
   * Built once at class load and shared by all subclasses; code 9 is the top of the range, so
   * construction does not throw.
   */
  private static final Module _MODULE = new CenModule(CenModule._COR);
  
  /**
   * Constructor
   */
  protected CenCorStandardService() {
    super();
    // This class don't need a implemantation
  }
  
  /** 
   * Get the module for this class
   */
  final Module getModule() {
    // Final so subclasses cannot report a different module.
    return _MODULE;
  }
  
  //############################################################################
  //# Methods
  //############################################################################ 

  //--------------------------------------------------------------------------
  //|Object methods
  //--------------------------------------------------------------------------    

  /**
   *	Show content of object's version
   */  
  public String toString() {
    // Prints e.g. "pkg.Svc[_MODULE=COR]", using the module's own toString.
    Object[] ARGS   = {this.getClass().getName(), _MODULE};
    String result   = _TO_STRING_FMT.format(ARGS);
    return result;
  }
  
  //############################################################################
  //# Variables for to string method 
  //############################################################################  
  private static final MessageFormat _TO_STRING_FMT = 
    new MessageFormat("{0}[_MODULE={1}]");

}
