/*
 * Defines a request for creating a load format: one structure with a periodicity code and a format
 * name, and one list of entries each holding an order number and a concept id. The root stores
 * both in its complex definitions, format at slot 0 and list at slot 1, and each getter reads
 * instance 0 of its slot. LoadFormat and LoadFormatData here are nested in this interface,
 * separate from the types of the same names in the other request interfaces.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface INewLoadFormatRequest extends Request, IValidable
{
	public LoadFormat getLoadFormat() throws InvalidRequest;

	public LoadFormatList getLoadFormatList() throws InvalidRequest;

	public static class __NewLoadFormat__ extends ExchangeStructure
	{

		public __NewLoadFormat__()
		{
			super("NewLoadFormat", false, false);
			// Slot order is fixed: getLoadFormat reads slot 0 and getLoadFormatList reads slot 1.
			ExchangeStructure[] complexDefinitions = {new LoadFormat(), new LoadFormatList()};
			this.complexDefinitions = complexDefinitions;
		}

		public LoadFormat getLoadFormat() throws InvalidRequest
		{
			return (LoadFormat) readFinalStructureForRead(0).readInstance(0);
		}

		public LoadFormatList getLoadFormatList() throws InvalidRequest
		{
			// Only the first instance of the list slot is returned.
			return (LoadFormatList) readFinalStructureForRead(1).readInstance(0);
		}
	}

	/**
	 * Unlike the LoadFormat of the delete request, this one holds two String fields and passes
	 * false in both flag positions.
	 */
	public static class LoadFormat extends ExchangeStructure
	{

		public LoadFormat()
		{
			super("LoadFormat", false, false);
			// Position 0 is CodPeriodicidad and 1 is NomFormato; field names here start with a
			// capital letter, unlike the other requests.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodPeriodicidad", "Periodicidad del concepto", true), new ExchangeVariable_String("NomFormato", "Nombre del formato de carga", true)};
			this.simpleDefinitions = simpleDefinitions;
		}

		public String getCodPeriodicidad() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[0], false);
		}

		public String getNomFormato() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[1], false);
		}
	}

	public static class LoadFormatList extends ExchangeStructure
	{

		public LoadFormatList()
		{
			super("LoadFormatList", false, true);
			ExchangeStructure[] complexDefinitions = {new LoadFormatData()};
			this.complexDefinitions = complexDefinitions;
		}

		public int getLoadFormatDataCount() throws InvalidRequest
		{
			return readFinalStructureForRead(0).readInstanceCount();
		}

		public LoadFormatData getLoadFormatData(int index) throws InvalidRequest
		{
			return (LoadFormatData) readFinalStructureForRead(0).readInstance(index);
		}

		/**
		 * Nested inside LoadFormatList, so it is distinct from the top-level LoadFormatData of the
		 * modify request.
		 */
		public static class LoadFormatData extends ExchangeStructure
		{

			public LoadFormatData()
			{
				super("LoadFormatData", true, false);
				// Orden at position 0 and IdConcepto at position 1, read by getOrden and
				// getIdConcepto respectively.
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("Orden", "Orden de los conceptos", true), new ExchangeVariable_Long("IdConcepto", "Id del concepto", true)};
				this.simpleDefinitions = simpleDefinitions;
			}

			public Long getOrden() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[0], false);
			}

			public Long getIdConcepto() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[1], false);
			}
		}
	}
}
