/*
 * Reads a CenBdiVirtualTreeDeleteOrder request, made of a String parent and a repeatable element
 * structure whose instances each hold one String id_elem_arbol. The nested classes extend
 * ExchangeStructure3, use StructureArrangerNudeImpl2 and pass the flags to the superclass in their
 * own parameter order. Each get method throws InvalidRequest. Each exists method wraps a getter
 * and turns a null value, a zero count or an InvalidRequest into false, so false does not tell
 * absence apart from a read failure.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiVirtualTreeDeleteOrderRequest extends Request, IValidable
{
	  public int getElementCount() throws InvalidRequest;  
	  public Element getElement(int nIndex) throws InvalidRequest;
	  public boolean existsElement();
	  
	  public String getParent() throws InvalidRequest;  
	  public boolean existsParent();

	static class __CenBdiVirtualTreeDeleteOrder__ extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    /**
     * Base index of the element structure among the complex definitions; getElementCount and
     * getElement both read offset 0.
     */
    private int nInitialComplexDefinition;    

    protected __CenBdiVirtualTreeDeleteOrder__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);

      ExchangeVariable newSimpleDefinitions[] =
      {
        new ExchangeVariable_String("parent", "", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);

      
      ExchangeStructure newComplexDefinitions[] =
      {        
      new Element()
      };
      
      nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
    }

    public __CenBdiVirtualTreeDeleteOrder__()
    {
      // Top-level request with both flags false; the arranger is attached only by this no-argument
      // constructor.
      this("CenBdiVirtualTreeDeleteOrder", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    public int getElementCount() throws InvalidRequest
    {
      ExchangeStructure exchangeStruct = readFinalStructureForRead(nInitialComplexDefinition + 0);
      return exchangeStruct.readInstanceCount();
    }

    public Element getElement(int nIndex) throws InvalidRequest
    {
      ExchangeStructure exchangeStruct = readFinalStructureForRead(nInitialComplexDefinition + 0);
      // The instance is cast to Element because that is the structure registered at this position;
      // any other type there would throw ClassCastException.
      Element exchangeStruct2 = (Element)exchangeStruct.readInstance(nIndex);
  	  return exchangeStruct2;
    }
    
    public boolean existsElement()
    {
      try
      {
        // True only for a count of one or more; an InvalidRequest from the lookup is swallowed and
        // falls through to false, so an empty list and a failed read give the same answer.
        return getElementCount()>0;
      }
      catch (InvalidRequest ex)
      {
      }
      return false;
    }
    
  public String getParent() throws InvalidRequest
  {
    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
  }

  
  public boolean existsParent()
  {
    try
    {
      // A null parent counts as absent, and so does an InvalidRequest thrown by the read.
      return getParent() != null;
    }
    catch (InvalidRequest ex)
    {
    }
    return false;
  }

  }
  
  static class Element extends ExchangeStructure3
  {
	  private int nInitialSimpleDefinition;
  
	  protected Element(String strName, boolean bRepeatable, boolean bMandatory)
	  {
		  super(strName, bRepeatable, bMandatory);
		  
		ExchangeVariable newSimpleDefinitions[] =
      {
        new ExchangeVariable_String("id_elem_arbol", "", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
	  }
	  
	  public Element()
	  {
		  // Registers under the name element with bRepeatable true and bMandatory false, passed to
		  // the superclass in that order.
		  this("element", true, false);
		  writeArranger(new StructureArrangerNudeImpl2(this));
	  }
	  
	  public String getIdElemArbol() throws InvalidRequest {
	    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	  }  
	  
	  public boolean existsIdElemArbol()
	  {
	    try
	    {
	      // Applies the same null-or-error-means-absent rule as existsParent, here to a single
	      // element's id_elem_arbol.
	      return getIdElemArbol() != null;
	    }
	    catch (InvalidRequest ex)
	    {
	    }
	    return false;
	  }
  
  }

}
