/*
 * Defines the shape of a request that carries a list of market-information records, each
 * identified by its N_CONC_MERC_VALORES id and the record's OptimistLock value. The root structure
 * holds exactly one complex definition, the list, and the list holds one repeatable entry type
 * with two Long fields. A handler reads it top down: the list from the root, then the entry count,
 * then each entry by index, then its two fields.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteInfMercadosRequest extends Request, IValidable
{
	public InfMercadosDataList getInfMercadosDataList() throws InvalidRequest;

	public static class __DeleteInfMercados__ extends ExchangeStructure
	{

		public __DeleteInfMercados__()
		{
			super("deleteInfMercados", false, false);
			ExchangeStructure[] complexDefinitions = {new InfMercadosDataList()};
			this.complexDefinitions = complexDefinitions;
		}

		public InfMercadosDataList getInfMercadosDataList() throws InvalidRequest
		{
			// Reads instance 0 of complex definition 0, so only the first list instance is ever
			// returned even if more were sent.
			return (InfMercadosDataList) readFinalStructureForRead(0).readInstance(0);
		}
	}

	public static class InfMercadosDataList extends ExchangeStructure
	{

		public InfMercadosDataList()
		{
			super("infMercadosDataList", false, true);
			ExchangeStructure[] complexDefinitions = {new InfMercadosData()};
			this.complexDefinitions = complexDefinitions;
		}

		public int getInfMercadosDataCount() throws InvalidRequest
		{
			// The count comes from the same definition slot that getInfMercadosData reads, so
			// valid indexes run from 0 to count minus one; with 3 entries that is 0, 1 and 2.
			return readFinalStructureForRead(0).readInstanceCount();
		}

		public InfMercadosData getInfMercadosData(int index) throws InvalidRequest
		{
			return (InfMercadosData) readFinalStructureForRead(0).readInstance(index);
		}

		public static class InfMercadosData extends ExchangeStructure
		{

			public InfMercadosData()
			{
				super("infMercadosData", true, false);
				// The getters address fields by position in this array, 0 for idConcMercValores
				// and 1 for idOptimistLock, so reordering it would make each getter return the
				// other field.
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("idConcMercValores", "Campo N_CONC_MERC_VALORES", true), new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock de cada registro", true)};
				this.simpleDefinitions = simpleDefinitions;
			}

			public Long getIdConcMercValores() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[0], false);
			}

			public Long getIdOptimistLock() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[1], false);
			}
		}
	}
}
