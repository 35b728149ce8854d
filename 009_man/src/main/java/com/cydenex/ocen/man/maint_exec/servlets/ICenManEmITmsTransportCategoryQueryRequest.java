/*
 * Defines the request of a transport category query, carrying two String fields, Company and
 * System, read through getCompany and getSystem. The constructor registers both fields in one
 * list, and each getter reads the slot at the stored base offset plus the field's position in that
 * list.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmITmsTransportCategoryQueryRequest extends Request, IValidable {
	
	public abstract String getCompany () throws InvalidRequest;
	public abstract String getSystem () throws InvalidRequest;
	
	class __CenManEmITmsTransportCategoryQuery__ extends ExchangeStructure {
		
		protected __CenManEmITmsTransportCategoryQuery__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
							new ExchangeVariable_String ("Company", "Company Code", true ), 
							new ExchangeVariable_String ("System", "System's name", true )
							}; 
							
			// Company sits at position 0 and System at 1, so swapping the list entries would swap
			// what the two getters return.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public __CenManEmITmsTransportCategoryQuery__ () {
		
			this("CenManEmITmsTransportCategoryQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public String getCompany () throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public String getSystem () throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	
		private int nInitialSimpleDefinition;
	}
}
