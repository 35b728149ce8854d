/*
 * Declares the result payload for CenMan_RP_DeleteDetailedElementRevision, a single structure
 * whose only field is the Long id_elemento. setIdElemento finds that definition at the stored
 * offset + 0 and writes the value there. It then passes the same definition to
 * updateSimpleStructure.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPDeleteDetailedElementRevisionResult extends Result,IValidable {

	public void setIdElemento(Long id_elemento)throws InvalidResult;


	static class __CenManRPDeleteDetailedElementRevision__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPDeleteDetailedElementRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_elemento","You go of the element revision that is going away to save",true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPDeleteDetailedElementRevision__() {
			this("CenMan_RP_DeleteDetailedElementRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdElemento(Long id_elemento) throws InvalidResult {
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], id_elemento);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

}
