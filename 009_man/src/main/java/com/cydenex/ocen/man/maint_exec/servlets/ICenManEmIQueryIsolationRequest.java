/*
 * Describes the request of an isolation query: a structure whose only field is the String
 * work_order, labelled "Work Order", read through getWorkOrder. The no-argument constructor fixes
 * the message name and attaches a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmIQueryIsolationRequest extends Request, IValidable {
	
	public abstract String getWorkOrder () throws InvalidRequest;
	
	class __CenManEmIQueryIsolation__ extends ExchangeStructure {
		
		protected __CenManEmIQueryIsolation__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
							new ExchangeVariable_String ("work_order", "Work Order", true ) 
							}; 
							
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public __CenManEmIQueryIsolation__ () {
		
			this("CenMan_Em_I_Query_Isolation", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public String getWorkOrder () throws InvalidRequest {
			// The cast assumes the slot holds a String, matching the ExchangeVariable_String
			// registered at position 0. Any other stored type would raise ClassCastException here.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	
		private int nInitialSimpleDefinition;
	}
}
