/*
 * Reads an incoming update request as a tree of exchange structures: the root holds one
 * ForTpPosibles block, which carries a Cod_Sub_Element code and a repeatable list of Row entries,
 * each with two codes, three string flags and an Optimist_Lock number. Each protected constructor
 * registers its definitions with the base class and keeps the offset it gets back, and every
 * getter reads at that offset plus a fixed position, so the order of a definition array and the
 * getter indices must stay in step. Callers go from getForTpPosibles to getRowCount and getRow(i),
 * then to the field getters.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract that exposes only the top-level block; the root class below declares a getter
 * with the same signature over the structure definitions.
 */
public interface ICenBdiForUpdateTpPosiblesRequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public ForTpPosibles getForTpPosibles() throws isf.servlets.InvalidRequest;



	/**
	 * <p>La clase __CenBdiForUpdateTpPosibles__
	 * <br>Estructura raiz de la peticion, contiene la estructura ForTpPosibles
	 * </p>
	 */
	public static class __CenBdiForUpdateTpPosibles__ extends isf.servlets.ExchangeStructure
	{
		// ************* ESTRUCTURAS ***************
		private int nInitialComplexDefinition;

		protected __CenBdiForUpdateTpPosibles__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] definedComplexVariables = { new ForTpPosibles() };
			// appendComplexDefinitions returns where these definitions start in the inherited
			// list, so getters add their position to this value instead of assuming 0.
			nInitialComplexDefinition = appendComplexDefinitions(definedComplexVariables);
		}

		public __CenBdiForUpdateTpPosibles__()
		{
			this("CenBdiForUpdateTpPosibles",false, false);
			// Only the no-arg constructor installs the arranger, and it does so after the
			// delegated constructor has appended every definition.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ForTpPosibles getForTpPosibles() throws isf.servlets.InvalidRequest
		{
			// Reads instance 0 only; any later ForTpPosibles instances are not reached through
			// this getter.
			return (ForTpPosibles)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}

	/**
	 * <p>La clase ForTpPosibles
	 * <br>
	 * </p>
	 */
	public static class ForTpPosibles extends isf.servlets.ExchangeStructure
	{
		// *********** VARIABLES SIMPLES ***********
		private int nInitialSimpleDefinition;
		// ************* ESTRUCTURAS ***************
		private int nInitialComplexDefinition;

		protected ForTpPosibles(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] definedSimpleVariables = { new ExchangeVariable_Long(
				"Cod_Sub_Element", 
				"Codigo del SubElemento", true)
				 };
			nInitialSimpleDefinition = appendSimpleDefinitions(definedSimpleVariables);

			ExchangeStructure[] definedComplexVariables = { new Row() };
			nInitialComplexDefinition = appendComplexDefinitions(definedComplexVariables);
		}

		public ForTpPosibles()
		{
			this("ForTpPosibles",true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getRowCount() throws isf.servlets.InvalidRequest
		{
			// Gives the exclusive upper bound for getRow: with 3 rows, valid indices are 0 to 2.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public Row getRow(int nIndex) throws isf.servlets.InvalidRequest
		{
			return (Row)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
		}

		 public long getCodSubElement() throws isf.servlets.InvalidRequest
		 {
			// Unboxes with longValue(), so the read must produce a non-null Long; the primitive
			// getters pass true here, while the getters that return objects pass false and hand
			// back the value without unboxing.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		/**
		 * <p>La clase Row
		 * <br>Fila de ForTpPosibles
		 * </p>
		 */
		public static class Row extends isf.servlets.ExchangeStructure
		{
			// ************** VARIABLES ****************
			private int nInitialField;

			protected Row(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Positions fix the getter indices: 0 Cod_Sub_Element, 1 Cod_Element, 2 to 4 the
				// three flags, 5 Optimist_Lock; inserting a field shifts every later index.
				ExchangeVariable[] definedFields = { new ExchangeVariable_Long(
					"Cod_Sub_Element", 
					"Codigo del SubElemento", true), 
					new ExchangeVariable_Long(
					"Cod_Element", 
					"Codigo del Elemento que se relaciona con el SubElemento", true), 
					new ExchangeVariable_String(
					"Per_Anadir", 
					"Flag que indica si la operacion a realizar es a\u00f1adir", true), 
					new ExchangeVariable_String(
					"Per_Insertar", 
					"Flag que indica si la operacion a realizar es insertar", true), 
					new ExchangeVariable_String(
					"Per_Sustituir", 
					"Flag que indica si la operacion a realizar es sustituir", true), 
					new ExchangeVariable_Long(
					"Optimist_Lock", 
					"Contiene un numero de control de acturalizacion") };
				nInitialField = appendFields(definedFields);
			}

			public Row()
			{
				this("Row",false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public long getCodSubElement() throws isf.servlets.InvalidRequest
			{
				return ((Long)readFieldValue(fields[nInitialField + 0], true)).longValue();
			}

			public long getCodElement() throws isf.servlets.InvalidRequest
			{
				return ((Long)readFieldValue(fields[nInitialField + 1], true)).longValue();
			}

			public String getPerAnadir() throws isf.servlets.InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField + 2], false);
			}

			public String getPerInsertar() throws isf.servlets.InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField + 3], false);
			}

			public String getPerSustituir() throws isf.servlets.InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField + 4], false);
			}

			public Long getOptimistLock() throws isf.servlets.InvalidRequest
			{
				// Returned as a Long rather than unboxed, so a null from the read reaches the
				// caller.
				return (Long)readFieldValue(fields[nInitialField + 5], false);
			}
		}

	}

}
