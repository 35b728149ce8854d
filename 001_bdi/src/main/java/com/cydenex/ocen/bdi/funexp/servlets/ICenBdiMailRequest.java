/*
 * Defines the CenBdiMail request, made of three String values: TO, SUBJECT and MESSAGE. They are
 * held as simple definitions of one exchange structure. The nested __CenBdiMail__ class registers
 * them in its constructor and reads each one back by its position relative to the stored base
 * index, with the same signatures that the interface declares.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMailRequest extends Request, IValidable
{
  
  public String getTO() throws InvalidRequest;   
  
  public String getSUBJECT() throws InvalidRequest;
  
  public String getMESSAGE() throws InvalidRequest;
  
    
  static class __CenBdiMail__ extends ExchangeStructure
  {
    /**
     * Base index of TO; SUBJECT and MESSAGE sit at offsets 1 and 2, in the order of the array
     * below.
     */
    private int nInitialSimpleDefinition;

    protected __CenBdiMail__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable newSimpleDefinitions[] =
      {
        new ExchangeVariable_String("TO", "", true),        
        new ExchangeVariable_String("SUBJECT", ""),
        new ExchangeVariable_String("MESSAGE", "", true)        
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
    }

    public __CenBdiMail__()
    {
    this("CenBdiMail", false, false);
    writeArranger(new StructureArrangerNudeImpl(this));
    }

  
  public String getTO() throws InvalidRequest
  {
	  return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
  }
   
  public String getSUBJECT() throws InvalidRequest

  {
	  return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
  }
  
  public String getMESSAGE() throws InvalidRequest

  {
	  return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
  }
  
      
   
  }

}
