/*
 * Describes the request of a business-unit query: a root structure with a single company string,
 * built on ExchangeStructure with a StructureArrangerNudeImpl arranger rather than the
 * ExchangeStructure3 variant. Handlers read the value through getCompany, which the interface
 * declares for the implementing request.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmIofBusinessUnitQueryRequest extends Request, IValidable {

	public static class __CenmanEmIofBusinessUnitQuery__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenmanEmIofBusinessUnitQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("company", "company", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenmanEmIofBusinessUnitQuery__() {
			this("cenman_em_iof_business_unit_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		
		public java.lang.String getCompany() throws InvalidRequest {
			// Reads the slot at offset 0 with a false flag and casts it to String; there is no
			// exists helper here, so callers handle InvalidRequest themselves.
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		
	}
	
	public java.lang.String getCompany() throws InvalidRequest;


}
