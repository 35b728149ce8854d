/*
 * Defines a request for modifying a load format: one structure with the format's lock value, id
 * and name, and one list of concept entries each holding an order number and a concept id. Both
 * structures sit in the root's complex definitions, with the format data at slot 0 and the concept
 * list at slot 1. Definition arrays are assigned directly, so every getter uses a fixed position
 * counted from zero.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IModifyLoadFormatRequest extends Request, IValidable
{
	public LoadFormatData getLoadFormatData() throws InvalidRequest;

	public ConceptList getConceptList() throws InvalidRequest;

	public static class __ModifyLoadFormat__ extends ExchangeStructure
	{

		public __ModifyLoadFormat__()
		{
			super("modifyLoadFormat", false, false);
			// This array order is what getLoadFormatData (slot 0) and getConceptList (slot 1)
			// depend on.
			ExchangeStructure[] complexDefinitions = {new LoadFormatData(), new ConceptList()};
			this.complexDefinitions = complexDefinitions;
		}

		public LoadFormatData getLoadFormatData() throws InvalidRequest
		{
			return (LoadFormatData) readFinalStructureForRead(0).readInstance(0);
		}

		public ConceptList getConceptList() throws InvalidRequest
		{
			// Reads instance 0 of slot 1; swapping the array entries above would make this cast to
			// ConceptList fail.
			return (ConceptList) readFinalStructureForRead(1).readInstance(0);
		}
	}

	public static class LoadFormatData extends ExchangeStructure
	{

		public LoadFormatData()
		{
			super("LoadFormatData", false, false);
			// Positions: 0 lock value, 1 format id, 2 format name, matching the three getters
			// below.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock de cada registro", true), new ExchangeVariable_Long("idFormato", "Campo Formato de cada registro", true), new ExchangeVariable_String("nombreFormato", "Nombre del formato de carga", true)};
			this.simpleDefinitions = simpleDefinitions;
		}

		public Long getIdOptimistLock() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[0], false);
		}

		public Long getIdFormato() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[1], false);
		}

		public String getNombreFormato() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[2], false);
		}
	}

	public static class ConceptList extends ExchangeStructure
	{

		public ConceptList()
		{
			// The list passes true as its last flag while LoadFormatData passes false, and its
			// entries in turn pass true in the second slot.
			super("ConceptList", false, true);
			ExchangeStructure[] complexDefinitions = {new LoadConceptFormatData()};
			this.complexDefinitions = complexDefinitions;
		}

		public int getLoadConceptFormatDataCount() throws InvalidRequest
		{
			return readFinalStructureForRead(0).readInstanceCount();
		}

		public LoadConceptFormatData getLoadConceptFormatData(int index) throws InvalidRequest
		{
			return (LoadConceptFormatData) readFinalStructureForRead(0).readInstance(index);
		}

		public static class LoadConceptFormatData extends ExchangeStructure
		{

			public LoadConceptFormatData()
			{
				// Each entry pairs an order number with a concept id; entries are reached only
				// through the count and indexed getter of ConceptList.
				super("loadConceptFormatData", true, false);
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("idOrden", "Orden de los conceptos", true), new ExchangeVariable_Long("idConcepto", "Identificador del concepto", true)};
				this.simpleDefinitions = simpleDefinitions;
			}

			public Long getIdOrden() throws InvalidRequest
			{
				// Order number at position 0, concept id at position 1.
				return (Long) readFieldValue(simpleDefinitions[0], false);
			}

			public Long getIdConcepto() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[1], false);
			}
		}
	}
}
