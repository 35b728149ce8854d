/*
 * Describes the result of updating an action as one flat structure with two Long values, id_action
 * and optimist_lock, filled through setters. Each setter writes its value into the definition at
 * the stored base plus a fixed offset. It then calls updateSimpleStructure on that same
 * definition.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface ICenBdiUpdateActionResult extends Result, IValidable  
{  
	public void setIdAction( Long pId_action ) throws InvalidResult;

	public void setOptimistLock( Long pOptimist_lock ) throws InvalidResult;

	static class __CenBdiUpdateAction__  extends ExchangeStructure  
	{  
/**
 * Base index of the two definitions; offset 0 is id_action and 1 is optimist_lock.
 */
private int // simple
 nInitialSimpleDefinition;

		protected  __CenBdiUpdateAction__(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[]  simpleDefinitions // simple
 = new ExchangeVariable [] 
        {  
				new ExchangeVariable_Long("id_action","Identificador de la acción"),    
        new ExchangeVariable_Long("optimist_lock","Optimist lock.")    
       };  
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}  

		public __CenBdiUpdateAction__( )  
		{  
			this("CenBdiUpdateAction", false, false);
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		public void setIdAction( Long pId_action ) throws InvalidResult  
		{  
			// The value is written first and updateSimpleStructure runs after it on the same
			// definition, so the update sees the new value.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], pId_action);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock( Long pOptimist_lock ) throws InvalidResult  
		{  
			// Same write-then-update order as setIdAction, at offset 1; the offset must match
			// optimist_lock's position in the array above.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], pOptimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		}

}
