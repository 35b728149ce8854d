/*
 * Describes the request that deletes a load format. A root DeleteLoadFormat structure holds one
 * LoadFormat, read through getLoadFormat, whose two Long fields give the format identifier and its
 * optimistic-lock value.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteLoadFormatRequest extends Request, IValidable {
	public LoadFormat getLoadFormat() throws InvalidRequest;

	static public class __DeleteLoadFormat__ extends ExchangeStructure {
		public __DeleteLoadFormat__() {
			super("DeleteLoadFormat", false, false);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new LoadFormat()
			};

			this.complexDefinitions = complexDefinitions;
		}

		public LoadFormat getLoadFormat() throws InvalidRequest {
			// Reads the first instance of complex definition 0, the only complex definition
			// declared here.
			return (LoadFormat)readFinalStructureForRead(0).readInstance(0);
		}
	}

	static public class LoadFormat extends ExchangeStructure {
		public LoadFormat() {
			super("LoadFormat", false, true);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock de cada registro", true),
				new ExchangeVariable_Long("idLoadFormat", "Identificador del formato", true)
			};

			// Here the lock value sits at index 0 and the format id at index 1, the reverse of the
			// order InfMercadosData uses, and the getters below follow these positions.
			this.simpleDefinitions = simpleDefinitions;
		}

		public Long getIdOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[0], false);
		}

		public Long getIdLoadFormat() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[1], false);
		}

	}
}
