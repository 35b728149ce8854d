/*
 * Describes the result sent back after a formula is updated: a root __CenLabFormulaUpdate__ whose
 * single Global child carries two Long fields, id_formula and optimist_lock. Global's constructor
 * registers both fields and keeps the start position it gets back. Each setter writes at that
 * start plus its offset and then marks that slot updated. The filled Global is then attached to
 * the root with setGlobal, which stores it as the slot's only instance.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabFormulaUpdateResult
extends Result,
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
	public void setGlobal(Global global)
		throws InvalidResult;

	// --
	// -- end specific methods
	// --

	public static class __CenLabFormulaUpdate__
	extends ExchangeStructure
	{
		/**
		 * Start position of the Global child; setGlobal writes at offset 0 from it.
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
	public void setGlobal(Global global)
		throws InvalidResult
	{
		// Stores global as the only instance, then marks the complex definition updated;
		// complexDefinitions here is a member, not the constructor's local array.
		this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0) .writeOnlyInstance(global);
		updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
	} //setGlobal

	}       //__CenLabFormulaUpdate__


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
					"id_formula",
					"FORMULA ID",
					true)
				,
				new ExchangeVariable_Long(
					"optimist_lock",
					"optimist lock",
					true)
				,
			};
			// id_formula is start + 0 and optimist_lock is start + 1; setIdFormula and
			// setOptimistLock rely on that order.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //Global

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //Global


	// specific methods
		/**
	 * <p>FORMULA ID</p>
		 */
	public void setIdFormula(Long id_formula)
		throws InvalidResult
	{
		// Writes first, then marks the slot updated; both setters follow this order.
		writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0] , id_formula);
		updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
	} //setIdFormula
		/**
	 * <p>optimist lock</p>
		 */
	public void setOptimistLock(Long optimist_lock)
		throws InvalidResult
	{
		// Offset 1 addresses the second definition in the constructor's array, the optimist_lock
		// field.
		writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1] , optimist_lock);
		updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
	} //setOptimistLock

	}       //Global


}
