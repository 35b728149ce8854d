/*
 * Describes the delete request for market information records as nested exchange structures. A
 * root deleteInfMercados holds one infMercadosDataList, and that list holds a sequence of
 * infMercadosData items, each carrying a record id and that record's optimistic-lock value.
 * Callers go from the root's getInfMercadosDataList to getInfMercadosDataCount, then call
 * getInfMercadosData(n) for each n from 0 up to the count minus one.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteInfMercadosRequest extends Request, IValidable {
	public InfMercadosDataList getInfMercadosDataList() throws InvalidRequest;

	static public class __DeleteInfMercados__ extends ExchangeStructure {
		public __DeleteInfMercados__() {
			super("deleteInfMercados", false, false);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new InfMercadosDataList()
			};

			// Assigning the array directly, rather than appending it, makes the list the complex
			// definition at index 0, which is the literal index the getter below reads.
			this.complexDefinitions = complexDefinitions;
		}

		public InfMercadosDataList getInfMercadosDataList() throws InvalidRequest {
			return (InfMercadosDataList)readFinalStructureForRead(0).readInstance(0);
		}
	}

	static public class InfMercadosDataList extends ExchangeStructure {
		public InfMercadosDataList() {
			super("infMercadosDataList", false, true);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new InfMercadosData()
			};

			this.complexDefinitions = complexDefinitions;
		}

		public int getInfMercadosDataCount() throws InvalidRequest {
			return readFinalStructureForRead(0).readInstanceCount();
		}

		/**
		 * n indexes the repeated items; valid values run from 0 to one less than
		 * getInfMercadosDataCount.
		 */
		public InfMercadosData getInfMercadosData(int n) throws InvalidRequest {
			return (InfMercadosData)readFinalStructureForRead(0).readInstance(n);
		}

		static public class InfMercadosData extends ExchangeStructure {
			public InfMercadosData() {
				super("infMercadosData", true, false);

				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("idConcMercValores", "Campo N_CONC_MERC_VALORES", true),
					new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock de cada registro", true)
				};

				// The accessors below use the fixed positions 0 and 1 in this array, so reordering
				// the two entries would swap which Long each getter returns.
				this.simpleDefinitions = simpleDefinitions;
			}

			public Long getIdConcMercValores() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[0], false);
			}

			public Long getIdOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[1], false);
			}

		}
	}
}
