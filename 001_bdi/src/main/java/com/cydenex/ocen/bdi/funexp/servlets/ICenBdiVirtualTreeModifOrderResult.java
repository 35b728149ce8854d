/*
 * Builds the CenBdiVirtualTreeModifOrder result, made of a String parent and a list of element
 * structures. The caller fills Element objects with setIdElemArbol and appends them with
 * addElement, removes one by index with removeElement, and sets the parent through setParent. Each
 * mutation writes through the framework and then calls the update method for the same simple or
 * complex definition. This Element registers only id_elem_arbol, without the Long orden that the
 * request-side Element reads, so orden cannot be set here.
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

public interface ICenBdiVirtualTreeModifOrderResult extends Result, IValidable
{
	  public void addElement(Element childElem) throws InvalidResult;
	  public void removeElement(int nIndex) throws InvalidResult;
	  
	  public void setParent(String parent) throws InvalidResult;
	  
	  
	  static class __CenBdiVirtualTreeModifOrder__ extends ExchangeStructure3
	   {
	     private int nInitialSimpleDefinition;
	     /**
	      * Base index of the element list among complexDefinitions; addElement and removeElement
	      * both use offset 0.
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

	     public void addElement(Element childElem) throws InvalidResult
	     {
	       // Appends the caller's Element to the writable element definition, then passes that
	       // definition, taken from complexDefinitions, to updateComplexStructure.
	       readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(childElem);
	       updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	     }
	     
	     public void removeElement(int nIndex) throws InvalidResult
	     {
	       // Removes the instance at nIndex and updates the definition; bounds handling is left to
	       // removeInstance.
	       readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
	       updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	     }
	   
	   public void setParent(String parent) throws InvalidResult
	  {
	      // Stores the parent at offset 0 without a null check and then updates that definition.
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
			  this("element", true, false);
			  writeArranger(new StructureArrangerNudeImpl2(this));
		  }
		  
		  public void setIdElemArbol(String id_elem_arbol) throws InvalidResult {
			    // Writes id_elem_arbol at offset 0 and then updates that definition; nothing here
			    // rejects a null value.
			    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_elem_arbol);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			  }
		  
	  }

}
