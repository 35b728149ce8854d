/*
 * Describes the request of a suppliers query: a root ExchangeStructure with one Long field named
 * SupplyId and a StructureArrangerNudeImpl arranger. Handlers read the value through getSupplyId,
 * which the interface declares for the implementing request.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmIsgaSuppliersQueryRequest extends Request, IValidable {

	public static class __CenmanEmIsgaSuppliersQuery__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenmanEmIsgaSuppliersQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("SupplyId", "id_rpto", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenmanEmIsgaSuppliersQuery__() {
			this("cenman_em_isga_suppliers_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		
		public java.lang.Long getSupplyId() throws InvalidRequest {
			// Reads offset 0 with a false flag and casts to Long, matching the
			// ExchangeVariable_Long definition; there is no exists helper, so InvalidRequest
			// reaches the caller.
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		
	}
	
	public java.lang.Long getSupplyId() throws InvalidRequest;


}
