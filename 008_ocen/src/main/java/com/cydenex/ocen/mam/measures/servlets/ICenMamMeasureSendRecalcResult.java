/*
 * Builds the reply of the measure recalculation service as one structure holding a single Long
 * under "result". Callers fill it through setResult, which stores the value and then refreshes the
 * structure so the new value is carried in the reply.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public
interface ICenMamMeasureSendRecalcResult
extends Result, IValidable
{
	static public
	class __CenMamMeasureSendRecalc__
	extends ExchangeStructure
	{
		final private int
			nInitialSimpleDefinition;

		protected __CenMamMeasureSendRecalc__(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bIsOptional, bRepeat);

			ExchangeVariable[] arrSimpleDefinition=new ExchangeVariable[]{
				new ExchangeVariable_Long("result", "")
			};
			// The returned offset locates "result" among the simple definitions; setResult writes
			// index offset+0, so the order of this array fixes that index.
			nInitialSimpleDefinition=appendSimpleDefinitions(arrSimpleDefinition);
		}

		/**
		 *	It builds the arranger, necessary to create a type
		*/
		public __CenMamMeasureSendRecalc__(){
			this("CenMamMeasureSendRecalc", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public
		void setResult(Long result)
		throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], result);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}

	public
	void setResult(Long result)
	throws InvalidResult;
}
