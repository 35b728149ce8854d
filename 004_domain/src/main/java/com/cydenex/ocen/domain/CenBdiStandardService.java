package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.Result;

import java.text.MessageFormat;

/** 
 *	Class for standard services of BDI
 *	<P>
 *	<BR>TITLE:			CenBdiStandardService
 *	<BR>DESCRIPTION:	This services holds in their private section that part of common 
 *						code for the services of BDI. This service are not visible to clients
 *						(only one is necessary to create the object, because are not creational 
 *						classes) and must not have member variables, only methods.
 *	<B>HISTORY: </B>
 */

public abstract class CenBdiStandardService extends StandardService {

  /**
   * Built once at class load and shared by every instance of every subclass. Code 0 is inside
   * CenModule's range, so the constructor does not throw.
   */
  private static final Module _MODULE = new CenModule(CenModule._BDI);
  
  /**
   * Constructor
   */
  protected CenBdiStandardService() {
    super();
    // This class don't need a implemantation
  }

  /**
   * Method to get the result for a BDI services because de result return in the execute 
   * object is a Business object
   */
  protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
      
    // The business object must be a Result: any other type throws ClassCastException, and null is
    // returned as null.
    return (Result)executeObject.getBusinessObject();            
    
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
    // Prints e.g. "pkg.Svc[_MODULE=BDI]", using the module's own toString.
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
