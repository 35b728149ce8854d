/*
 * Builds the reply to the recalculation request: a result code, a message and a generation-date
 * string, each written through its own setter. The constructor appends the three definitions in
 * that order. Each setter writes its value at base index plus 0, 1 or 2, then calls
 * updateSimpleStructure on the same definition. It extends ExchangeStructure2 and, unlike the
 * insert/delete result, keeps no Session.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiIgMeasuresRecalcResult extends Result,IValidable
{

	void setResult (Long myresult) throws InvalidResult;

	void setMessage (String mymessage) throws InvalidResult;

	void setFechaGen (String myfechaGen) throws InvalidResult;

	static class __CenBdiIgMeasuresRecalc__ extends ExchangeStructure2
	{
		
		protected __CenBdiIgMeasuresRecalc__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("result","0 for success, fail otherwise"), 
				new ExchangeVariable_String ("message","Returned Message."), 
				new ExchangeVariable_String ("fechaGen","String with generation date"), 
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}
		
		public __CenBdiIgMeasuresRecalc__ ()
		{
			this ("CenBdiIgMeasuresRecalc",false,false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
			
		}
		
		private int nInitialSimpleDefinition;
		

		public void setResult (Long myresult) throws InvalidResult
		{
			// The write and the update use the same offset. If they differ, the refreshed
			// definition is not the one written.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0],myresult);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		

		public void setMessage (String mymessage) throws InvalidResult
		{
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1],mymessage);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		

		public void setFechaGen (String myfechaGen) throws InvalidResult
		{
			// Offset 2 is fechaGen, the last definition. It carries the generation date back as a
			// String, like the request's fechaGen field.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2],myfechaGen);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		

	}

}
