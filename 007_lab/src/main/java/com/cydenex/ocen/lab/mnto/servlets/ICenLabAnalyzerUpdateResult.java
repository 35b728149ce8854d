/*
 * Describes the result returned after an analyzer update as a small tree of exchange structures: a
 * root __CenLabAnalyzerUpdate__ with one Global child, and Global with one Long field named
 * result. Each constructor registers its child definitions with ExchangeStructure and keeps the
 * start position that the append call returns. Each setter reaches its slot as that start plus a
 * fixed offset. A caller builds a Global, fills it with setResult, then passes it to the root's
 * setGlobal.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabAnalyzerUpdateResult
extends Result,
        IValidable
{
	// --
	// -- begin specific methods
	// --
	/**
	 *
	 * global ==> Generic
	 *
	 */
	public void setGlobal(Global global)
		throws InvalidResult;

	// --
	// -- end specific methods
	// --

	public static class __CenLabAnalyzerUpdate__
	extends ExchangeStructure
	{
		/**
		 * Start position that appendComplexDefinitions returned for the Global definition;
		 * setGlobal adds offset 0 to it, so reordering the constructor's array would change which
		 * slot is written.
		 */
		private int nInitialComplexDefinition;  //First complex xs position

		/**
		 * The definitions array is local to the constructor; only its registered start position is
		 * kept, in nInitialComplexDefinition.
		 */
		protected __CenLabAnalyzerUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Global() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //__CenLabAnalyzerUpdate__

		public __CenLabAnalyzerUpdate__()
		{
			this("CenLabAnalyzerUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //__CenLabAnalyzerUpdate__


	// specific methods
	public void setGlobal(Global global)
		throws InvalidResult
	{
		// Stores global as the only instance of the Global slot, then marks that complex
		// definition updated. The complexDefinitions named on the next line is a member seen
		// through the class, because the constructor's local array of that name is out of scope
		// here.
		this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0) .writeOnlyInstance(global);
		updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
	} //setGlobal

	}       //__CenLabAnalyzerUpdate__


	/**
	 *
	 * <p>Global</p>
	 */
	public static class Global
	extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;  //First simple/array xs position

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long(
					"result",
					"Indica si la operacion se ha realizado correctamente.")
				,
			};
			// With one definition, result sits at start + 0; if the base returned 0, setResult
			// writes slot 0.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //Global

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //Global


	// specific methods
		/**
		 * <p>Indica si la operacion se ha realizado correctamente.</p>
		 */
	public void setResult(Long result)
		throws InvalidResult
	{
		// The value is written first and the slot is marked updated after it, the same order
		// setGlobal uses for its child structure.
		writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0] , result);
		updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
	} //setResult

	}       //Global


}
