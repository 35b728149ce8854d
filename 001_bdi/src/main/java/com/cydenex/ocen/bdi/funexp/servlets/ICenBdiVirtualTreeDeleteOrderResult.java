/*
 * Builds the CenBdiVirtualTreeDeleteOrder result, the write-side counterpart of the request with
 * the same names. It holds a String parent and a list of element structures, each carrying a
 * String id_elem_arbol. The caller creates Element objects, fills each one through setIdElemArbol
 * and appends it with addElement, or drops one by index with removeElement; setParent stores the
 * parent. Every mutation first writes through the framework and then calls the matching update
 * method on the same simple or complex definition.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiVirtualTreeDeleteOrderResult extends Result, IValidable
{
	  public void addElement(Element childElem) throws InvalidResult;
	  public void removeElement(int nIndex) throws InvalidResult;
	  
	  public void setParent(String parent) throws InvalidResult;
	  
	  
	  static class __CenBdiVirtualTreeDeleteOrder__ extends ExchangeStructure3
	   {
	     private int nInitialSimpleDefinition;
	     /**
	      * Base index of the element list among complexDefinitions; addElement and removeElement
	      * both work on offset 0.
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
	       this("CenBdiVirtualTreeDeleteOrder", false, false);
	       writeArranger(new StructureArrangerNudeImpl2(this));
	     }

	     public void addElement(Element childElem) throws InvalidResult
	     {
	       // Fetches the element definition for writing and appends the caller's instance, then
	       // passes that same definition, taken from complexDefinitions, to
	       // updateComplexStructure.
	       readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(childElem);
	       updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	     }
	     
	     public void removeElement(int nIndex) throws InvalidResult
	     {
	       // Same write-then-update pattern as addElement, but it removes the instance at nIndex;
	       // what happens for an out-of-range index is decided by removeInstance.
	       readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
	       updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	     }
	   
	   public void setParent(String parent) throws InvalidResult
	  {
	      // The parent is handed to writeFieldValueObj as given, with no null check here, and its
	      // definition is then updated.
	      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], parent);
	      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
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
			  // Registered as repeatable and not mandatory; unlike the request-side Element, this
			  // one offers only a setter.
			  this("element", true, false);
			  writeArranger(new StructureArrangerNudeImpl2(this));
		  }
		  
		  public void setIdElemArbol(String id_elem_arbol) throws InvalidResult {
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_elem_arbol);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			  }
		  
	  }

}
