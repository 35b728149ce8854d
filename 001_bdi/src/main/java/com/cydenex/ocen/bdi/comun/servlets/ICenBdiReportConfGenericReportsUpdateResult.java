/*
 * Defines the result of a generic report configuration update as one structure holding a single
 * Long field, result, flagged true in its definition. The public constructor fixes the name and
 * installs a StructureArrangerNudeImpl; setResult writes the field and then updates its
 * definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReportConfGenericReportsUpdateResult extends Result,IValidable{

	 ////////////////// OCEN SIMPLE FIELDS  ///////////////////
	  ////////////////// WRITE/READ           ///////////////////
	  
	  
	  /** <br>This is the result carried by the generic structure. */
		 public void setResult( Long myResult ) throws isf.servlets.InvalidResult;   
	
  public static class __CenBdiReportConfGenericReportsUpdate__ extends ExchangeStructure
    {
    
	    protected __CenBdiReportConfGenericReportsUpdate__ (String name, boolean asisElements, boolean required) {
	      super(name, required, asisElements);
	    	ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("result", "cod return", true)
			};
	    	// setResult writes to this base plus 0, the only definition appended, and then calls
	    	// updateSimpleStructure for the same slot.
	    	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	  	}

	    public __CenBdiReportConfGenericReportsUpdate__(){
	    	this("CenBdiReportConfGenericReportsUpdate",false,false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
	    }
	    

	    
	    ////////////////// Methods to WRITE/READ Simple Definitions //
	    
	    /**
	     * Campo de respuesta. 
		 * <br>Single result carried by the generic structure.
	     */
    
	    public void setResult(Long set_result) throws isf.servlets.InvalidResult {
	    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], set_result );
	    	
	    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] ); }
	    
	    
	    ////////////////// Attributes ////////////////////

	    private int nInitialSimpleDefinition;

	  }

	}
