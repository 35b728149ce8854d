/*
 * Declares the shape of the consolidation request: a top structure holding one list, whose
 * repeated entries each carry a value-record id and its OptimistLock value as Long.
 * ConsolidateInfMercadosRequestDOMImpl fills __ConsolidateInfMercados__ and reads the request
 * through these getters.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IConsolidateInfMercadosRequest extends Request, IValidable
{
	public ConsConceptList getConsConceptList() throws InvalidRequest;
	static class __ConsolidateInfMercados__ extends ExchangeStructure
	{
		public __ConsolidateInfMercados__()
		{
			super("consolidateInfMercados", false, false);
			
			ExchangeStructure[] acfstrComplex = new ExchangeStructure[1];
			acfstrComplex[0] = new ConsConceptList();
			complexDefinitions = acfstrComplex;
		}
		public ConsConceptList getConsConceptList() throws InvalidRequest
		{
			// Slot 0 of complexDefinitions is the ConsConceptList set in the constructor, and only
			// its first instance is returned.
			return (ConsConceptList) readFinalStructureForRead(0).readInstance(0);
		}
	}

	static class ConsConceptList extends ExchangeStructure
	{
		public ConsConceptList()
		{
			super("consConceptList", false, true);
			
			ExchangeStructure[] acfstrComplex = new ExchangeStructure[1];
			acfstrComplex[0] = new ConsConceptData();
			complexDefinitions = acfstrComplex;
		}
		public int getConsConceptDataCount() throws InvalidRequest
		{
			// Counts the ConsConceptData instances under slot 0; use this count as the bound when
			// calling getConsConceptData by index.
			return readFinalStructureForRead(0).readInstanceCount();
		}
		public ConsConceptData getConsConceptData(int nIndex) throws InvalidRequest
		{
			return (ConsConceptData) readFinalStructureForRead(0).readInstance(nIndex);
		}
		
		public static class ConsConceptData extends ExchangeStructure
		{
			public ConsConceptData()
			{
				super("consConceptData", true, false);

				ExchangeVariable[] acfvDefs = new ExchangeVariable[2];
				// idConsConceptValores is described as the N_CONC_MERC_VALORES field, which is
				// also the name of the first column of the rows in IConsultaInfMercadosResult.
				acfvDefs[0] = new ExchangeVariable_Long("idConsConceptValores", "identificador correspondiente al campo N_CONC_MERC_VALORES", true);
				acfvDefs[1] = new ExchangeVariable_Long("idConsOptimistLock", "valor de OptimistLock de cada registro", true);

				simpleDefinitions = acfvDefs;
			}
			public Long getIdConsConceptValores() throws InvalidRequest
			{
				// The indexes 0 and 1 are tied to the order of acfvDefs above; reordering that
				// array swaps what the two getters return.
				return (Long) readFieldValue(simpleDefinitions[0], false);
			}
			public Long getIdConsOptimistLock() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[1], false);
			}
		}
	}
}
