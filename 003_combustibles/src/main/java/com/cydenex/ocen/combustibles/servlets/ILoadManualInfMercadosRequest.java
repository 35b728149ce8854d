/*
 * Defines a request for manually loading values: one identifier structure naming the
 * N_CONC_MERC_VALORES record, plus a list of entries each carrying a Double value, a date and a
 * comment. Every structure appends its definitions to those of the superclass and keeps the
 * starting offset, and each getter reads at that offset plus its fixed position. Each public
 * constructor delegates to the protected one to build the definitions and then installs a
 * StructureArrangerNudeImpl. A handler reads the identifier, then walks the list by count and
 * index, reading the three fields of each entry.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ILoadManualInfMercadosRequest extends Request, IValidable
{
	public IdentifLoadManConceptValores getIdentifLoadManConceptValores() throws InvalidRequest;

	public LoadManConceptList getLoadManConceptList() throws InvalidRequest;

	public static class __LoadManualInfMercados__ extends ExchangeStructure
	{
		/**
		 * Starting offset of this structure's complex definitions: the identifier is at offset
		 * plus 0 and the list at offset plus 1.
		 */
		private int initialComplexDefinition;

		protected __LoadManualInfMercados__(String name, boolean repeatable, boolean mandatory)
		{
			// The protected constructor's parameter order is repeatable, mandatory, while the
			// superclass receives mandatory before repeatable.
			super(name, mandatory, repeatable);
			ExchangeStructure[] complexDefinitions = {new IdentifLoadManConceptValores(), new LoadManConceptList()};
			initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __LoadManualInfMercados__()
		{
			this("loadManualInfMercados", false, false);
			// The arranger is installed only after the delegated constructor has appended all
			// definitions, so it is created over a structure whose definitions are complete.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public IdentifLoadManConceptValores getIdentifLoadManConceptValores() throws InvalidRequest
		{
			// Takes instance 0 of the identifier slot; the list's getter uses the next slot.
			return (IdentifLoadManConceptValores) readFinalStructureForRead(initialComplexDefinition + 0).readInstance(0);
		}

		public LoadManConceptList getLoadManConceptList() throws InvalidRequest
		{
			return (LoadManConceptList) readFinalStructureForRead(initialComplexDefinition + 1).readInstance(0);
		}
	}

	public static class IdentifLoadManConceptValores extends ExchangeStructure
	{
		private int initialSimpleDefinition;

		protected IdentifLoadManConceptValores(String name, boolean repeatable, boolean mandatory)
		{
			super(name, mandatory, repeatable);
			// One Long field, so the getter below always reads the appended offset plus 0.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("idLoadManConceptValores", "identificador correspondiente al campo N_CONC_MERC_VALORES", true)};
			initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public IdentifLoadManConceptValores()
		{
			this("identifLoadManConceptValores", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdLoadManConceptValores() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[initialSimpleDefinition + 0], false);
		}
	}

	public static class LoadManConceptList extends ExchangeStructure
	{
		private int initialComplexDefinition;

		protected LoadManConceptList(String name, boolean repeatable, boolean mandatory)
		{
			super(name, mandatory, repeatable);
			ExchangeStructure[] complexDefinitions = {new LoadManConceptData()};
			initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public LoadManConceptList()
		{
			this("loadManConceptList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getLoadManConceptDataCount() throws InvalidRequest
		{
			// Gives the upper bound for getLoadManConceptData: with 4 entries, indexes 0 to 3 are
			// valid.
			return readFinalStructureForRead(initialComplexDefinition + 0).readInstanceCount();
		}

		public LoadManConceptData getLoadManConceptData(int index) throws InvalidRequest
		{
			return (LoadManConceptData) readFinalStructureForRead(initialComplexDefinition + 0).readInstance(index);
		}

		public static class LoadManConceptData extends ExchangeStructure
		{
			private int initialSimpleDefinition;

			protected LoadManConceptData(String name, boolean repeatable, boolean mandatory)
			{
				super(name, mandatory, repeatable);
				// Position fixes the getter: 0 is the Double value, 1 the date, 2 the comment; the
				// value and comment use the two-argument variable constructor while the date
				// passes a third argument of true.
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Double("valorDelConceptValores", "valor que se va a insertar"), new ExchangeVariable_Date("loadManFecConcepto", "fecha correspondiente al campo FEC_CONCEPTO_VALOR", true), new ExchangeVariable_String("comentario", "comentario parametrizado mediante la constante CENCMB_PARAM_FUNC_COMB")};
				initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public LoadManConceptData()
			{
				// Unlike the other structures in this request, the entry type passes true in the
				// last constructor slot, which marks it as repeatable, so the list can hold many
				// entries.
				this("loadManConceptData", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Double getValorDelConceptValores() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[initialSimpleDefinition + 0], false);
			}

			public Date getLoadManFecConcepto() throws InvalidRequest
			{
				// The result is cast to java.util.Date; if the array order changed and a different
				// type sat at offset plus 1, this cast would fail at run time.
				return (Date) readFieldValue(simpleDefinitions[initialSimpleDefinition + 1], false);
			}

			public String getComentario() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[initialSimpleDefinition + 2], false);
			}
		}
	}
}
