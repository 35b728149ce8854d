/*
 * Defines the result side of CenBdiQuerySystemNotAttendedState, a single Long named ready. The
 * nested class registers that definition and keeps its base index. It fills the value through
 * setReady, which is write-only, since no getter is provided.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiQuerySystemNotAttendedStateResult extends Result, IValidable
{
  public void setReady(long ready) throws InvalidResult;
  
  static class __CenBdiQuerySystemNotAttendedState__ extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    

    protected __CenBdiQuerySystemNotAttendedState__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable newSimpleDefinitions[] =
      {
        new ExchangeVariable_Long("ready", "", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);

     
    }

    public __CenBdiQuerySystemNotAttendedState__()
    {
      this("CenBdiQuerySystemNotAttendedState", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
    public void setReady(long ready) throws InvalidResult
    {
    	// The primitive is boxed into a Long before being stored, and updateSimpleStructure is
    	// then called on the same definition; each setter in these files pairs a write with that
    	// update in this order.
    	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(ready));
    	updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

  
	
  
  }

}
