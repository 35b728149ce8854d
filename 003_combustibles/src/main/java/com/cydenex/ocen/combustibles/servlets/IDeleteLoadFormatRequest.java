/*
 * Defines a request that names one load format by its identifier together with its OptimistLock
 * value. The root holds a single complex definition, LoadFormat, which a handler obtains with
 * getLoadFormat and then reads its two Long fields from. Both levels assign their definition
 * arrays directly, so positions start at zero.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteLoadFormatRequest extends Request, IValidable
{
	public LoadFormat getLoadFormat() throws InvalidRequest;

	public static class __DeleteLoadFormat__ extends ExchangeStructure
	{

		public __DeleteLoadFormat__()
		{
			super("DeleteLoadFormat", false, false);
			ExchangeStructure[] complexDefinitions = {new LoadFormat()};
			this.complexDefinitions = complexDefinitions;
		}

		public LoadFormat getLoadFormat() throws InvalidRequest
		{
			// Returns the first instance of the only complex definition; the root declares no
			// other structure.
			return (LoadFormat) readFinalStructureForRead(0).readInstance(0);
		}
	}

	public static class LoadFormat extends ExchangeStructure
	{

		public LoadFormat()
		{
			super("LoadFormat", false, true);
			// The lock value sits at position 0 and the format id at 1, the reverse of the order
			// in the sibling delete request, and the getters below depend on exactly this order.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock de cada registro", true), new ExchangeVariable_Long("idLoadFormat", "Identificador del formato", true)};
			this.simpleDefinitions = simpleDefinitions;
		}

		public Long getIdOptimistLock() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[0], false);
		}

		public Long getIdLoadFormat() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[1], false);
		}
	}
}
