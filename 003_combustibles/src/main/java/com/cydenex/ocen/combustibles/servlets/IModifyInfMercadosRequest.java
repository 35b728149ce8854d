/*
 * Defines a request for modifying market-information values: a root holding one list, whose
 * repeatable entries each carry a record id, a new Double value, the record's OptimistLock value
 * and a comment. Each level appends its definitions to the superclass ones and stores the returned
 * offset, and getters read at offset plus position. Public constructors delegate to the protected
 * ones and then install a StructureArrangerNudeImpl, so definitions exist before the arranger
 * does. A handler gets the list from the root, then reads each entry by index up to the count.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyInfMercadosRequest extends Request, IValidable
{
	public ModConceptList getModConceptList() throws InvalidRequest;

	public static class __ModifyInfMercados__ extends ExchangeStructure
	{
		/**
		 * Offset of the single appended complex definition, the list read by getModConceptList.
		 */
		private int initialComplexDefinition;

		protected __ModifyInfMercados__(String name, boolean repeatable, boolean mandatory)
		{
			super(name, mandatory, repeatable);
			ExchangeStructure[] complexDefinitions = {new ModConceptList()};
			initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __ModifyInfMercados__()
		{
			this("modifyInfMercados", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ModConceptList getModConceptList() throws InvalidRequest
		{
			// Reads only instance 0 of the list slot, so the root yields a single list.
			return (ModConceptList) readFinalStructureForRead(initialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class ModConceptList extends ExchangeStructure
	{
		private int initialComplexDefinition;

		protected ModConceptList(String name, boolean repeatable, boolean mandatory)
		{
			super(name, mandatory, repeatable);
			// The list declares one entry type; both the count and the indexed getter read the
			// same slot at offset plus 0.
			ExchangeStructure[] complexDefinitions = {new ModConceptData()};
			initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ModConceptList()
		{
			this("modConceptList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getModConceptDataCount() throws InvalidRequest
		{
			return readFinalStructureForRead(initialComplexDefinition + 0).readInstanceCount();
		}

		public ModConceptData getModConceptData(int index) throws InvalidRequest
		{
			// Expects 0 <= index < getModConceptDataCount(); with 2 entries, index 1 is the last.
			return (ModConceptData) readFinalStructureForRead(initialComplexDefinition + 0).readInstance(index);
		}

		public static class ModConceptData extends ExchangeStructure
		{
			private int initialSimpleDefinition;

			protected ModConceptData(String name, boolean repeatable, boolean mandatory)
			{
				super(name, mandatory, repeatable);
				// Order drives the getters: 0 id, 1 new value, 2 lock value, 3 comment; the Double
				// and the comment use the two-argument constructor, the two Longs pass true.
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("idModConceptValores", "identificador correspondiente al campo N_CONC_MERC_VALORES", true), new ExchangeVariable_Double("valorModConceptValores", "valor nuevo por el que se va a modificar el ya existente"), new ExchangeVariable_Long("idModOptimistLock", "valor de OptimistLock de cada registro", true), new ExchangeVariable_String("comentario", "comentario parametrizado mediante la constante CENCMB_PARAM_FUNC_COMB")};
				initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ModConceptData()
			{
				// Passing true in the last slot, which the protected constructor treats as
				// repeatable, is what lets the list hold several entries.
				this("modConceptData", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdModConceptValores() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[initialSimpleDefinition + 0], false);
			}

			public Double getValorModConceptValores() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[initialSimpleDefinition + 1], false);
			}

			public Long getIdModOptimistLock() throws InvalidRequest
			{
				// The lock value is read at offset plus 2, between the new value and the comment.
				return (Long) readFieldValue(simpleDefinitions[initialSimpleDefinition + 2], false);
			}

			public String getComentario() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[initialSimpleDefinition + 3], false);
			}
		}
	}
}
