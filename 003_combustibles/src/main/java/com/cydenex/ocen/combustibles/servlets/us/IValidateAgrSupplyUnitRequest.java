/*
 * Declares a request carrying a grouping identifier and an optimistic-lock value, with a nested
 * exchange structure that holds both as mandatory Long definitions and returns them as primitive
 * longs.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IValidateAgrSupplyUnitRequest extends Request,IValidable
{
	long getNUnidadSuminAgrup() throws InvalidRequest;
		  
	long getOptimistLock() throws InvalidRequest;
	
	 class __ValidateAgrSupplyUnit__ extends ExchangeStructure{
		    private int nInitialSimpleDefinition;		    

			protected __ValidateAgrSupplyUnit__(String strName, boolean bRepeatable,boolean bMandatory ){
				super(strName,bMandatory,bRepeatable );
				
				// Both definitions are built with the third argument true, and their order fixes
				// the getter offsets: n_unidad_sumin_agrup is 0 and optimist_lock is 1.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable [] { 
						new ExchangeVariable_Long("n_unidad_sumin_agrup","Identificativo de la Agrupacion de unidad de suministro",true),
						new ExchangeVariable_Long("optimist_lock","Optimist Lock de la tabla",true)						
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
			}
			
			public __ValidateAgrSupplyUnit__(){
				this("validateAgrSupplyUnit",false,false);
			    writeArranger( new StructureArrangerNudeImpl(this));
			}
			  
			public long getNUnidadSuminAgrup() throws InvalidRequest { 
		    	// readFieldValue's result is cast to Long and unboxed, so the slot must hold a
		    	// Long for the cast to succeed.
		    	return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true)).longValue();
		    }
			  
		    public long getOptimistLock() throws InvalidRequest { 
		    	return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true)).longValue();
			}  
		    
	}
}
