/*
 * Describes the result sent back after history records are updated: a root
 * __CenLabHistoricUpdate__ whose single Global child carries one Long field, result, declared with
 * true as the third argument. Global's constructor registers the field and keeps its start
 * position. setResult writes at start + 0 and marks that slot updated. The caller then passes the
 * filled Global to the root's setGlobal, which stores it as the slot's only instance and marks the
 * child structure updated.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabHistoricUpdateResult
extends Result,
        IValidable
{
	// --
	// -- begin specific methods
	// --
	/**
	 *
	 * <p>result Generic</p>
	 *
	 */
	public void setGlobal(Global global)
		throws InvalidResult;

	// --
	// -- end specific methods
	// --

	public static class __CenLabHistoricUpdate__
	extends ExchangeStructure
	{
		/**
		 * Start position of the Global child; setGlobal writes at offset 0 from it.
		 */
		private int nInitialComplexDefinition;  //First complex xs position

		protected __CenLabHistoricUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Global() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //__CenLabHistoricUpdate__

		public __CenLabHistoricUpdate__()
		{
			this("CenLabHistoricUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //__CenLabHistoricUpdate__


	// specific methods
	public void setGlobal(Global global)
		throws InvalidResult
	{
		// Stores the child and then marks the complex definition updated; complexDefinitions here
		// is a member, not the constructor's local array.
		this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0) .writeOnlyInstance(global);
		updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
	} //setGlobal

	}       //__CenLabHistoricUpdate__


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
					"Retorna 0 si todo ha sido correcto",
					true)
				,
			};
			// With one registered field, result is always at start + 0.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //Global

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //Global


	// specific methods
		/**
	 * <p>result</p>
		 */
	public void setResult(Long result)
		throws InvalidResult
	{
		// The value is written first and the slot is marked updated after it, the same order
		// setGlobal uses.
		writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0] , result);
		updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
	} //setResult

	}       //Global


}
