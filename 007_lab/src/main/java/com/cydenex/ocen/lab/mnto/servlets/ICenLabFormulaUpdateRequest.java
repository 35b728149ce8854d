/*
 * Describes the request read when a formula is updated, as three nested levels. The root
 * __CenLabFormulaUpdate__ holds one Global. Global carries id_formula, description and
 * optimist_lock plus one Composicion child. Composicion holds a list of Data entries, each with
 * six fields, among them orden, value and codFor. Every constructor appends its simple and complex
 * definitions separately and keeps each start position, and every getter reads the slot at that
 * start plus a fixed offset. A handler walks from getGlobal to getComposicion, then loops getData
 * from 0 to getDataCount minus 1.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabFormulaUpdateRequest
extends Request,
        IValidable
{
	// --
	// -- begin specific methods
	// --
	/**
	 *
	 * <p>Generic</p>
	 *
	 */
	public Global getGlobal()
		throws InvalidRequest;

	// --
	// -- end specific methods
	// --

	public static class __CenLabFormulaUpdate__
	extends ExchangeStructure
	{
		/**
		 * Start position of the Global child; getGlobal reads offset 0 from it.
		 */
		private int nInitialComplexDefinition;  //First complex xs position

		protected __CenLabFormulaUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Global() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //__CenLabFormulaUpdate__

		public __CenLabFormulaUpdate__()
		{
			this("CenLabFormulaUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //__CenLabFormulaUpdate__


	// specific methods
	public Global getGlobal()
		throws InvalidRequest
	{
		// Reads only instance 0 of the Global slot.
		return (Global) ((Global)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
	} //getGlobal

	}       //__CenLabFormulaUpdate__


	/**
	 *
	 * <p>Global</p>
	 */
	public static class Global
	extends ExchangeStructure
	{
		/**
		 * Global keeps two separate start positions, because simple fields and complex children
		 * are appended to different tables and each append returns its own start.
		 */
		private int nInitialSimpleDefinition;  //First simple/array xs position
		/**
		 * Start of Global's complex children; Composicion is at offset 0 from here, independent of
		 * the three simple fields.
		 */
		private int nInitialComplexDefinition;  //First complex xs position

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long(
					"id_formula",
					"FORMULA ID",
					true)
				,
				new ExchangeVariable_String(
					"description",
					"Descripción de la formula",
					true)
				,
				new ExchangeVariable_Long(
					"optimist_lock",
					"OPTIMIST_LOCK",
					true)
				,
			};
			// Fields are numbered in array order: id_formula is start + 0, description start + 1,
			// optimist_lock start + 2, matching the getters' offsets below.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = { new Composicion() };
			// Appending Composicion after the simple fields does not shift their offsets, since it
			// goes into the complex table.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //Global

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //Global


	// specific methods
	public Composicion getComposicion()
		throws InvalidRequest
	{
		// Returns the first Composicion instance only; reading its Data list is left to
		// getDataCount and getData.
		return (Composicion) ((Composicion)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
	} //getComposicion
		/**
	 * <p>FORMULA ID</p>
		 */
	public Long getIdFormula()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0] , false);
	} //getIdFormula
		/**
	 * <p>Descripción de la formula</p>
		 */
	public String getDescription()
		throws InvalidRequest
	{
		// Cast to String because offset 1 is the ExchangeVariable_String named description.
		return (String) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1] , false);
	} //getDescription
		/**
	 * <p>OPTIMIST_LOCK</p>
		 */
	public Long getOptimistLock()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2] , false);
	} //getOptimistLock


	/**
	 * Holds no simple fields, only the Data child, so its one start position is the complex one.
	 */
	public static class Composicion
	extends ExchangeStructure
	{
		private int nInitialComplexDefinition;  //First complex xs position

		protected Composicion(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Data() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //Composicion

		public Composicion()
		{
			this("Composicion", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //Composicion


	// specific methods
	public int getDataCount()
		throws InvalidRequest
	{
		// Number of Data instances read into the slot; with 3 entries it returns 3, and valid
		// indexes for getData are 0 to 2.
		return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
	} //getDataCount

	public Data getData(int nIndex)
		throws InvalidRequest
	{
		// Reads the Data instance at nIndex and casts it; indexes outside 0 to getDataCount minus
		// 1 are handled by readInstance, not checked here.
		return (Data) ((Data)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex));
	} //getData

	public static class Data
	extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;  //First simple/array xs position

		protected Data(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Six fields in order, offsets 0 to 5: id_form_data, orden, codTypeData, value,
			// codFor, optimist_lock; orden, value and codFor are built without the third true
			// argument that the other three get.
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long(
					"id_form_data",
					"Identificador de la tabla",
					true)
				,
				new ExchangeVariable_Long(
					"orden",
					"Orden de evaluacion")
				,
				new ExchangeVariable_Long(
					"codTypeData",
					"Identificador de la subtentidad",
					true)
				,
				new ExchangeVariable_String(
					"value",
					"Valores cuando no es formula")
				,
				new ExchangeVariable_Long(
					"codFor",
					"Identificador la la formula")
				,
				new ExchangeVariable_Long(
					"optimist_lock",
					"OPTIMIST_LOCK",
					true)
				,
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //Data

		public Data()
		{
			// Unlike the other no-arg constructors, this one passes true as its third argument.
			this("Data", false, true);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //Data


	// specific methods
		/**
	 * <p>Identificador de la tabla</p>
		 */
	public Long getIdFormData()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0] , false);
	} //getIdFormData
		/**
	 * <p>Orden de evaluacion</p>
		 */
	public Long getOrden()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1] , false);
	} //getOrden
		/**
	 * <p>Identificador de la subtentidad</p>
		 */
	public Long getCodTypeData()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2] , false);
	} //getCodTypeData
		/**
	 * <p>Valores cuando no es formula</p>
		 */
	public String getValue()
		throws InvalidRequest
	{
		// Offset 3 is the only String among Data's fields, so it is the only getter here cast to
		// String.
		return (String) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3] , false);
	} //getValue
		/**
	 * <p>Identificador la la formula</p>
		 */
	public Long getCodFor()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4] , false);
	} //getCodFor
		/**
	 * <p>OPTIMIST_LOCK</p>
		 */
	public Long getOptimistLock()
		throws InvalidRequest
	{
		// Offset 5 is the last field; changing the array length without updating these offsets
		// would make the getters read the wrong slots.
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5] , false);
	} //getOptimistLock

	}       //Data

	}   //Composicion

	}       //Global

}
