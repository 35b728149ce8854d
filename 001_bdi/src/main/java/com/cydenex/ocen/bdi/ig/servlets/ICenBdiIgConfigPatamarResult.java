/*
 * Describes a reply with one structure named "CenBdiIgConfigPatamar", which holds a single Long
 * field, return_action, and no child structures. The handler fills it through setReturnAction,
 * which writes the value at simple offset 0 and then updates that same definition.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiIgConfigPatamarResult extends Result,isf.servlets.IValidable {

  public void setReturnAction(java.lang.Long returnAction)
  throws isf.servlets.InvalidResult;

		class __CenBdiIgConfigPatamar__ extends ExchangeStructure {

			private int nInitialSimpleDefinition;
		
			protected __CenBdiIgConfigPatamar__(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);

				ExchangeVariable[] arrExchangeVariableTemplate=
                    new ExchangeVariable[]{
                        new ExchangeVariable_Long( "return_action", "if ok or not", true)
        
                };

	            nInitialSimpleDefinition=
	               appendSimpleDefinitions(arrExchangeVariableTemplate);

			}
		
			public __CenBdiIgConfigPatamar__()
			{
				this("CenBdiIgConfigPatamar", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
			}

		
		/**
		 * Offset 0 is the only simple slot, the one registered by the template above; the write
		 * and the update must target the same definition.
		 */
		public void setReturnAction(java.lang.Long return_action)
			    		throws isf.servlets.InvalidResult
			    	{
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], return_action);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			    	}

		}
		
       
}
