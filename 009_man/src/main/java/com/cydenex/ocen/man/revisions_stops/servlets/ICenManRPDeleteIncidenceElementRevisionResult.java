/*
 * Declares the result payload for CenMan_RP_DeleteIncidenceElementRevision, whose single Long
 * field resultado is filled by setResultado. The field's description maps 1 to true and 0 to
 * false. The setter boxes its primitive argument before writing it, then calls
 * updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPDeleteIncidenceElementRevisionResult extends Result,IValidable {

	public void setResultado(long resultado)throws InvalidResult;


	static class __CenManRPDeleteIncidenceElementRevision__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPDeleteIncidenceElementRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("resultado","true 1, false 0",true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPDeleteIncidenceElementRevision__() {
			this("CenMan_RP_DeleteIncidenceElementRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResultado(long resultado) throws InvalidResult {
			// Wrapping the primitive with new Long means this setter can never write null, unlike
			// the boxed-Long setters of the other results.
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], new Long(resultado));
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

}
