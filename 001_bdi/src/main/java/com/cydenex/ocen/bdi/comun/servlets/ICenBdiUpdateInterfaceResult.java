/*
 * Defines the result of CEN_BDI_UPDATE_INTERFACE as a root holding a single Insert element, whose
 * one Boolean field "value" carries the outcome. Build an Insert, call setValue on it, then pass
 * it to the root's setInsert. Both setters write through the isf.servlets base class and then
 * update the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;

/**
 * The Result definition for <b>CEN_BDI_UPDATE_INTERFACE</b>.
 */
public abstract interface ICenBdiUpdateInterfaceResult extends isf.servlets.Result, isf.servlets.IValidable {




	/**
	 * Same signature as __CenBdiUpdateInterface__.setInsert, which sets the one Insert the root
	 * holds.
	 */
	public abstract void setInsert(com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceResult.Insert insert)
		throws isf.servlets.InvalidResult ;


//****************************************************************************************
//Complex elements
//****************************************************************************************


/**
 * The <B>__CenBdiUpdateInterface__</B> structure.
 */
public static class __CenBdiUpdateInterface__ extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialComplexDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected __CenBdiUpdateInterface__(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	             // One complex definition, so Insert is reached at offset +0.
	             ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {	new Insert()
		       };
	
	             // Base index used by setInsert to reach the Insert definition.
	             nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public __CenBdiUpdateInterface__() {
	       // Fixes the element name and both flags, then installs the arranger; the protected
	       // constructor alone does not install one.
	       this("CenBdiUpdateInterface", false, false);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Complex Definition 0
//****************************************************************************************
   public void setInsert(Insert insert)
     throws isf.servlets.InvalidResult {
     // writeOnlyInstance sets the single Insert, so a later call is not appended after an earlier
     // one.
     readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(insert);
     updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
   }
		}

/**
 * The <B>Insert</B> structure.
 */
public static class Insert extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialField;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected Insert(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	              // The value lives in the field list (fields) rather than in simple definitions,
	              // the same layout as Codigo in the update-for result.
	              ExchangeVariable[] fields= new ExchangeVariable[] {	new ExchangeVariable_Boolean("value", "", true)	       };
	
	             // Base index into fields; setValue writes offset +0, the "value" entry.
	             nInitialField = appendFields(fields);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public Insert() {
	       // The element name is the lower-case "insert".
	       this("insert", false, false);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public void setValue(boolean value)
     throws isf.servlets.InvalidResult {
     // The primitive is boxed because writeFieldValueObj takes an object; setValue(true) stores
     // Boolean.TRUE's value.
     writeFieldValueObj(fields[nInitialField+0], new Boolean(value));
     // Must follow the write so the field change is applied; it uses the same offset as the write.
     updateField(fields[nInitialField+0]);
   }

		}

}
