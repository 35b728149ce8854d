/*
 * Builds a two-level result payload: an outer structure named CenBdiIgConfigSearchFree whose only
 * child definition is a GlobalResult, which carries a Long result code and a String message. Each
 * constructor appends its child definitions and keeps the index that the append call returns.
 * Setters reach a child at that index plus a fixed offset. A caller fills a GlobalResult with
 * setResult and setMessage, then passes it to setGlobalResult on the outer structure.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiIgConfigSearchFreeResult extends Result, IValidable
{
	public void setGlobalResult(com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigSearchFreeResult.GlobalResult value) throws InvalidResult;

	static class __CenBdiIgConfigSearchFree__ extends ExchangeStructure
	{
		/**
		 * Start index returned when the GlobalResult definition was appended; offset 0 from it
		 * selects that definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected __CenBdiIgConfigSearchFree__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] argsComplexDefinitions = { new GlobalResult() };
			nInitialComplexDefinition = appendComplexDefinitions(argsComplexDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public __CenBdiIgConfigSearchFree__()
		{
			this("CenBdiIgConfigSearchFree", false, false);
			// Only the public constructor installs an arranger, so a structure built through the
			// protected constructor alone has none.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Escribe el valor del campo tipo GlobalResult
		 */
		public void setGlobalResult(com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigSearchFreeResult.GlobalResult value) throws InvalidResult
		{
			// Stores value as the single instance of the GlobalResult child, then passes that same
			// definition to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	static class GlobalResult extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected GlobalResult(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The array order fixes the setter offsets: result is 0 and message is 1, so inserting
			// a field here shifts both.
			ExchangeVariable[] argsSimpleDefinitions = { new ExchangeVariable_Long("result", "cod return", true),  new ExchangeVariable_String("message", "Texto del mensaje en caso de error")  };
			nInitialSimpleDefinition = appendSimpleDefinitions(argsSimpleDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public GlobalResult()
		{
			this("GlobalResult", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Escribe el valor del campo tipo Long
		 */
		public void setResult(java.lang.Long value) throws InvalidResult
		{
			// Writes through the definition at offset 0 and then updates that same definition, in
			// this order.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		/**
		 * Escribe el valor del campo tipo String
		 */
		public void setMessage(java.lang.String value) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
