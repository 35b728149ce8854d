/*
 * Defines the result of the CEN_BDI_UPDATE_FOR operation as a two-level exchange structure: a root
 * __CenBdiUpdateFor__ that holds one Codigo instance, and Codigo, which holds a single Long field
 * named "value". To fill a result, build a Codigo, call setValue on it, then pass it to the root's
 * setCodigo. Each setter stores the value through the isf.servlets base class and then calls the
 * matching update method for that same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;

/**
 * The Result definition for <b>CEN_BDI_UPDATE_FOR</b>.
 */
public abstract interface ICenBdiUpdateForResult extends isf.servlets.Result, isf.servlets.IValidable {




	/**
	 * Same signature as __CenBdiUpdateFor__.setCodigo, which stores the given Codigo as the only
	 * instance of the root's single complex definition.
	 */
	public abstract void setCodigo(com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateForResult.Codigo codigo)
		throws isf.servlets.InvalidResult ;


//****************************************************************************************
//Complex elements
//****************************************************************************************


/**
 * The <B>__CenBdiUpdateFor__</B> structure.
 */
public static class __CenBdiUpdateFor__ extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialComplexDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected __CenBdiUpdateFor__(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	             // Local array with one definition, so only offset +0 exists in this class; adding
	             // definitions here means adding matching offsets in the setters.
	             ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {	new Codigo()
		       };
	
	             // The returned value is kept as the base index that setCodigo adds to when it
	             // reaches this class's entries in the inherited definition arrays.
	             nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public __CenBdiUpdateFor__() {
	       // The public constructor fixes the element name and both flags, then installs the
	       // arranger; subclasses that call the protected constructor directly get no arranger
	       // from it.
	       this("CenBdiUpdateFor", false, false);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Complex Definition 0
//****************************************************************************************
   public void setCodigo(Codigo codigo)
     throws isf.servlets.InvalidResult {
     // writeOnlyInstance is used rather than addInstance, so each call sets the one Codigo the
     // root holds instead of appending another.
     readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(codigo);
     // Refreshes the same complex definition that was just written, using the same base index plus
     // zero, so the stored instance and the refresh stay aligned.
     updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
   }
		}

/**
 * The <B>Codigo</B> structure.
 */
public static class Codigo extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialField;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected Codigo(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	              // Codigo uses the field list (appendFields / fields) rather than simple
	              // definitions, so its value sits in the element itself instead of in named child
	              // entries.
	              ExchangeVariable[] fields= new ExchangeVariable[] {	new ExchangeVariable_Long("value", "", true)	       };
	
	             // Base index for the fields array; setValue reads fields[nInitialField+0], which
	             // is the "value" entry.
	             nInitialField = appendFields(fields);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public Codigo() {
	       this("codigo", false, false);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public void setValue(long value)
     throws isf.servlets.InvalidResult {
     // The primitive long is boxed into a Long because writeFieldValueObj takes an object; for
     // example setValue(42) stores Long 42.
     writeFieldValueObj(fields[nInitialField+0], new Long(value));
     // Refreshes the field that was just written, in the same order as setCodigo: write first,
     // then update.
     updateField(fields[nInitialField+0]);
   }

		}

}
