/*
 * Reads a CenBdiVirtualTreeModifOrder request, made of a String parent and a repeatable element
 * structure whose instances each carry a String id_elem_arbol and a Long orden. It mirrors the
 * delete-order request, with orden added after id_elem_arbol so that getOrden reads offset 1. Get
 * methods throw InvalidRequest. Exists methods wrap them and return false on null, on an empty
 * list or when the read throws. The nested classes extend ExchangeStructure3, use
 * StructureArrangerNudeImpl2 and hand the flags to the superclass in their parameter order.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiVirtualTreeModifOrderRequest extends Request, IValidable
{
	  public int getElementCount() throws InvalidRequest;  
	  public Element getElement(int nIndex) throws InvalidRequest;
	  public boolean existsElement();
	  
	  public String getParent() throws InvalidRequest;  
	  public boolean existsParent();

	static class __CenBdiVirtualTreeModifOrder__ extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    /**
     * Base index of the element structure among the complex definitions; both list accessors read
     * offset 0.
     */
    private int nInitialComplexDefinition;    

    protected __CenBdiVirtualTreeModifOrder__(String strName, boolean bRepeatable, boolean bMandatory)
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

    public __CenBdiVirtualTreeModifOrder__()
    {
      this("CenBdiVirtualTreeModifOrder", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    public int getElementCount() throws InvalidRequest
    {
      // Looks up the element definition by position and returns how many instances it holds;
      // getElement repeats the same lookup before picking one by index.
      ExchangeStructure exchangeStruct = readFinalStructureForRead(nInitialComplexDefinition + 0);
      return exchangeStruct.readInstanceCount();
    }

    public Element getElement(int nIndex) throws InvalidRequest
    {
      ExchangeStructure exchangeStruct = readFinalStructureForRead(nInitialComplexDefinition + 0);
      // Cast to Element because that is the structure this constructor registers here; another
      // type would throw ClassCastException.
      Element exchangeStruct2 = (Element)exchangeStruct.readInstance(nIndex);
  	  return exchangeStruct2;
    }
    
    public boolean existsElement()
    {
      try
      {
        // True only for one or more elements; a swallowed InvalidRequest also yields false.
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
      // A null parent and a read that throws InvalidRequest both report false.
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
         new ExchangeVariable_String("id_elem_arbol", "", true),
         new ExchangeVariable_Long("orden", "", true)
       };
       // The base index points at id_elem_arbol, and orden follows at offset 1; for example, a
       // base of 2 means getOrden reads simpleDefinitions[3].
       nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
 	  }
 	  
 	  public Element()
 	  {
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
	      return getIdElemArbol() != null;
	    }
	    catch (InvalidRequest ex)
	    {
	    }
	    return false;
	  }
 	  
 	  public Long getOrden() throws InvalidRequest {
 		    // Cast to Long to match the ExchangeVariable_Long registered at this offset.
 		    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
 		  }

 		  public boolean existsOrden()
 		  {
 		    try
 		    {
 		      // Reports false when orden is null or when reading it throws InvalidRequest.
 		      return getOrden() != null;
 		    }
 		    catch (InvalidRequest ex)
 		    {
 		    }
 		    return false;
 		  }

   }

}
