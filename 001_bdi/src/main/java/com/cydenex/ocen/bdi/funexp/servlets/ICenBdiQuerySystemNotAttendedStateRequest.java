/*
 * Defines the CenBdiQuerySystemNotAttendedState request, whose only value is the String
 * querymethod. The nested class registers that single simple definition, keeps its base index and
 * returns the stored value through getQuerymethod, the one accessor the interface declares.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiQuerySystemNotAttendedStateRequest extends Request, IValidable
{
  public String getQuerymethod() throws InvalidRequest;
  
  
  static class __CenBdiQuerySystemNotAttendedState__ extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    

    protected __CenBdiQuerySystemNotAttendedState__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable newSimpleDefinitions[] =
      {
        new ExchangeVariable_String("querymethod", "", true)
      };
      // The stored base index is the position of querymethod, which getQuerymethod reads back at
      // offset 0 and casts to String.
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);

     
    }

    public __CenBdiQuerySystemNotAttendedState__()
    {
      this("CenBdiQuerySystemNotAttendedState", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

  
  public String getQuerymethod() throws InvalidRequest
  {
	  return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
  }
  
  }

}
