/*
 * Defines a flat request with three simple fields: a Long format identifier, a file value and an
 * environment value, all String except the first. Fields are appended to the superclass
 * definitions rather than assigned, so the constructor records the offset where they start and
 * each getter adds its own position to that offset. The public constructor delegates to the
 * protected one and only then installs a StructureArrangerNudeImpl over the finished structure.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ILoadFileInfMercadosRequest extends Request, IValidable
{
	public Long getIdFormato() throws InvalidRequest;

	public String getFichero() throws InvalidRequest;

	public String getEntorno() throws InvalidRequest;

	public static class __LoadFileInfMercados__ extends ExchangeStructure
	{
		/**
		 * Offset returned by appendSimpleDefinitions; getters add 0, 1 or 2 to it, so it must be
		 * set before any getter runs.
		 */
		private int initialSimpleDefinition;

		protected __LoadFileInfMercados__(String name, boolean repeatable, boolean mandatory)
		{
			// The parameters arrive as repeatable then mandatory but are handed to the superclass
			// as mandatory then repeatable.
			super(name, mandatory, repeatable);
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("idFormato", "Identificador del formato", true), new ExchangeVariable_String("fichero", "Fichero de datos", true), new ExchangeVariable_String("entorno", "Entorno", true)};
			initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __LoadFileInfMercados__()
		{
			this("loadFileInfMercados", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdFormato() throws InvalidRequest
		{
			// With an offset of 0 this reads slot 0, idFormato; with an offset of 2 it would read
			// slot 2, and entorno would then be at slot 4.
			return (Long) readFieldValue(simpleDefinitions[initialSimpleDefinition + 0], false);
		}

		public String getFichero() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[initialSimpleDefinition + 1], false);
		}

		public String getEntorno() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[initialSimpleDefinition + 2], false);
		}
	}
}
